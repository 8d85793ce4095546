/*
 * Dialog that shows one NewsBean's title, creation time and content, keeping the layout's texts
 * when the bean is null. It registers itself in ControlUI, and its close button dismisses it and
 * reshows the home menu when one is registered.
 */
package com.sdk.inner.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.sdk.inner.bean.NewsBean;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.utils.ResourceUtil;

/**
 * 消息内容Dialog(显示消息标题、时间和内容)
 * 
 */
public class FloatMessageContentDialog extends Dialog implements View.OnClickListener {
	
	private TextView tv_title,tv_date,tv_content;
	private StringBuilder sb = new StringBuilder();

	private Context context;
	private NewsBean newsBean;


	/**
	 * The bean is read only in onCreate, so it must be passed in before the first show.
	 */
	public FloatMessageContentDialog(Context context, NewsBean newsBean) {
		super(context);
		this.context = context;
		this.newsBean = newsBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(getContext(), "dialog_float_message_content"));	
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);          
		findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_close")).setOnClickListener(this);
		tv_title = findViewById(ResourceUtil.getIdResIDByName(getContext(), "zw_message_title"));
		tv_date = findViewById(ResourceUtil.getIdResIDByName(getContext(), "zw_message_date"));
		tv_content = findViewById(ResourceUtil.getIdResIDByName(getContext(), "zw_tv_message_content"));
		if (newsBean != null) {
			tv_title.setText(newsBean.getTitle());
			tv_date.setText(newsBean.getCreate_time());
			tv_content.setText(newsBean.getContent());
		}
		ControlUI.getInstance().mFloatMessageContentDialog = this;
		// Width is applied after the content is set, so the dialog spans the screen width with
		// wrapped height.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void onClick(View v) {
		// Closing always returns to the home menu when ControlUI holds one.
		if(v.getId() == ResourceUtil.getIdResIDByName(getContext(), "float_close")){
			this.dismiss();
			if(ControlUI.getInstance().mFloatHomeDialog!=null){				
				ControlUI.getInstance().mFloatHomeDialog.show();
			}
		}
	}

}
