/*
 * Shows the account name and user id from ControlCenter's BaseInfo, read once when the dialog is
 * created. The only listener is on float_close, so every click closes the dialog and returns to
 * ControlUI's floating home dialog when one is held.
 */
package com.sdk.inner.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.utils.ResourceUtil;

/**
 * 帐号中心：帐号和用户ID
 */
public class FloatUserDialog extends Dialog implements View.OnClickListener {

	public FloatUserDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(getContext(), "dialog_float_userinfo"));
		// baseInfo.login must be set before this dialog is created, because getU is called on it
		// directly.
		BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
		((TextView) findViewById(ResourceUtil.getIdResIDByName(getContext(), "floatview_title_account"))).setText("账号：" + baseInfo.login.getU());
		((TextView) findViewById(ResourceUtil.getIdResIDByName(getContext(), "floatview_title_uid"))).setText("用户ID：" + baseInfo.gUid);
		findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_close")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (ControlUI.getInstance().mFloatHomeDialog != null) {
			ControlUI.getInstance().mFloatHomeDialog.show();
		}
	}
}
