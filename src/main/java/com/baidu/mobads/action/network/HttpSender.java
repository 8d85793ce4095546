/*
 * Performs one blocking HTTP exchange described by an HttpRequest and turns the result into a
 * ServerResponse. The request body is written on every attempt and headers come from the request's
 * map. A 2xx reply has its body read and parsed, while any other status, or any exception, becomes
 * a response whose message holds the reason.
 */
package com.baidu.mobads.action.network;

import android.text.TextUtils;

import com.baidu.mobads.action.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpSender {

    /**
     * Returns null only for a null request or an empty URL. Otherwise the response is non-null,
     * with httpCode -1 when an exception occurred, for example an unreachable host.
     */
    public static ServerResponse send(HttpRequest request) {
        if (request == null) {
            return null;
        }
        if (TextUtils.isEmpty(request.getUrl())) {
            return null;
        }
        ServerResponse serverResponse = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(request.getUrl());
            urlConnection = (HttpURLConnection) url.openConnection();

            // 设置请求
            urlConnection.setConnectTimeout(request.getConnectTimeout());
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod(request.getRequestMethod());
            urlConnection.setUseCaches(request.isUseCaches());
            setHeaders(urlConnection, request.getHeaders());

            // 发送请求
            urlConnection.getOutputStream().write(request.getBody());

            int statusCode = urlConnection.getResponseCode();
            // Integer division groups statuses by hundreds, so 200 and 204 both give 2 and count
            // as success, while 304 gives 3 and goes to errorResponse.
            if (statusCode / 100 == 2) {
                serverResponse = readResponse(urlConnection.getInputStream(), statusCode);
            } else {
                serverResponse = errorResponse(statusCode, urlConnection.getResponseMessage());
            }

        } catch (Exception e) {
            Logger.warn(e.getMessage());
            serverResponse = errorResponse(-1, e.getMessage());
        } finally {
            if (urlConnection != null) {
                // Disconnect runs on success and failure alike, after the body has already been
                // read fully into the response.
                urlConnection.disconnect();
            }
        }
        return serverResponse;
    }

    private static void setHeaders(HttpURLConnection urlConnection, Map<String, String> headers) {
        if (headers != null && headers.size() != 0) {
            for (String key : headers.keySet()) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * 将输入流的数据读取到ByteArrayOutputStream中
     */
    private static ServerResponse readResponse(InputStream inputStream, int httpCode) {
        ServerResponse serverResponse = new ServerResponse(httpCode);
        if (inputStream != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[1024];
                int size = 0;
                // Copies in 1 KB chunks until read returns -1. The text is decoded with the
                // platform default charset and is parsed only when non-empty, so an empty 2xx body
                // leaves code at -1.
                while((size = inputStream.read(buffer)) != -1) {
                    stream.write(buffer, 0, size);
                }

                String msg = stream.toString();
                if (!TextUtils.isEmpty(msg)) {
                    serverResponse.parseBody(msg);
                }

            } catch (IOException ex) {
                Logger.info(ex.getMessage());
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    Logger.info(e.getMessage());
                }
            }
        }

        return serverResponse;
    }

    private static ServerResponse errorResponse(int httpCode, String message) {
        ServerResponse errorResponse = new ServerResponse(httpCode);
        errorResponse.setMessage(message);
        return errorResponse;
    }
}
