/*
 * Hosts one WebView that either loads the "url" extra or, when the "pay" extra is true, is handed
 * to PayService.pay to fill. payMode is kept in a field so that onDestroy notifies ChannelSDK only
 * for payment pages, never in browsing mode.
 */
package com.sdk.inner.ui.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sdk.ChannelSDK;
import com.sdk.inner.service.PayService;

/**
 * 网页：打开extra "url"；支付模式（extra "pay"）下提交支付，关闭时通知ChannelSDK查询结果
 */
public class WebViewActivity extends Activity {

	private boolean payMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		payMode = getIntent().getBooleanExtra("pay", false);
		if (payMode) {
			new PayService().pay(webView);
		} else {
			webView.loadUrl(getIntent().getStringExtra("url"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (payMode) {
			ChannelSDK.getInstance().onPayPageClosed();
		}
	}
}
