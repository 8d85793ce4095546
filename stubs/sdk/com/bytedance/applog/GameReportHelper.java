package com.bytedance.applog;

import stub.StandIn;

/**
 * Stand-in for the AppLog SDK's game events (not served by any registry): keeps and logs each
 * call in AppLog.calls.
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {
        StandIn.record("AppLog", AppLog.calls, "onEventRegister", method, success);
    }

    public static void onEventLogin(String method, boolean success) {
        StandIn.record("AppLog", AppLog.calls, "onEventLogin", method, success);
    }

    public static void onEventCreateGameRole(String roleId) {
        StandIn.record("AppLog", AppLog.calls, "onEventCreateGameRole", roleId);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        StandIn.record("AppLog", AppLog.calls, "onEventPurchase", type, name, id, num, channel, currency, success, amount);
    }
}
