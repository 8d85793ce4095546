/*
 * Shows a full-screen WebView with JavaScript enabled and loads the "address" extra; the plain
 * WebViewClient keeps link navigation inside this view.
 */
package com.sdk.inner.sohot;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 客服页面：打开extra "address"
 */
public class SobotMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("address"));
	}
}
