/*
 * Outcome of an HttpTask, called on its worker thread rather than the main thread.
 */
package com.baidu.mobads.action.network;

public interface ResponseCallback {

    void onResponse(ServerResponse response);

    void onFailure(Throwable e);
}
