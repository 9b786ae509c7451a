/*
 * Base of the network clients: the constructor keeps the application context and a shared large
 * Volley queue, and each subclass supplies its service path through getBaseUrl.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 网络请求客户端的基类：持有应用 Context 与 Volley 请求队列。
 */
public abstract class BaseNetController {

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        // The application context is stored, so a client built from an activity does not keep that
        // activity.
        this.context = context.getApplicationContext();
        this.requestQueue = VolleyQueues.getLargeQueue(this.context);
    }

    /**
     * 接口所在的服务路径
     */
    protected abstract String getBaseUrl();

    /**
     * By default this is the same as the base URL.
     */
    protected String getPlainUrl() {
        return getBaseUrl();
    }
}
