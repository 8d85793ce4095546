package com.qq.gdt.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stub.StandIn;

/**
 * Stand-in for the GDT conversion SDK (not served by any registry): keeps and logs each call.
 */
public class GDTAction {

    public static final List<String> calls = new ArrayList<String>();

    public static void init(Context context, String actionId, String actionKey) {
        StandIn.record("GDTAction", calls, "init", actionId, actionKey);
    }

    public static void logAction(String type) {
        StandIn.record("GDTAction", calls, "logAction", type);
    }
}
