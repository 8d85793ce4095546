/*
 * Logging under a fixed tag, with every level gated by one static flag that starts false.
 */
package com.baidu.mobads.action.util;

import android.util.Log;

/**
 * 日志，只在打开print-log时输出
 */
public class Logger {

    private static final String TAG = "BaiduAction";
    private static boolean printLog = false;

    public static void setPrintLog(boolean enabled) {
        printLog = enabled;
    }

    public static void info(String msg) {
        if (printLog) {
            // "" + msg turns a null message into the text "null", so Log always gets a string.
            Log.i(TAG, "" + msg);
        }
    }

    public static void warn(String msg) {
        if (printLog) {
            Log.w(TAG, "" + msg);
        }
    }

    public static void debug(String msg) {
        if (printLog) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void error(String msg) {
        if (printLog) {
            Log.e(TAG, "" + msg);
        }
    }
}
