package com.bytedance.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stub.StandIn;

/**
 * Stand-in for the AppLog attribution SDK (not served by any registry): keeps and logs each
 * call, hands out ids made at init, and calls the OAID observer with a made id.
 */
public class AppLog {

    public static final List<String> calls = new ArrayList<String>();
    private static String iid, did, ssid;

    public static void setUserUniqueID(String id) {
        StandIn.record("AppLog", calls, "setUserUniqueID", id);
    }

    public static void init(Context context, InitConfig config) {
        if (did == null) {
            iid = UUID.randomUUID().toString();
            did = UUID.randomUUID().toString();
            ssid = UUID.randomUUID().toString();
        }
        StandIn.record("AppLog", calls, "init", config.appId, config.channel);
    }

    public static void setOaidObserver(IOaidObserver observer) {
        StandIn.record("AppLog", calls, "setOaidObserver");
        // Calls back at once with the made did; the real SDK passes the device's OAID.
        observer.onOaidLoaded(new IOaidObserver.Oaid(did));
    }

    public static String getIid() {
        return iid;
    }

    public static String getDid() {
        return did;
    }

    public static String getSsid() {
        return ssid;
    }

    public static void onResume(Context context) {
        StandIn.record("AppLog", calls, "onResume");
    }

    public static void onPause(Context context) {
        StandIn.record("AppLog", calls, "onPause");
    }
}
