/*
 * Sends one form POST per call and returns the body as text. postRequest URL-encodes every map
 * entry, writes the body, checks the status and reads the reply. Once the connection is open, the
 * finally block always disconnects it.
 */
package com.sdk.inner.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单POST请求
 */
public class HttpConnectionUtil {

    /**
     * One shared instance; it keeps no per-request state.
     */
    private static HttpConnectionUtil http = new HttpConnectionUtil();

    public static HttpConnectionUtil getHttp() {
        return http;
    }

    /**
     * 以application/x-www-form-urlencoded (UTF-8) 提交，返回响应体；失败或非2xx时抛出IOException
     */
    public String postRequest(String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // A null value is sent as an empty field, so a null uid becomes "uid=". Pairs follow
            // the map's iteration order.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Each timeout is 10 seconds, so a stalled connect or read fails with an exception.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Integer division keeps only the hundreds digit: 200 and 204 pass, while 302 or 500
            // throw.
            if (code / 100 != 2) {
                throw new IOException("http " + code + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            in.close();
            // The reply is decoded as UTF-8 whatever the response headers say.
            return result.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
