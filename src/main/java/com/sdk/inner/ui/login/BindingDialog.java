/*
 * A Dialog subclass with only the context constructor; it sets no content of its own.
 */
package com.sdk.inner.ui.login;

import android.app.Dialog;
import android.content.Context;

/**
 * 绑定手机对话框
 */
public class BindingDialog extends Dialog {

	public BindingDialog(Context context) {
		super(context);
	}
}
