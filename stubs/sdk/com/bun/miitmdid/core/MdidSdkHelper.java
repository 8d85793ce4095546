package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * Stand-in for the MSA device-id SDK (not served by any registry; a device service): answers on
 * its own thread with the OAID a run set in {@link #oaid}, empty by default. A run that sets
 * {@link #failure} stands for a device the SDK does not support: InitSdk throws it.
 */
public class MdidSdkHelper {

    public static volatile String oaid = "";
    public static volatile RuntimeException failure;

    public static int InitSdk(Context context, boolean logEnabled, final IIdentifierListener listener) {
        if (failure != null) {
            throw failure;
        }
        final String id = oaid;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, new IdSupplier() {
                    @Override
                    public String getOAID() {
                        return id;
                    }
                });
            }
        }).start();
        return 0;
    }
}
