package com.gism.sdk;

import android.app.Application;

/**
 * Stand-in for the Gism SDK's configuration (not served by any registry).
 */
public class GismConfig {

    String appID, appName, appChannel;

    public static Builder newBuilder(Application application) {
        return new Builder();
    }

    public static class Builder {

        private GismConfig config = new GismConfig();

        public Builder appID(String appID) {
            config.appID = appID;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return config;
        }
    }
}
