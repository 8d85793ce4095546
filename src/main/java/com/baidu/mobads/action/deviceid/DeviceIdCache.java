/*
 * Supplies a device id to a listener, reading it locally and falling back to an asynchronous
 * service lookup when the read is empty; the static id is overwritten by each request.
 */
package com.baidu.mobads.action.deviceid;

import android.content.Context;
import android.text.TextUtils;

public class DeviceIdCache {

    private static String deviceId = "";
    private static DeviceIdCache instance = new DeviceIdCache();

    public static DeviceIdCache getInstance() {
        return instance;
    }

    /**
     * The listener fires at most once per call. When the local read succeeds, it fires immediately
     * on the calling thread. Otherwise it fires later from the service callback, and not at all if
     * both sources give an empty id.
     */
    public void requestDeviceId(Context context, final IdListener listener) {

        deviceId = DeviceIdReader.readDeviceId(context);

        if (!TextUtils.isEmpty(deviceId)) {
            // 如果已经获取到了，直接返回
            if (listener != null) {
                listener.onIdReceived(deviceId);
            }
        } else {
            // 从OpenIdService获取
            OpenIdFetcher.bindOpenIdService(context, new IdCallback() {
                @Override
                public void onIdReceived(String id) {
                    if (!TextUtils.isEmpty(id)) {
                        deviceId = id;
                        // 回调deviceId
                        if (listener != null) {
                            listener.onIdReceived(deviceId);
                        }
                    }
                }
            });
        }
    }

}
