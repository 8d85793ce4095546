/*
 * Dialog that shows the text of the "gzh" string resource and copies it to the clipboard, with a
 * toast, when its copy control is tapped. Closing it dismisses the dialog and re-shows the
 * floating home dialog held by ControlUI, if one exists, so it behaves as a sub-page of that menu.
 */
package com.sdk.inner.ui.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.utils.ResourceUtil;

/**
 * 微信公众号：显示公众号名称，可复制
 */
public class FloatGZHDialog extends Dialog implements View.OnClickListener {

	private String gzh;

	public FloatGZHDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(getContext(), "dialog_float_gongzhonghao"));
		// Kept in a field because onClick copies this same text later.
		gzh = getContext().getString(ResourceUtil.getStringResIDByName(getContext(), "gzh"));
		((TextView) findViewById(ResourceUtil.getIdResIDByName(getContext(), "title"))).setText(gzh);
		findViewById(ResourceUtil.getIdResIDByName(getContext(), "gongzhonghao_click_copy")).setOnClickListener(this);
		findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_close")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the copy control and float_close get this listener, so any click that is not close
		// is a copy.
		if (v.getId() == ResourceUtil.getIdResIDByName(getContext(), "float_close")) {
			dismiss();
			if (ControlUI.getInstance().mFloatHomeDialog != null) {
				ControlUI.getInstance().mFloatHomeDialog.show();
			}
		} else {
			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("gzh", gzh));
			Toast.makeText(getContext(), "已复制：" + gzh, Toast.LENGTH_SHORT).show();
		}
	}
}
