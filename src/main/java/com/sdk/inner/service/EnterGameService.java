/*
 * Reports a player entering the game to the backend. enterGame merges the app id, key, channel and
 * device UUID from the shared BaseInfo with the role and server fields of ExtraData, signs them
 * and POSTs them as the sdk.game.enterGame service. The reply's state and data objects are copied
 * into the returned HttpResultData. Any exception is printed and leaves them null.
 */
package com.sdk.inner.service;

import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.base.ExtraData;
import com.sdk.inner.log.LogUtil;
import com.sdk.inner.net.HttpConnectionUtil;
import com.sdk.inner.net.HttpResultData;
import com.sdk.inner.net.HttpUtility;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.utils.CommonFunctionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EnterGameService extends HttpUtility {

    public HttpResultData enterGame(ExtraData data) {

        // Created before the try so that a failed request or parse still returns this object,
        // never null.
        HttpResultData hrd = new HttpResultData();
        try {
            BaseInfo mBaseInfo = ControlCenter.getInstance().getBaseInfo();

            String gAppkey = mBaseInfo.gAppKey;
            String gAppId = mBaseInfo.gAppId;
            String uid = data.getUid();
            String userName = data.getUserName();
            String roleName = data.getRoleName();
            String roleID = data.getRoleID();
            String roleLv = data.getRoleLV();
            String serverName = data.getServerName();
            String serverID = data.getServerID();
            String payLevel = data.getRechargeLV();
            String channel = mBaseInfo.gChannel;
            String imeiCode = ControlCenter.getInstance().getBaseInfo().UUID;

            String extendstr = data.getExtendstr();
            String type = data.getType();
            String roleZsLevel = data.getRoleZsLevel();
            String roleCreateTime = data.getRoleCreateTime();

            JSONObject tp = new JSONObject();

            // A failure in this inner try is only printed, and the partly filled tp is still
            // signed and sent. A getter that returns null drops its key, since JSONObject.put with
            // a null value removes the mapping.
            try {
                tp.put("uid", uid);
                tp.put("roleName", roleName);
                tp.put("userName", userName);
                tp.put("roleID", roleID);
                tp.put("roleLevel", roleLv);
                tp.put("serverID", serverID);
                tp.put("serverName", serverName);
                tp.put("payLevel", payLevel);
                tp.put("channel", channel);
                tp.put("imeiCode", imeiCode);

                tp.put("extends", extendstr);
                tp.put("type", type);
                tp.put("roleZsLevel", roleZsLevel);
                tp.put("roleCreatetime", roleCreateTime);
                LogUtil.i("gameSDK: " + tp.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            String service = "sdk.game.enterGame";
            // The signature covers the service name, app id, app key and the data JSON. The key
            // itself is never put in the request map, so only service, appid, data and sign are
            // posted.
            String sign = CommonFunctionUtils.getSignString(service, gAppId, gAppkey, tp);
            LogUtil.i("sign: " + sign);
            Map<String, String> map = new HashMap<String, String>();
            map.put("service", service);
            map.put("appid", gAppId);
            map.put("data", tp.toString());
            map.put("sign", sign);
            String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/", map);
            // A null or non-JSON reply throws here and reaches the outer catch. optJSONObject
            // leaves state or data null when that key is absent or not an object.
            JSONObject jsonObject = new JSONObject(result);
            hrd.state = jsonObject.optJSONObject("state");
            hrd.data = jsonObject.optJSONObject("data");

            LogUtil.i("enterGame: " + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hrd;
    }

}
