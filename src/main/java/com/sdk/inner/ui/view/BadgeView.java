/*
 * TextView that shows a count as text; setBadgeText writes the number in decimal, so 5 shows as
 * "5".
 */
package com.sdk.inner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 红点，可显示数字
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBadgeText(int count) {
		setText(String.valueOf(count));
	}
}
