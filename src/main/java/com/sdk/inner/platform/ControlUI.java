/*
 * Eager singleton with one public slot per float dialog type. All three start null, and this class
 * never assigns them, so any update comes from outside code.
 */
package com.sdk.inner.platform;

import com.sdk.inner.ui.dialog.FloatHomeDialog;
import com.sdk.inner.ui.dialog.FloatMessageContentDialog;
import com.sdk.inner.ui.dialog.FloatMessageListDialog;

/**
 * 当前打开的浮标对话框
 */
public class ControlUI {

    private static ControlUI instance = new ControlUI();

    public FloatHomeDialog mFloatHomeDialog;
    public FloatMessageListDialog mFloatMessageListDialog;
    public FloatMessageContentDialog mFloatMessageContentDialog;

    public static ControlUI getInstance() {
        return instance;
    }
}
