/*
 * Keeps one floating "menu" button on the current activity's content view; tapping it opens a new
 * FloatHomeDialog. show first removes any earlier button, hide detaches it and drops the activity
 * reference, and updateView puts a detached button back. The colour comes from updateRedState: red
 * while FloatMessageManager reports new messages or BaseInfo.showRedPoint is set, otherwise a
 * fixed blue.
 */
package com.sdk.inner.ui.floatmenu;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.inner.maneger.FloatMessageManager;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.ui.dialog.FloatHomeDialog;

/**
 * 浮标按钮：登录后显示在游戏界面上，点击打开浮标主界面
 */
public class FloatWindowManager {

	private static FloatWindowManager instance = new FloatWindowManager();

	private Activity mActivity;
	private TextView mFloatView;

	public static FloatWindowManager getInstance() {
		return instance;
	}

	public void show(final Activity activity) {
		// Clears the previous button so that repeated show calls never stack two buttons.
		hide();
		mActivity = activity;
		mFloatView = new TextView(activity);
		mFloatView.setText("菜单");
		mFloatView.setTextColor(Color.WHITE);
		mFloatView.setPadding(24, 16, 24, 16);
		mFloatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new FloatHomeDialog(activity).show();
			}
		});
		addView();
		updateRedState();
	}

	/**
	 * 有新消息或服务器要求显示红点时按钮为红色
	 */
	public void updateRedState() {
		// Does nothing before show or after hide, since both leave mFloatView null.
		if (mFloatView == null) {
			return;
		}
		boolean red = FloatMessageManager.getInstance().getNewMessageSize() > 0
				|| ControlCenter.getInstance().getBaseInfo().showRedPoint;
		mFloatView.setBackgroundColor(red ? Color.RED : Color.rgb(0x1f, 0x4e, 0x8c));
	}

	public void updateView() {
		if (mFloatView == null) {
			return;
		}
		// The button can only lack a parent here if something other than hide removed it, because
		// hide also nulls the field.
		if (mFloatView.getParent() == null) {
			addView();
		}
		updateRedState();
	}

	public void hide() {
		if (mFloatView != null && mFloatView.getParent() != null) {
			((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
		}
		mFloatView = null;
		mActivity = null;
	}

	private void addView() {
		// The content view is given FrameLayout layout params, whose gravity pins the button to
		// the top-start corner at its own wrapped size.
		ViewGroup content = mActivity.findViewById(android.R.id.content);
		content.addView(mFloatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
	}
}
