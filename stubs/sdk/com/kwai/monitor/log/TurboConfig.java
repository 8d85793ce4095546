package com.kwai.monitor.log;

import android.content.Context;

/**
 * Stand-in for the Kuaishou SDK's configuration (not served by any registry).
 */
public class TurboConfig {

    String appId, appName, appChannel;

    public static class TurboConfigBuilder {

        private TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        /**
         * Ignored here; the real one enables debug mode.
         */
        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
