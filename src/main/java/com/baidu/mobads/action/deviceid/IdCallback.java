/*
 * Single-method callback that hands over one device id string.
 */
package com.baidu.mobads.action.deviceid;

public interface IdCallback {

    void onIdReceived(String id);
}
