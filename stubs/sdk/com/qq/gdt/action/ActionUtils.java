package com.qq.gdt.action;

import stub.StandIn;

/**
 * Stand-in for the GDT conversion SDK's event helpers (not served by any registry): keeps and
 * logs each call in GDTAction.calls.
 */
public class ActionUtils {

    public static void onRegister(String method, boolean success) {
        StandIn.record("GDTAction", GDTAction.calls, "onRegister", method, success);
    }

    public static void onLogin(String method, boolean success) {
        StandIn.record("GDTAction", GDTAction.calls, "onLogin", method, success);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel,
                                  String currency, int value, boolean success) {
        StandIn.record("GDTAction", GDTAction.calls, "onPurchase", type, name, id, num, channel, currency, value, success);
    }
}
