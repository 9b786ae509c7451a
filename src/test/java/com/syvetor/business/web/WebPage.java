package com.syvetor.business.web;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.web.CommonWebViewActivity;

import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import unnamed.LocalAppServer;

/** The app's web page (CommonWebViewActivity) as a test drives it: calls made as the page makes them, and its answers. */
public final class WebPage implements AutoCloseable {
    public static final String URL = "https://example.test/page";
    private static final String CALLBACK = "answer";
    public final ActivityController<CommonWebViewActivity> controller;
    public final WebView webView;

    private WebPage(String url) {
        LocalAppServer.wireTheApp();
        controller = Robolectric.buildActivity(CommonWebViewActivity.class,
                CommonWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), url)).setup();
        QuanWebView page = controller.get().findViewById(com.syvetor.web.R.id.quan_webview);
        webView = page.getWebView();
    }

    public static WebPage open() {
        return new WebPage(URL);
    }

    public CommonWebViewActivity activity() {
        return controller.get();
    }

    /** Calls the bridge method as the page does; the method's own return value ("" for one that answers later). */
    public String call(String method, String args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        String ret = (String) call.invoke(bridge, method, args, CALLBACK);
        idle();
        return ret;
    }

    /** The last value the bridge handed to the page's callback, or null. */
    public String answer() throws Exception {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String start = "window." + CALLBACK + "(";
        return script == null || !script.contains(start) ? null
                : (String) new JSONTokener(script.substring(script.indexOf(start) + start.length())).nextValue();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        controller.close();
    }
}
