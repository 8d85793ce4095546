/*
 * Dialog that lists the messages held by FloatMessageManager, or an empty-state text when there
 * are none. Read state is a '*'-separated string of message ids stored per user in shared
 * preferences. It is loaded in onCreate, extended when an item is opened, pushed to
 * FloatMessageManager, and saved again in onStop. Opening an unread item also lowers the unread
 * count and asks the registered home dialog to redraw its badges.
 */
package com.sdk.inner.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.inner.bean.NewsBean;
import com.sdk.inner.log.LogUtil;
import com.sdk.inner.maneger.FloatMessageManager;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.ui.adapter.MessageListAdapter;
import com.sdk.inner.utils.CommonFunctionUtils;
import com.sdk.inner.utils.ResourceUtil;

import java.util.ArrayList;

/**
 * 信息列表Dialog(显示消息标题和时间)
 * 
 */
public class FloatMessageListDialog extends Dialog implements View.OnClickListener {

	private ListView zw_lv_message;
	private ArrayList<NewsBean> newsList;
	private StringBuilder readedMessageSb = new StringBuilder();

	/**
	 * Ids each followed by '*', e.g. "12*34*"; lookups prepend '*' so that each id is matched
	 * whole.
	 */
	private String readMessageIdCache;
	private String[] readedMessageIds;

	private MessageListAdapter messageListAdapter;

	private FloatMessageContentDialog floatMessageContentDialog;

	private Context context;

	public FloatMessageListDialog(Context context) {
		super(context);
		this.context = context;
		// The list is taken when the dialog is constructed, before onCreate runs.
		newsList = FloatMessageManager.getInstance().getNewsList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(getContext(), "dialog_float_message"));
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_close")).setOnClickListener(this);

		zw_lv_message = findViewById(ResourceUtil.getIdResIDByName(getContext(), "zw_lv_message"));
		TextView tv_message_no = findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_message_no"));
		ControlUI.getInstance().mFloatMessageListDialog = this;
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Loaded before the empty check so onStop has the stored value to save even when the list
		// is empty.
		initMessageState();
		if (newsList == null || newsList.size() == 0) {
			tv_message_no.setVisibility(View.VISIBLE);
			zw_lv_message.setVisibility(View.GONE);
			return;
		}
		messageListAdapter = new MessageListAdapter(context, ResourceUtil.getLayoutResIDByName(getContext(), "zw_item_message"), newsList);
		zw_lv_message.setAdapter(messageListAdapter);
		zw_lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// A new content dialog is built on each click for the tapped bean.
				floatMessageContentDialog = new FloatMessageContentDialog(context, newsList.get(position));
				floatMessageContentDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				floatMessageContentDialog.getWindow().setGravity(Gravity.BOTTOM);
				floatMessageContentDialog.show();

				// 修改消息状态
				if (!("*" + readMessageIdCache).contains("*" + newsList.get(position).getId() + "*")) {
					readMessageIdCache += newsList.get(position).getId() + "*";
					FloatMessageManager.getInstance().setReadMessageIdsCache(readMessageIdCache);
					messageListAdapter.notifyDataSetChanged();
					// The unread count drops by one only on a first read, and then the home menu's
					// badges are recomputed.
					FloatMessageManager.getInstance().setNewMessageSize(FloatMessageManager.getInstance().getNewMessageSize() - 1);
					if (ControlUI.getInstance().mFloatHomeDialog != null) {
						ControlUI.getInstance().mFloatHomeDialog.setRedPointState();
					}
				}
			}
		});
	}

	@Override
	protected void onStop() {
		// Saves the read-id string every time the dialog stops, so read state is kept after it
		// closes.
		super.onStop();
		saveReadMessageCache();
	}

	private void initMessageState() {
		// The key is per user: the fixed prefix plus login.getU().
		readMessageIdCache = CommonFunctionUtils.getStringKeyForValue(context, "zw_readed_message_id" + ControlCenter.getInstance().getBaseInfo().login.getU());
		LogUtil.d("已读信息：" + readMessageIdCache);
	}

	private void saveReadMessageCache() {
		LogUtil.d("保存信息：" + readMessageIdCache);
		CommonFunctionUtils.setSharePreferences(context, "zw_readed_message_id" + ControlCenter.getInstance().getBaseInfo().login.getU(), readMessageIdCache);
	}

	@Override
	public void onClick(View v) {
		// Closing returns to the home menu when ControlUI holds one.
		if (v.getId() == ResourceUtil.getIdResIDByName(getContext(), "float_close")) {
			this.dismiss();
			if (ControlUI.getInstance().mFloatHomeDialog != null) {
				ControlUI.getInstance().mFloatHomeDialog.show();
			}
		}
	}

	/**
	 * Moves read messages to the end, keeping their relative order, and stores the reordered copy
	 * in FloatMessageManager; it returns early when the unread count is 0. Example: A, B, C with B
	 * read becomes A, C, B.
	 */
	private void rankMessageList() {
		newsList = FloatMessageManager.getInstance().getNewsList();
		if (FloatMessageManager.getInstance().getNewMessageSize() == 0) {
			return;
		} else {
			String messageStates = FloatMessageManager.getInstance().getReadMessageIdsCache();
			ArrayList<NewsBean> temp = new ArrayList<NewsBean>();
			temp.addAll(newsList);
			for (int i = 0; i < newsList.size(); i++) {
				NewsBean messageBean = newsList.get(i);
				if (("*" + messageStates).contains("*" + messageBean.getId() + "*")) {
					temp.remove(messageBean);
					temp.add(messageBean);
				}
			}
			FloatMessageManager.getInstance().setNewsList(temp);

		}

	}
}
