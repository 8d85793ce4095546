/*
 * A single shared instance lives in ControlCenter. init fills the app fields, login fills the user
 * fields, wdLogout clears them, and pay stores payParam.
 */
package com.sdk.inner.base;

/**
 * 平台SDK的运行信息
 */
public class BaseInfo {

    public String gAppId;
    public String gAppKey;
    public String gChannel;
    public String UUID;
    public String oaId;
    public String androidId;
    public String packageName;

    public String gUid;
    public String gSessionId;
    public String nickName;
    public boolean showRedPoint;
    public LoginResult login;
    public PayParam payParam;

    public String platformChannel;
    public String ttiid;
    public String ttdid;
    public String ttssid;
}
