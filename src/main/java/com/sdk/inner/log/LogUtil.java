/*
 * Writes info, debug and error lines under one fixed tag.
 */
package com.sdk.inner.log;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "gameSDK";

    public static void i(String msg) {
        // Prefixing "" turns a null message into "null" instead of passing null to Log.
        Log.i(TAG, "" + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
