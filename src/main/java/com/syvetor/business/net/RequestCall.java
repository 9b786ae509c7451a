/*
 * Wraps an enqueued Volley request so that callers can cancel it later.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * 已加入队列的请求，可用于取消。
 */
public class RequestCall {

    private final Request<?> request;

    private RequestCall(Request<?> request) {
        this.request = request;
    }

    public static RequestCall create(Request<?> request) {
        return new RequestCall(request);
    }

    /**
     * A null call or a null request is ignored, so callers can cancel without checking first.
     */
    public static void cancel(RequestCall call) {
        if (call != null && call.request != null) {
            call.request.cancel();
        }
    }
}
