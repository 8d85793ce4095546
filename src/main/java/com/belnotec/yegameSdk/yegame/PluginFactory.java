/*
 * Lazily created singleton that loads SDKParams once from assets/developer_config.properties. It
 * also reads the application's meta-data Bundle from the package manager.
 */
package com.belnotec.yegameSdk.yegame;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belnotec.yegameSdk.yegame.log.LogUtil;
import com.belnotec.yegameSdk.yegame.param.SDKParams;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取assets/developer_config.properties和application的meta-data
 */
public class PluginFactory {

    private static PluginFactory instance;
    private SDKParams sdkParams;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public void loadPluginInfo(Context context) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open("developer_config.properties");
            properties.load(in);
            in.close();
        } catch (Exception e) {
            // A missing or unreadable file is only logged; the properties stay empty if opening
            // failed.
            LogUtil.e("developer_config.properties load failed: " + e.getMessage());
        }
        // Assigned even after a failure, so getSDKParams never returns null and a failed load is
        // not retried.
        sdkParams = new SDKParams(properties);
    }

    public SDKParams getSDKParams(Context context) {
        // Only the first call loads; later calls return the cached params and ignore their
        // context.
        if (sdkParams == null) {
            loadPluginInfo(context);
        }
        return sdkParams;
    }

    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data; an unknown package also
            // gives null.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
