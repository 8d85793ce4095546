/*
 * Helpers over one private SharedPreferences file named "gameSDK": a device id created once and
 * then reused, typed setters and getters with fixed defaults, the request signature, and a channel
 * name read from an APK entry name.
 */
package com.sdk.inner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommonFunctionUtils {

    private static final String PREFS = "gameSDK";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 生成一次随机UUID并保存，之后返回同一个值
     */
    public static String creatUUID(Context context) {
        String uuid = getStringKeyForValue(context, "uuid");
        // A missing key reads as "", which triggers generation. Removing the four dashes leaves 32
        // hex characters.
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            setSharePreferences(context, "uuid", uuid);
        }
        return uuid;
    }

    /**
     * APK中META-INF/prefix...条目的名字去掉前缀，没有时返回""
     */
    public static String getLogicChannel(Context context, String prefix) {
        String start = "META-INF/" + prefix;
        // The APK is a zip, so its entry names can be scanned. The first entry starting with
        // "META-INF/" plus prefix wins: prefix "ch_" and entry "META-INF/ch_abc" give "abc".
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(start)) {
                    return name.substring(start.length());
                }
            }
        } catch (Exception e) {
            // 没有APK文件时没有渠道
        }
        return "";
    }

    /**
     * md5(service + appid + data + appkey)
     */
    public static String getSignString(String service, String appid, String appkey, JSONObject data) {
        try {
            // The order is service, app id, payload text, app key. The 16 digest bytes become 32
            // lower-case hex characters, two per byte, with & 0xff so negative bytes print as two
            // digits. Any failure returns "" instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest((service + appid + data.toString() + appkey).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void setSharePreferences(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringKeyForValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static int getIntKeyForValue(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * Reads a boolean; a key never written reads as true, unlike the "" and 0 defaults of the
     * getters above.
     */
    public static boolean getStringKeyForBoolValue(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }
}
