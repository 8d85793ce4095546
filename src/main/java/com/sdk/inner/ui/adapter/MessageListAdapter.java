/*
 * Fills each list row with a NewsBean's title and creation time, reusing the recycled view when
 * one is given, and greys the title when the message id appears in FloatMessageManager's read-id
 * cache.
 */
package com.sdk.inner.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sdk.inner.bean.NewsBean;
import com.sdk.inner.maneger.FloatMessageManager;
import com.sdk.inner.utils.ResourceUtil;

import java.util.ArrayList;

/**
 * 消息列表：标题和时间，已读消息显示为灰色
 */
public class MessageListAdapter extends ArrayAdapter<NewsBean> {

	/**
	 * Layout id kept from the constructor so getView can inflate new rows when nothing is
	 * recycled.
	 */
	private int resource;

	public MessageListAdapter(Context context, int resource, ArrayList<NewsBean> objects) {
		super(context, resource, objects);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
		NewsBean bean = getItem(position);
		TextView title = view.findViewById(ResourceUtil.getIdResIDByName(getContext(), "zw_tv_message_title"));
		TextView date = view.findViewById(ResourceUtil.getIdResIDByName(getContext(), "zw_tv_message_date"));
		title.setText(bean.getTitle());
		date.setText(bean.getCreate_time());
		// A message counts as read when the cache text, with a '*' put in front, contains "*id*".
		// For a cache of "3*12*", the test string is "*3*12*", which matches id 12 but not id 1 or
		// 2.
		boolean read = ("*" + FloatMessageManager.getInstance().getReadMessageIdsCache()).contains("*" + bean.getId() + "*");
		title.setTextColor(read ? Color.GRAY : Color.BLACK);
		return view;
	}
}
