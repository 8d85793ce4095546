package com.bytedance.applog;

/**
 * Stand-in for the AppLog SDK's configuration (not served by any registry).
 */
public class InitConfig {

    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * These setters are ignored here, unlike the real InitConfig.
     */
    public void setUriConfig(int uriConfig) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }
}
