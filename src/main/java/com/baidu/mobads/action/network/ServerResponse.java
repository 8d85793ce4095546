/*
 * Holds the HTTP status plus an application code and message taken from a JSON body, and logs them
 * by category. The application code stays -1 until parseBody finds a "code" field.
 */
package com.baidu.mobads.action.network;

import android.text.TextUtils;

import com.baidu.mobads.action.util.Logger;

import org.json.JSONObject;

public class ServerResponse {

    private int code = -1;
    private String message;
    private int httpCode;

    public ServerResponse(int httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * errorResponse in the sender stores the failure reason here; parseBody overwrites it when the
     * body carries a "msg" field.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return this.code;
    }

    public int getHttpCode() {
        return this.httpCode;
    }

    public void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            JSONObject json = null;
            try {
                json = new JSONObject(body);
                // A body without "code" keeps -1 here. If "msg" is missing, getString throws, the
                // code set just above is kept and message stays as it was.
                this.code = json.optInt("code", -1);
                this.message = json.getString("msg");
            } catch (Exception e) {
                Logger.warn(e.getMessage());
            }
        }
    }

    public void logResult() {
        // Codes 0, 100, 101 and 500 count as known replies and are logged at info level; every
        // other code, including the default -1, is logged as a warning.
        switch (code) {
            case 0:
            case 500:
            case 101:
            case 100: {
                Logger.info("server response: " + code + " and get: " + message);
                break;
            }
            default: {
                Logger.warn("unknown server response: " + code + ", msg: " + message);
            }
        }
    }
}
