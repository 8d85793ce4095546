/*
 * Collects a name and an ID number for real-name verification. Fields that are empty after
 * trimming are refused with a toast and the dialog stays open. Otherwise the dialog closes, and a
 * new thread runs the blocking LoginService.idVerify call and passes its HttpResultData to
 * ChannelSDK.report under CODE_REAL_NAME.
 */
package com.sdk.inner.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sdk.ChannelSDK;
import com.sdk.inner.service.LoginService;
import com.sdk.inner.utils.ResourceUtil;

/**
 * 实名认证：姓名和身份证号
 */
public class IDVerifyDialog extends Dialog implements View.OnClickListener {

	private EditText mName, mIdCard;

	public IDVerifyDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(getContext(), "dialog_float_idverify"));
		mName = findViewById(ResourceUtil.getIdResIDByName(getContext(), "edit_trueName"));
		mIdCard = findViewById(ResourceUtil.getIdResIDByName(getContext(), "edit_idcard"));
		findViewById(ResourceUtil.getIdResIDByName(getContext(), "submit")).setOnClickListener(this);
		findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_close")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only submit and float_close use this listener, so anything other than close is treated
		// as a submit.
		if (v.getId() == ResourceUtil.getIdResIDByName(getContext(), "float_close")) {
			dismiss();
			return;
		}
		final String name = mName.getText().toString().trim();
		final String idCard = mIdCard.getText().toString().trim();
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
			Toast.makeText(getContext(), "请输入姓名和身份证号", Toast.LENGTH_SHORT).show();
			return;
		}
		dismiss();
		// idVerify blocks on the network, so it runs off the main thread; name and idCard are
		// final so the Runnable can capture them.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ChannelSDK.getInstance().report(ChannelSDK.CODE_REAL_NAME, new LoginService().idVerify(name, idCard), false);
			}
		}).start();
	}
}
