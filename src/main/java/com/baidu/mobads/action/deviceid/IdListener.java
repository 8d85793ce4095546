/*
 * Single-method callback; BaiduAction.init passes one to DeviceIdCache to receive a device id.
 */
package com.baidu.mobads.action.deviceid;

public interface IdListener {

    void onIdReceived(String id);
}
