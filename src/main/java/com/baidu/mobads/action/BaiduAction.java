/*
 * Reporting entry point. init stores the app id and secret in the SdkContext singleton and hashes
 * the IMEI read by DeviceIdReader. It asks DeviceIdCache for a device id to fill the OAID and
 * reports ACTIVATE_APP the first time. Every logAction wraps its type and params in a TrackEvent
 * and hands it to TrackService.
 */
package com.baidu.mobads.action;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.mobads.action.deviceid.DeviceIdCache;
import com.baidu.mobads.action.deviceid.DeviceIdReader;
import com.baidu.mobads.action.deviceid.IdListener;
import com.baidu.mobads.action.tracking.TrackService;
import com.baidu.mobads.action.util.Logger;

import org.json.JSONObject;

/**
 * 转化行为上报入口
 */
public class BaiduAction {

    public static void setPrintLog(boolean printLog) {
        Logger.setPrintLog(printLog);
    }

    /**
     * 保存应用信息，读取设备id，每次安装只上报一次ACTIVATE_APP
     */
    public static void init(Context context, long appId, String appSecret) {
        final SdkContext sdkContext = SdkContext.getInstance();
        sdkContext.setApp(appId, appSecret);
        final String imei = DeviceIdReader.readDeviceId(context);
        try {
            // Only the MD5 hex of the IMEI is kept; an empty IMEI stores "" instead, so nothing is
            // hashed when no IMEI was read.
            sdkContext.setHashImei(TextUtils.isEmpty(imei) ? "" : CryptoUtils.md5Hex(imei));
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
        DeviceIdCache.getInstance().requestDeviceId(context, new IdListener() {
            @Override
            public void onIdReceived(String id) {
                // The received id becomes the OAID only if it differs from the IMEI and no OAID is
                // set yet, so an earlier setOaid call keeps its value.
                if (!id.equals(imei) && TextUtils.isEmpty(sdkContext.getOaid())) {
                    sdkContext.setOaid(id);
                }
            }
        });
        SharedPreferences sp = context.getSharedPreferences("baidu_action", Context.MODE_PRIVATE);
        if (!sp.getBoolean("activated", false)) {
            // The flag is written before the report, so ACTIVATE_APP is logged at most once for
            // this preferences file.
            sp.edit().putBoolean("activated", true).apply();
            logAction("ACTIVATE_APP");
        }
    }

    public static void setPrivacyStatus(int status) {
        SdkContext.getInstance().setPrivacyStatus(status);
    }

    public static void setOaid(String oaid) {
        SdkContext.getInstance().setOaid(oaid);
    }

    public static void logAction(String type) {
        logAction(type, null);
    }

    public static void logAction(String type, JSONObject params) {
        TrackService.track(new TrackEvent(type, params));
    }
}
