/*
 * POST request built only through RequestBuilder, which sets url and body on the private fields.
 * The method, a 10,000 ms connect timeout, no caching and a JSON Content-Type header are fixed.
 */
package com.baidu.mobads.action.network;

import java.util.HashMap;
import java.util.Map;

/**
 * POST请求：JSON请求体，连接超时10秒，不使用缓存
 */
public class HttpRequest {

    private String url;
    private byte[] body;
    private Map<String, String> headers = new HashMap<String, String>();

    private HttpRequest() {
        headers.put("Content-Type", "application/json");
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBody() {
        return body;
    }

    public String getRequestMethod() {
        return "POST";
    }

    public int getConnectTimeout() {
        return 10000;
    }

    public boolean isUseCaches() {
        return false;
    }

    public Map<String, String> getHeaders() {
        // Returns the live map, so changes a caller makes go straight into this request's headers.
        return headers;
    }

    public static class RequestBuilder {

        private HttpRequest request = new HttpRequest();

        public RequestBuilder url(String url) {
            request.url = url;
            return this;
        }

        public RequestBuilder body(byte[] body) {
            request.body = body;
            return this;
        }

        public HttpRequest build() {
            // Returns the same instance each time, so builder calls made after build still change
            // the returned request.
            return request;
        }
    }
}
