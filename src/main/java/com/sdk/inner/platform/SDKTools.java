/*
 * Reads manifest meta-data for the running package.
 */
package com.sdk.inner.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SDKTools {

    /**
     * 读取application的meta-data，不存在时返回""
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(key)) {
                // String.valueOf turns non-string meta-data, such as an integer, into text.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught; the method then falls through to the empty
            // default.
            e.printStackTrace();
        }
        return "";
    }
}
