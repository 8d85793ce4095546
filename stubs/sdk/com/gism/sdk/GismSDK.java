package com.gism.sdk;

import java.util.ArrayList;
import java.util.List;

import stub.StandIn;

/**
 * Stand-in for the Gism (UC) attribution SDK (not served by any registry): keeps and logs each
 * call.
 */
public class GismSDK {

    public static final List<String> calls = new ArrayList<String>();

    public static void init(GismConfig config) {
        StandIn.record("GismSDK", calls, "init", config.appID, config.appName, config.appChannel);
    }

    public static void onEvent(String event) {
        StandIn.record("GismSDK", calls, "onEvent", event);
    }

    public static void onExitApp() {
        StandIn.record("GismSDK", calls, "onExitApp");
    }
}
