/*
 * Builds the report JSON and protects it. encrypt applies AES/ECB with PKCS5 padding under a key
 * that is the raw 16-byte MD5 digest of the app secret, and sign hashes the data followed by the
 * secret. Both read the secret from SdkContext, so setApp must have run first.
 */
package com.baidu.mobads.action;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 上报数据的组装、加密（AES，密钥为app secret的MD5）和签名（MD5）
 */
public class CryptoUtils {

    public static JSONObject toInfoJson(String info) throws Exception {
        // Null or empty info yields an empty object; non-JSON text throws.
        return TextUtils.isEmpty(info) ? new JSONObject() : new JSONObject(info);
    }

    public static JSONObject toActionsJson(TrackEvent event) throws Exception {
        JSONObject json = new JSONObject();
        json.put("action_type", event.getActionType());
        json.put("action_time", event.getActionTime());
        // putOpt skips a null params object, so events logged without params have no action_param
        // key.
        json.putOpt("action_param", event.getParams());
        return json;
    }

    public static String encrypt(JSONObject json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(SdkContext.getInstance().getAppSecret()), "AES"));
        return Base64.encodeToString(cipher.doFinal(json.toString().getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String sign(String data) throws Exception {
        return md5Hex(data + SdkContext.getInstance().getAppSecret());
    }

    static String md5Hex(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5(text)) {
            // Masking gives 0–255, so each byte becomes exactly two lowercase hex digits, e.g.
            // byte -1 gives "ff"; the 16 digest bytes give 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] md5(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
    }
}
