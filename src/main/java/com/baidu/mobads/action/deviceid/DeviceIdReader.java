/*
 * Reads the telephony device id, returning "" rather than null whenever it is unavailable.
 */
package com.baidu.mobads.action.deviceid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class DeviceIdReader {

    /**
     * 有READ_PHONE_STATE权限时读取IMEI，否则返回""
     */
    public static String readDeviceId(Context context) {
        // Without READ_PHONE_STATE the telephony service is not queried at all.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
