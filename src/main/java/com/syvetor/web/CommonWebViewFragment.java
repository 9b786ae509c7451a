package com.syvetor.web;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.syvetor.business.fragment.LayoutBaseFragment;
import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainerCallback;
import com.syvetor.business.web.WebViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AppConfig2;

/**
 * A web page of the app: loads its address in the app's web view with the JavaScript bridge ({@link BaseWebInterface}).
 */
public class CommonWebViewFragment extends LayoutBaseFragment implements WebContainerCallback {
    private final String url;
    private BaseWebView webView;
    private FeedAdContainerView adContainer;
    private BaseWebInterface webInterface;
    private boolean takeOverBackPressed;
    private boolean reloadWhenLogin;

    public CommonWebViewFragment(String url) {
        this.url = url;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new BaseWebView(inflater.getContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer = new FeedAdContainerView(inflater.getContext());
        root.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webInterface = new BaseWebInterface(getHostActivity(), webView, this);
        webView.setJavascriptInterface(webInterface);
        WebViewHelper.setupWebView(inflater.getContext().getApplicationContext(), webView, AppConfig2.isDebug());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webViewUrl) {
                return WebViewHelper.openUrl(getHostActivity(), webViewUrl);
            }
        });
        EventBus.getDefault().register(this);
        reload();
        return root;
    }

    public String getUrl() {
        return url;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        if (reloadWhenLogin) {
            reload();
        }
    }

    /** A push arrived while the page shows: the page shows the news. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        reload();
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return takeOverBackPressed;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return getHostActivity();
    }

    @Override
    public void close() {
        getHostActivity().finish();
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
    }

    @Override
    public void pullToRefresh() {
        reload();
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return adContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[]{0, 0};
        if (webView != null) {
            webView.getLocationInWindow(location);
        }
        return location;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void showLoadingPage() {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void hideLoadingPage() {
    }

    @Override
    public void updateCoveredActionBar(JSONObject actionBar) {
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return webView == null ? "" : webView.getTitle();
    }

    @Override
    public void setActionButtons(String shareData) {
    }
}
