/*
 * Record of one action, with its time taken at construction in whole seconds.
 */
package com.baidu.mobads.action;

import org.json.JSONObject;

/**
 * 一次行为：类型、可选参数和发生时间
 */
public class TrackEvent {

    private String actionType;
    private JSONObject params;
    private long actionTime;

    public TrackEvent(String actionType, JSONObject params) {
        this.actionType = actionType;
        this.params = params;
        // Dividing milliseconds by 1000 truncates, e.g. 12,999 ms gives 12 seconds.
        this.actionTime = System.currentTimeMillis() / 1000;
    }

    public String getActionType() {
        return actionType;
    }

    public JSONObject getParams() {
        return params;
    }

    public long getActionTime() {
        return actionTime;
    }
}
