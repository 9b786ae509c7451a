// Stand-in for CacheWebView's interceptor singleton (library ren.yale.android.cachewebviewlib, served by no
// registry) as the app keeps it in its own package: holds the one interceptor the app configures at start.
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class WebViewCacheManager {
    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();
    private volatile MyWebViewCacheInterceptor interceptor;

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    public WebResourceResponse intercept(WebResourceRequest request) {
        MyWebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(request.getMethod(), request.getUrl().toString());
    }

    public WebResourceResponse intercept(String url) {
        MyWebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest("GET", url);
    }
}
