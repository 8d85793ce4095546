/*
 * Eagerly created singleton holding the app id and secret plus device fields. setHashImei, setOaid
 * and setPrivacyStatus each rebuild trackInfo from all current fields, so trackInfo stays "" until
 * one of them is called.
 */
package com.baidu.mobads.action;

import android.os.Build;

import org.json.JSONObject;

/**
 * 应用id、密钥和设备信息；trackInfo是设备信息的JSON文本
 */
public class SdkContext {

    private static SdkContext instance = new SdkContext();

    public String trackInfo = "";

    private long appId;
    private String appSecret;
    private String hashImei = "";
    private String oaid = "";
    private int privacyStatus;

    public static SdkContext getInstance() {
        return instance;
    }

    public String getAppId() {
        // Returned as text; before setApp runs it is "0".
        return String.valueOf(appId);
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Does not rebuild trackInfo, which holds only device fields.
     */
    void setApp(long appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    void setHashImei(String hashImei) {
        this.hashImei = hashImei;
        updateTrackInfo();
    }

    String getOaid() {
        return oaid;
    }

    void setOaid(String oaid) {
        this.oaid = oaid;
        updateTrackInfo();
    }

    void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
        updateTrackInfo();
    }

    private void updateTrackInfo() {
        try {
            JSONObject info = new JSONObject();
            info.put("hash_imei", hashImei);
            info.put("oaid", oaid);
            info.put("privacy_status", privacyStatus);
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
            // Replaces the whole text each time, e.g. after setOaid the JSON has the new oaid plus
            // the current hash_imei, privacy_status, OS version and model.
            trackInfo = info.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
