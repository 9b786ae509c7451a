/*
 * Configures dsbridge DWebView instances and keeps a process-wide list of weak references to them,
 * so that a setting such as image blocking can be applied to every live view at once. setupWebView
 * applies the settings, registers the view, strips JavaScript interfaces on old API levels and
 * enables analytics tracking. registerWebView and setBlockNetworkImage share the static list under
 * the WebViewHelper class lock and prune cleared references as they go. The remaining static
 * helpers decide whether a URL goes to another app, post a JSON envelope, run script, tear a view
 * down and test HTML for marker strings.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import unnamed.DeviceUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Created lazily by registerWebView and only read or changed while holding the WebViewHelper
     * class lock; weak entries do not keep a view alive.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * Returns early on a null view, and also on null settings, in which case the chrome client is
     * set but the view is never registered.
     */
    public static void setupWebView(Context ctx, DWebView dWebView, boolean debug) {
        if (dWebView == null) {
            return;
        }

        // Remote debugging of web contents needs API 19 or later; the flag is global to the
        // process, not per view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(debug);
        }

        final WebChromeClient chromeClient = new WebChromeClient();
        dWebView.setWebChromeClient(chromeClient);
        final WebSettings webSettings = dWebView.getSettings();
        if (webSettings == null) {
            return;
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // The database path is a private app directory whose name is decoded here; ctx must be
        // non-null.
        webSettings.setDatabasePath(ctx.getDir(StringDecoder.decode(new byte[]{},
                new byte[]{}), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);

        // Registration comes after the basic settings, so a later setBlockNetworkImage call acts
        // on an already configured view.
        WebViewHelper.registerWebView(dWebView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebViewHelper.removeJavascriptInterfaces(dWebView);
        SensorsTracker.enableWebViewTracking(dWebView);

        // Hands the view's current user agent string to DeviceUtils.setChannel.
        DeviceUtils.setChannel( webSettings.getUserAgentString());

        //允许webView自动播放视频
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 记录下WebView对象, 方便全局各种操作
     *
     * @param webView
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        // One pass collects null or cleared references and returns without adding if this exact
        // instance (compared by identity) is already present; on that early return, collected
        // stale entries stay until a later call. Example: list [A, cleared, B], registering C,
        // ends as [A, B, C].
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            final ArrayList<WeakReference<DWebView>> temp = new ArrayList<>();
            for (final WeakReference<DWebView> item : webViews) {
                if (item == null) {
                    temp.add(item);
                    continue;
                }
                if (item.get() == null) {
                    temp.add(item);
                } else if (item.get() == webView) {
                    return;
                }
            }
            // Stale entries are removed after the loop, since removing while iterating would throw
            // ConcurrentModificationException.
            webViews.removeAll(temp);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * 设置所有WebView是否屏蔽图片显示
     */
    public static void setBlockNetworkImage(boolean block) {
        // Does nothing if no view was ever registered; otherwise applies the flag to each live
        // view and drops cleared references in the same pass.
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }
            final ArrayList<WeakReference<DWebView>> temp = new ArrayList<>();
            for (final WeakReference<DWebView> wr : webViews) {
                if (wr == null) {
                    temp.add(wr);
                    continue;
                }
                final DWebView item = wr.get();
                if (item == null) {
                    temp.add(wr);
                    continue;
                }
                final WebSettings webSettings = item.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(block);
                }
            }
            webViews.removeAll(temp);
        }
    }

    /**
     * 清理JavaScript Interface
     * JELLY_BEAN_MR1 (17) 版本以下有效
     *
     * @param webView
     */
    public static void removeJavascriptInterfaces(final WebView webView) {
        // Acts only below API 17; the three interface names are decoded on each call.
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打开页面，
     * url以两个指定前缀之一开头时返回false；否则尝试交给外部应用打开，并返回true
     *
     * @param context
     * @param url
     * @return
     */
    public static boolean openUrl(final Context context, final String url) {
        // url must be non-null here, because startsWith runs before shouldBlockUrl's null check;
        // either prefix makes the method return false without launching anything.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return false;
        }

        // Blocked URLs still return true, but no activity is started.
        if (shouldBlockUrl(url)) {
            return true;
        }

        // Builds an intent with a decoded action and the parsed URL; if no activity can handle it
        // the exception is swallowed and true is still returned.
        try {
            final Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (final Exception ignored) {
            // 无法打开时忽略
        }
        return true;
    }

    /**
     * True for null or for a URL starting with any of four decoded prefixes.
     */
    private static boolean shouldBlockUrl(String url) {
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return true;
        }

        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * post json data to url
     *
     * @param webView
     * @param url
     * @param jsonObject
     */
    public static void postJson(WebView webView, String url, JSONObject jsonObject) {
        // Wraps jsonObject in an envelope with two keys set to 0; if a put fails the trace is
        // printed and the partly built object is still posted.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The charset name passed to EncodingUtils is decoded at call time.
        byte[] postData = EncodingUtils.getBytes(json.toString(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.postUrl(url, postData);
        // The same url and bytes are also passed to SensorsDataAutoTrackHelper.postUrl2 after the
        // real post.
        SensorsDataAutoTrackHelper.postUrl2(webView,url,postData);
    }

    public static void destroyWebView(final WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // Detaches the view from its parent before destroy; the cast assumes the parent,
                // if any, is a ViewGroup.
                final ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void runJavascript(BaseWebView view, String js) {
        try {
            // Skips a null view and a null or whitespace-only script; any exception from
            // evaluation is printed, not rethrown.
            if (view != null && js != null && !TextUtils.isEmpty(js.trim())) {
                view.evaluateJavascript(js);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean containsMarker(String html) {
        // False for null html; otherwise true when either decoded substring occurs anywhere in it.
        return html != null && (html.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || html.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
