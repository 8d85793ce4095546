/*
 * Static helpers: a meta-data lookup through PluginFactory, network and READ_PHONE_STATE checks,
 * and UUID and preference calls delegated to CommonFunctionUtils.
 */
package com.belnotec.yegameSdk.yegame;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.sdk.inner.utils.CommonFunctionUtils;

public class SDKTools {

    /**
     * 读取application的meta-data，不存在时返回null
     */
    public static String getMetaData(Context context, String key) {
        Bundle metaData = PluginFactory.getInstance().getMetaData(context);
        if (metaData == null || !metaData.containsKey(key)) {
            return null;
        }
        // Any stored type is turned into text, e.g. an integer meta-data value 10001 returns
        // "10001".
        return String.valueOf(metaData.get(key));
    }

    public static String creatUUID(Context context) {
        return CommonFunctionUtils.creatUUID(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when the connectivity service or an active network is missing, or when the active
        // network is not connected.
        return info != null && info.isConnected();
    }

    public static void setSharePreferences(Context context, String key, String value) {
        CommonFunctionUtils.setSharePreferences(context, key, value);
    }

    public static boolean checkPermission(Context context) {
        // Checks only READ_PHONE_STATE, the same permission DeviceIdReader requires.
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
