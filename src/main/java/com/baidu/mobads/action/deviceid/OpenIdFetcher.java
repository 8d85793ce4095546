/*
 * Binds to an external id service using a fixed action and package, asks the bound interface for
 * its id and reports it through the callback. The connection is released once the first connection
 * callback has run, so each call performs one lookup.
 */
package com.baidu.mobads.action.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

public class OpenIdFetcher {

    public static void bindOpenIdService(Context context, final IdCallback callback) {
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        context.bindService(intent, new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // Any exception from the binder calls is printed and the callback is skipped;
                    // the unbind below still runs either way.
                    com.openid.aidl.OpenIdService oaidHelper = com.openid.aidl.OpenIdService.Stub.asInterface(service);
                    if (!TextUtils.isEmpty(oaidHelper.getOaid()) && callback != null) {
                        callback.onIdReceived(oaidHelper.getOaid());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.unbindService(this);
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
