/*
 * Lazily builds one Chuck interceptor for OkHttp clients; the first caller's context creates it,
 * and the contexts of later callers are ignored.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

import okhttp3.Interceptor;

/**
 * 测试模式下记录网络请求的拦截器（可在 Chuck 页面查看）。
 */
public class RequestInterceptorProvider {

    private static RequestInterceptorProvider instance;

    private final Interceptor interceptor;

    private RequestInterceptorProvider(Context context) {
        interceptor = new ChuckInterceptor(context);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RequestInterceptorProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RequestInterceptorProvider(context);
        }
        return instance;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
