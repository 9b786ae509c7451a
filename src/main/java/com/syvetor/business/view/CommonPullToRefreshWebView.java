package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syvetor.business.view.refreshlayout.CommonSmartRefreshHeaderView;

/**
 * Pull-to-refresh container of a page's web view, with the app's refresh header. The layout puts the
 * page's BaseWebView inside it; a page that makes a new web view hands it in by setRefreshContent.
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {
    private WebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new CommonSmartRefreshHeaderView(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof WebView) {
                webView = (WebView) getChildAt(i);
            }
        }
    }

    @Override
    public RefreshLayout setRefreshContent(View content) {
        if (content instanceof WebView) {
            webView = (WebView) content;
        }
        return super.setRefreshContent(content);
    }

    /** The page's web view, as the BaseWebView (or other WebView) the caller holds it as. */
    @SuppressWarnings("unchecked")
    public <T extends WebView> T getRefreshableView() {
        return (T) webView;
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        int[] location = {0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
