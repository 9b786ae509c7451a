/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's web page. It opens the url it is
   given (extra KEY_URL, else the first http(s) or file address among the extras) in a WebView; back goes back in the page. */
package com.polestar.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CommonWebViewActivity extends Activity {

    public static final String KEY_URL = "url";

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = findUrl(getIntent().getExtras());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    static String findUrl(Bundle extras) {
        if (extras == null) {
            return null;
        }
        Object given = extras.get(KEY_URL);
        if (given instanceof String && !((String) given).isEmpty()) {
            return (String) given;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                String text = (String) value;
                if (text.startsWith("http://") || text.startsWith("https://") || text.startsWith("file://")) {
                    return text;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
