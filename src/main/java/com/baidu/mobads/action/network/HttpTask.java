/*
 * Sends one request per execute call on a new thread and reports the outcome to the callback on
 * that same thread.
 */
package com.baidu.mobads.action.network;

/**
 * 在子线程发送请求：2xx交给onResponse，其余交给onFailure
 */
public class HttpTask {

    private HttpRequest request;

    public HttpTask(HttpRequest request) {
        this.request = request;
    }

    public void execute(final ResponseCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServerResponse response = HttpSender.send(request);
                // Integer division keeps the hundreds digit, e.g. 204 / 100 = 2 succeeds, while
                // 302 / 100 = 3 goes to onFailure with the response message.
                if (response != null && response.getHttpCode() / 100 == 2) {
                    callback.onResponse(response);
                } else {
                    callback.onFailure(new Exception(response == null ? "no response" : response.getMessage()));
                }
            }
        }).start();
    }
}
