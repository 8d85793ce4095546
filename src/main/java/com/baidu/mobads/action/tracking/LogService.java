/*
 * Reports a failure to a remote log endpoint. The stack trace and related actions are wrapped with
 * device info, encrypted, signed and posted through HttpTask. Any exception while building the
 * payload is caught and logged, so callers never see it, and the server's reply is only logged.
 */
package com.baidu.mobads.action.tracking;

import com.baidu.mobads.action.CryptoUtils;
import com.baidu.mobads.action.SdkContext;
import com.baidu.mobads.action.util.JsonFormatter;
import com.baidu.mobads.action.util.Logger;
import com.baidu.mobads.action.network.HttpRequest;
import com.baidu.mobads.action.network.HttpTask;
import com.baidu.mobads.action.network.ResponseCallback;
import com.baidu.mobads.action.network.ServerResponse;

import org.json.JSONObject;

public class LogService {

    /**
     * info and actions may be null, which only drops their keys from the JSON. A null e makes
     * getStackTrace throw, and the outer catch logs that.
     */
    public static void sendErrorLog(Throwable e, JSONObject info, JSONObject actions) {
        try {
            int bizCode = 1001;
            JSONObject biz = new JSONObject();
            biz.put("biz_code", bizCode);
            biz.put("a", toStackTraceString(e.getStackTrace()));
            biz.put("b", actions);

            JSONObject bizData = new JSONObject();
            bizData.putOpt("info", info);
            bizData.putOpt("biz", biz);

            Logger.info("加密前：\n" + JsonFormatter.format(bizData.toString()));

            // The signature is computed over the encrypted text rather than the plain JSON, and
            // the outer params carry both alongside the version and the app id.
            String data = CryptoUtils.encrypt(bizData);
            Logger.info("加密后：\n" + data);

            String sign = CryptoUtils.sign(data);

            JSONObject params = new JSONObject();
            params.putOpt("v", "1.0");
            params.putOpt("id", SdkContext.getInstance().getAppId());
            params.putOpt("data", data);
            params.putOpt("sign", sign);

            String logUrl = "https://ocpc.baidu.com/ocpcapi/app/log";
            Logger.info("正式请求：\n" + JsonFormatter.format(params.toString()));
            HttpRequest req = new HttpRequest.RequestBuilder()
                    .url(logUrl)
                    .body(params.toString().getBytes())
                    .build();

            HttpTask httpTask = new HttpTask(req);
            httpTask.execute(new ResponseCallback() {
                @Override
                public void onResponse(ServerResponse response) {
                    response.logResult();
                }

                @Override
                public void onFailure(Throwable e) {
                    Logger.warn(
                            "LogService send error log request encounter error: " + e.getMessage()
                    );
                }
            });
        } catch (Exception ex) {
            Logger.warn(
                    "LogService proceed error log request data encounter error" + ex
            );
        }
    }

    /**
     * Returns one line per frame, each ending in a newline; a null or empty array gives an empty
     * string.
     */
    private static String toStackTraceString(StackTraceElement[] tes) {
        if (tes == null) {
            return "";
        }

        StringBuilder trace = new StringBuilder();
        for (StackTraceElement s : tes) {
            trace.append(s.toString());
            trace.append("\n");
        }

        return trace.toString();

    }
}
