/*
 * Sends a tracked event: device info and the event's actions are converted to JSON, combined,
 * encrypted, signed and posted through HttpTask. A successful reply is only logged, with an extra
 * checklist for an activation event whose hash_imei is empty. The failure callback forwards the
 * same info and actions to LogService as an error report.
 */
package com.baidu.mobads.action.tracking;

import android.text.TextUtils;

import com.baidu.mobads.action.CryptoUtils;
import com.baidu.mobads.action.SdkContext;
import com.baidu.mobads.action.TrackEvent;
import com.baidu.mobads.action.util.JsonFormatter;
import com.baidu.mobads.action.util.Logger;
import com.baidu.mobads.action.network.HttpRequest;
import com.baidu.mobads.action.network.HttpTask;
import com.baidu.mobads.action.network.ResponseCallback;
import com.baidu.mobads.action.network.ServerResponse;

import org.json.JSONObject;

public class TrackService {

    /**
     * deviceInfo and actions are final so that the anonymous callback below can capture them, both
     * for the success check and for the error report.
     */
    private static void sendTrack(final TrackEvent event, String info) {

        try {

            final JSONObject deviceInfo = CryptoUtils.toInfoJson(info);
            final JSONObject actions = CryptoUtils.toActionsJson(event);

            JSONObject bizData = new JSONObject();
            bizData.putOpt("info", deviceInfo);
            bizData.putOpt("actions", actions);

            Logger.info("TrackService#track\ndata加密前：\n" + JsonFormatter.format(bizData.toString()));

            String data = CryptoUtils.encrypt(bizData);
            Logger.info("data加密后：\n" + data);

            String sign = CryptoUtils.sign(data);
            Logger.info("sign加密后：\n" + sign);

            JSONObject params = new JSONObject();
            params.putOpt("v", "1.0");
            params.putOpt("id", SdkContext.getInstance().getAppId());
            params.putOpt("data", data);
            params.putOpt("sign", sign);

            String trackUrl = "https://ocpc.baidu.com/rhine/app/sdk";
            Logger.info("正式请求：\n" + JsonFormatter.format(params.toString()));

            HttpRequest req = new HttpRequest.RequestBuilder()
                    .url(trackUrl)
                    .body(params.toString().getBytes())
                    .build();

            HttpTask httpTask = new HttpTask(req);
            httpTask.execute(new ResponseCallback() {
                @Override
                public void onResponse(ServerResponse response) {
                    response.logResult();
                    int code = response.getCode();
                    // Only code 0 reaches the activation check. Other codes, including -1 from an
                    // unparsed body, have already been logged by logResult, and nothing more
                    // happens.
                    if (code == 0) {
                        // 激活上报成功
                        if ("ACTIVATE_APP".equals(actions.optString("action_type"))) {
                            Logger.debug("激活行为上报成功");
                            // optString returns an empty string for a missing key, so both an
                            // absent and an empty hash_imei trigger the checklist.
                            if (TextUtils.isEmpty(deviceInfo.optString("hash_imei"))) {
                                Logger.debug("imei为空，检查项：\n1、" +
                                        "是否申请READ_PHONE_STATE权限，" +
                                        "且申请之后调用百度的权限回调接口。\n" +
                                        "2、android10及以上设备，" +
                                        "且target sdk版本使用28及以上，请使用oaid。\n" +
                                        "3、是否READ_PHONE_STATE权限选择了拒绝。\n");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    Logger.error(
                            "上报行为数据时发生错误：" + e.getMessage()
                    );
                    // 上报错误日志
                    LogService.sendErrorLog(e, deviceInfo, actions);
                }
            });

        } catch (Exception e) {
            Logger.error(
                    "处理行为数据请求时发生错误：" + e.getMessage()
            );
        }
    }

    /**
     * Reads trackInfo at call time, so an event sent before it is set uses whatever value it holds
     * then.
     */
    public static void track(TrackEvent event) {
        sendTrack(event, SdkContext.getInstance().trackInfo);
    }

}
