/*
 * Sends signed, blocking form requests to the aggregate server and returns the raw reply text.
 * Each public method builds a JSON payload and passes it to post. post adds the merge channel,
 * signs the payload with the merge app id and key from chinaSDK, and posts service, appid, data
 * and sign. post never throws: on any failure it logs and returns null, so callers of channelInfo,
 * order, submitExtraData and payNotify get a null string then. Only auth parses the reply, and it
 * turns it into an SDKToken.
 */
package com.belnotec.yegameSdk.yegame.verify;

import com.belnotec.yegameSdk.yegame.chinaSDK;
import com.belnotec.yegameSdk.yegame.log.LogUtil;
import com.belnotec.yegameSdk.yegame.param.OrderParams;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.sdk.inner.net.HttpConnectionUtil;
import com.sdk.inner.utils.CommonFunctionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 聚合服务器请求，都是阻塞调用
 */
public class SDKVerify {

    /**
     * Sends an empty payload, which post still fills with the channel before signing.
     */
    public static String channelInfo() {
        return post("sdk.merge.channelInfo", new JSONObject());
    }

    /**
     * 用渠道登录结果换聚合帐号
     */
    public static SDKToken auth(String loginData) {
        // Starts with suc false, so every early return or caught exception yields a failure token
        // carrying only errorMsg.
        SDKToken token = new SDKToken();
        try {
            JSONObject data = new JSONObject();
            data.put("extension", loginData);
            JSONObject json = new JSONObject(post("sdk.merge.auth", data));
            JSONObject state = json.getJSONObject("state");
            // Any state code other than 1 is a failure; a missing code reads as 0 through optInt
            // and fails too. The server's msg becomes errorMsg.
            if (state.optInt("code") != 1) {
                token.setErrorMsg(state.optString("msg"));
                return token;
            }
            // getJSONObject throws if data is absent, which jumps to the catch before suc is set,
            // so the token stays a failure.
            JSONObject user = json.getJSONObject("data");
            token.setSuc(true);
            // optString gives an empty string for a missing key, so a success token can hold empty
            // IDs rather than nulls.
            token.setUserID(user.optString("userID"));
            token.setSdkUserID(user.optString("sdkUserID"));
            token.setSdkUsername(user.optString("username"));
            token.setbgToken(user.optString("token"));
            token.setExtension(user.optString("extension"));
        } catch (Exception e) {
            // A null reply from post fails to parse and lands here. Concatenating with "" keeps
            // errorMsg non-null: an exception with no message gives "null".
            token.setErrorMsg("" + e.getMessage());
        }
        return token;
    }

    public static String order(OrderParams params) {
        JSONObject data = new JSONObject();
        try {
            // A failed put is only printed; the request still goes out with the fields set up to
            // that point.
            data.put("uid", params.getUid());
            data.put("nums", params.getNums());
            data.put("money", params.getMoney());
            data.put("total", params.getTotal());
            data.put("isH5game", params.getIsH5game());
            data.put("isClientPay", params.getIsClientPay());
            data.put("gameOrder", params.getGameOrder());
            data.put("productID", params.getProductID());
            data.put("productName", params.getProductName());
            data.put("roleID", params.getRoleID());
            data.put("roleName", params.getRoleName());
            data.put("roleLevel", params.getRoleLevel());
            data.put("serverID", params.getServerID());
            data.put("serverName", params.getServerName());
            data.put("notifyUrl", params.getNotifyUrl());
            data.put("extension", params.getExtension());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post("sdk.merge.order", data);
    }

    /**
     * Uses the same pattern as order: fields are copied one for one, and the result is the raw
     * reply or null.
     */
    public static String submitExtraData(UserExtraData extraData) {
        JSONObject data = new JSONObject();
        try {
            data.put("dataType", extraData.getDataType());
            data.put("userID", extraData.getUserID());
            data.put("userName", extraData.getUserName());
            data.put("roleID", extraData.getRoleID());
            data.put("roleName", extraData.getRoleName());
            data.put("roleLevel", extraData.getRoleLevel());
            data.put("serverID", extraData.getServerID());
            data.put("serverName", extraData.getServerName());
            data.put("roleCreateTime", extraData.getRoleCreateTime());
            data.put("payLevel", extraData.getPayLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post("sdk.merge.submitExtraData", data);
    }

    public static String payNotify(String notifyParams) {
        JSONObject data = new JSONObject();
        try {
            data.put("notifyParams", notifyParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post("sdk.merge.payNotify", data);
    }

    /**
     * 返回服务器的原始响应，失败时返回null
     */
    private static String post(String service, JSONObject data) {
        // Reads the merge channel, app id and key from the chinaSDK singleton on every call.
        chinaSDK sdk = chinaSDK.getInstance();
        try {
            // The channel has to be in data before data is serialized and signed below, so the
            // sign covers exactly the text that is sent.
            data.put("channel", sdk.getMergeChannel());
            Map<String, String> map = new HashMap<String, String>();
            map.put("service", service);
            map.put("appid", sdk.getMergeAppId());
            map.put("data", data.toString());
            map.put("sign", CommonFunctionUtils.getSignString(service, sdk.getMergeAppId(), sdk.getMergeAppKey(), data));
            // Blocks until the reply arrives or an IOException is thrown; a non-2xx status also
            // throws and ends in the catch.
            String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/", map);
            LogUtil.i(service + ": " + result);
            return result;
        } catch (Exception e) {
            // JSON, signing and network failures all end here alike; the caller sees only null.
            LogUtil.e(service + " failed: " + e.getMessage());
        }
        return null;
    }
}
