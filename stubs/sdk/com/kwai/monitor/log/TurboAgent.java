package com.kwai.monitor.log;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stub.StandIn;

/**
 * Stand-in for the Kuaishou attribution SDK (not served by any registry): keeps and logs each
 * call.
 */
public class TurboAgent {

    public static final List<String> calls = new ArrayList<String>();

    public static void init(TurboConfig config) {
        StandIn.record("TurboAgent", calls, "init", config.appId, config.appName, config.appChannel);
    }

    public static void onAppActive() {
        StandIn.record("TurboAgent", calls, "onAppActive");
    }

    /**
     * Never calls the listener here; the real SDK reports the OAID.
     */
    public static void registerOAIDListener(Context context, OAIDListener listener) {
        StandIn.record("TurboAgent", calls, "registerOAIDListener");
    }

    public static void onRegister() {
        StandIn.record("TurboAgent", calls, "onRegister");
    }

    public static void onPay(float amount) {
        StandIn.record("TurboAgent", calls, "onPay", amount);
    }

    public static void onPageResume(Activity activity) {
        StandIn.record("TurboAgent", calls, "onPageResume");
    }

    public static void onPagePause(Activity activity) {
        StandIn.record("TurboAgent", calls, "onPagePause");
    }
}
