/*
 * Hosts a pull-to-refresh web page with its own loading, error and ad views, and serves as the
 * container that a JavaScript bridge calls back into. After inflation, a caller installs the
 * bridge with setWebContainerCallback or resetWebInterface. It then calls loadUrl or
 * loadUrlWithParams, which store the target and run loadPage; that builds the request parameters,
 * starts a 30-second timeout, and either posts JSON or loads the URL with headers. The chrome and
 * web clients set up in initWebView update the shared flags hasError, pageFinished and timedOut,
 * and onPageFinished or the timeout task decides whether the page or the error view is shown. When
 * the system kills the render process, a fresh web view is wired up and loaded again, and destroy
 * releases the views, the bridge and the listeners.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.ProgressChromeClient;
import com.syvetor.business.web.WebContainerCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.DebugConfig;
import unnamed.Logger;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ViewUtils;

/**
 * Besides the container callbacks, it passes file chooser requests from the chrome client to a
 * listener set with setFileChooserCallback.
 */
public class QuanWebView extends RelativeLayout implements com.syvetor.business.web.WebContainerCallback, ProgressChromeClient.FileChooserCallback {
    protected final String tag = getClass().getSimpleName();
    /**
     * Milliseconds: 30 * 1000 = 30000. loadPage schedules reloadTask this long after each load
     * starts.
     */
    protected final long loadTimeout = 30 * 1000;
    protected BaseWebView webView;
    protected CommonPullToRefreshWebView refreshView;
    protected String url;
    protected View loadingView;
    protected View loadingGameView;
    protected CommonErrorView errorView;
    protected BaseWebInterface webInterface;
    protected boolean debugEnabled = DebugConfig.isDebug();
    /**
     * Set by a received error, or by a progress update below 100 while the network is down.
     * onPageFinished reads it to choose the error view and then clears it; loadPage and in-page
     * navigation also clear it.
     */
    protected boolean hasError = false;
    /**
     * Set only by reloadTask. The next progress update that reaches 100 clears it instead of
     * cancelling the task, because the task has already run.
     */
    protected boolean timedOut = false;
    /**
     * True once a page finishes without error. While it stays true, loadPage keeps the current
     * content on screen instead of showing the loading view, and only link navigation resets it.
     */
    protected boolean pageFinished = false;
    /**
     * Built in initReloadTask next to the handler. Both are null after destroy, and every use
     * checks for null.
     */
    protected Runnable reloadTask;
    protected Handler handler;
    /**
     * When true, loadPage adds the common request parameters both to the body JSON and to a
     * header.
     */
    protected boolean appendCommonParams = true;
    protected FeedAdContainerView feedAdContainerView;
    private ViewGroup container;
    /**
     * Raw JSON object text whose keys are merged into the request parameters. Only
     * loadUrlWithParams sets it, so a later loadUrl still merges the last value.
     */
    private String paramsJson;
    //用postJson加载webview
    private boolean useBridge = true;
    /**
     * Only stops the loading view from being shown; hideLoadingPage still hides it.
     */
    private boolean loadingDisabled;
    private PageLoadListener loadedListener;
    private ProgressChromeClient.FileChooserCallback fileChooserListener;
    private com.syvetor.business.view.QuanWebView.RefreshListener refreshListener;
    private ScrollListener scrollListener;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingDisabled(boolean loadingDisabled) {
        this.loadingDisabled = loadingDisabled;
    }

    @Override
    protected void onFinishInflate() {
        // Components are created only here, so the view must be inflated from a layout containing
        // the child ids looked up in initViews. Built in code alone, it has no web view or
        // handler, and loadPage returns early.
        super.onFinishInflate();
        initViews();
        initComponents();
    }

    private void initComponents() {
        initHandler();
        initReloadTask();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    protected void initViews() {
        errorView = findViewById(R.id.no_data_view);
        feedAdContainerView = findViewById(R.id.ad_container_view);
        // Retry just reruns loadPage with the stored URL and parameters.
        errorView.setRetryListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingView = findViewById(R.id.page_loading);
        loadingGameView = findViewById(R.id.page_loading_game);
        refreshView = findViewById(R.id.share_order_webView);
        // refreshView must be found before initWebView, which takes the web view from it.
        // Pull-to-refresh starts off until enabled through the container callback.
        enablePullToRefresh(false);
        initWebView();
    }

    /**
     * Runs at inflation and again after a render process loss, against whatever webView is
     * current. A subclass may assign webView beforehand; otherwise it is taken from refreshView.
     * Each call installs new clients and listeners on that view.
     */
    protected void initWebView() {
        if (webView == null) {
            webView = refreshView.getRefreshableView();
        }
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugEnabled);
        webView.setWebChromeClient(new ProgressChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page counts as loaded: the listener is told, any refresh spinner
                // stops, and the pending timeout is cancelled. This can happen once per load,
                // reloads included.
                if (newProgress >= 100) {
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }
                    onRefreshComplete();
                    // If the timeout already fired, its task is gone, so only the flag is reset
                    // for the next load.
                    if (timedOut) {
                        timedOut = false;
                    } else {
                        if (handler != null && reloadTask != null) {
                            handler.removeCallbacks(reloadTask);
                        }
                    }
                } else {
                    // Below 100, a lost network marks the load as failed, so onPageFinished shows
                    // the error view instead of a partial page.
                    if (!DeviceInfoUtils.isNetworkConnected(getContext())) {
                        hasError = true;
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links the helper handles outside the page return at once. Every other URL loads
                // in this same view after pageFinished and hasError are reset, so onPageFinished
                // judges the new page alone.
                if (WebViewHelper.openUrl(getContext(), url)) {
                    return true;
                }
                pageFinished = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both request forms go to the shared cache manager, which may answer from its
                // cache. A null result lets the web view fetch from the network.
                return WebViewCacheManager.getInstance().intercept(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheManager.getInstance().intercept(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugEnabled) {
                    Logger.forTag(tag).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only marks the failure; the view switch happens when onPageFinished follows.
                hasError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the request instead of proceeding with it.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Chooses between the two end states. Without an error, the web content is shown
                // and pageFinished is set. With one, the error view replaces the loading, web and
                // refresh views, and hasError is cleared so the next load starts clean.
                super.onPageFinished(view, url);
                if (!hasError) {
                    pageFinished = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    hasError = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Reports the loss to the analytics SDK, including whether the process crashed. A
                // failure to build or send the event is only printed.
                try {
                    //额外增加打点监控
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // From API 26 on, a process the system killed (didCrash false) gets a new
                // BaseWebView placed in refreshView, with text zoom and the bridge restored,
                // wiring through initWebView and a fresh load. Returning true keeps the app alive;
                // a real crash returns false, which lets the platform end the app. Below API 26
                // the default handling applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
//处理这种情况，再建立一个新的webview,不要让应用一崩溃
                    if (DebugConfig.isDebug()) ToastUtils.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    if (!detail.didCrash()) {
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        refreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        loadPage();
                        return true;
                    } else {
                        return false;
                    }
                }
                return super.onRenderProcessGone(view, detail);
            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the current page directly rather than through loadPage, so no
                // timeout is scheduled and the loading view is not shown. The listener is told
                // only when a web view exists.
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // fileName stays null when the header is empty or lacks the marker; otherwise it
                // is the header text from a fixed offset past the marker's start. Any failure from
                // the bridge download, including a missing bridge, is ignored.
                String fileName = null;
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int indexOfName = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (indexOfName >= 0) {
                        fileName = contentDisposition.substring(indexOfName + 9);
                    }
                }
                try {
                    webInterface.downloadFile(fileName, url);
                } catch (Exception e) {

                }
            }
        });

        webView.setScrollListener(new BaseWebView.ScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Only the new vertical offset is passed on.
                if (scrollListener != null) {
                    scrollListener.onScrollY(t);
                }
            }
        });
    }

    public void setRefreshListener(QuanWebView.RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public android.webkit.WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setLoadedListener(PageLoadListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    public void resetWebInterface() {
        // Installs a bridge that calls back into this view itself.
        setWebContainerCallback(null);
    }

    public void setWebContainerCallback(WebContainerCallback callback) {
        // Does nothing before the web view exists, so it must run after inflation, and loadPage
        // refuses to run until a bridge is set here. Each call builds a new bridge that replaces
        // the previous one.
        if (webView == null) {
            return;
        }
        if (callback == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, callback);
        }
        webView.setJavascriptInterface(webInterface);
    }

    // runs when loading did not finish in time: show the error page
    protected void initReloadTask() {
        reloadTask = new Runnable() {
            @Override
            public void run() {
                // timedOut tells the later progress callback that this task already ran. hasError
                // sends a following onPageFinished down the error branch as well.
                timedOut = true;
                hasError = true;
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Loads through the helper's JSON post. A non-empty jsonParams must be a JSON object; its keys
     * are copied over the common parameters, replacing any with the same name.
     */
    public void loadUrlWithParams(String url, String jsonParams, boolean appendCommonParams) {
        this.url = url;
        this.useBridge = true;
        this.appendCommonParams = appendCommonParams;
        this.paramsJson = jsonParams;
        loadPage();
    }

    /**
     * Loads directly by URL; the parameters built in loadPage decide whether headers are sent.
     */
    public void loadUrl(String url, boolean appendCommonParams) {
        this.useBridge = false;
        this.url = url;
        this.appendCommonParams = appendCommonParams;
        loadPage();
    }

    /**
     * Every load, retry and container reload comes through here. Only when no page has finished
     * yet does it show the loading view and hide the web and error views. It always stops the
     * refresh spinner and restarts the timeout, so the error view appears 30000 ms later unless
     * progress reaches 100 first.
     */
    protected void loadPage() {
        if (webView == null || webInterface == null) {
            return;
        }
        if (!pageFinished) {
            hasError = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }
        onRefreshComplete();
        if (handler != null && reloadTask != null) {

            // Removing before posting leaves just one pending timeout, even when loads start back
            // to back.
            handler.removeCallbacks(reloadTask);
            handler.postDelayed(reloadTask, loadTimeout);
        }
        try {
            JSONObject params = new JSONObject();
            HashMap<String, String> headers = new HashMap<>();
            // The common parameters go in twice: as an object inside the body JSON, and as JSON
            // text in a header, which only the direct-load path sends.
            if (appendCommonParams) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiRequestParams.toJsonParams(getContext().getApplicationContext()));
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiRequestParams.toJsonParams(getContext()).toString());
            }
            // Keys of the custom JSON are copied one by one, replacing any with the same name.
            // Invalid JSON throws and ends the load at the catch below, leaving the already-posted
            // timeout to show the error view.
            if (paramsJson != null && !TextUtils.isEmpty(paramsJson)) {
                JSONObject custom = new JSONObject(paramsJson);
                Iterator<String> keys = custom.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, custom.get(key));
                }
            }

            if (useBridge) {
                WebViewHelper.postJson(webView, url, params);
            } else {
                String content = params.toString();
                // A body that is empty or equals a fixed value is loaded with no extra headers.
                // Otherwise the headers map goes with the request, and it may be empty when common
                // parameters are off.
                if (TextUtils.isEmpty(content) || content.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean canGoBack() {
        // Returns false once destroy has cleared the web view.
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void reloadWebView() {
        // Reloads without loadPage, so no timeout starts and the loading view stays hidden.
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void showRefreshView() {
        ViewUtils.show(refreshView);
    }

    protected void hideRefreshView() {
        ViewUtils.hide(refreshView);
    }

    @Override
    public void showLoadingPage() {
        // Shows only the normal loading view. hideLoadingPage also hides the game loading view,
        // which nothing in this class shows.
        if (loadingDisabled) {
            return;
        }
        ViewUtils.show(loadingView);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingGameView);
        ViewUtils.hide(loadingView);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        // Pull-to-refresh starts disabled by initViews; this container callback turns it on or off
        // later.
        if (refreshView != null) {
            refreshView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        // The login and resume requests only forward the flag to their listener, if one is set;
        // this view does nothing else with them.
        if (reloadOnLoginListener != null) {
            reloadOnLoginListener.onReloadOnLogin(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (resumePauseListener != null) {
            resumePauseListener.onResumeOnPause(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }


    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void reload() {
        // A bridge-requested reload goes through loadPage, so unlike reloadWebView it restarts the
        // timeout and may show the loading view.
        loadPage();
    }

    public interface PageLoadListener {
        void onLoaded();
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void close() {
    }

    protected JSONObject getExtraParams() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public void updateTipStatus(int num) {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainerView;
    }

    @Override
    public void updateCoveredActionBar(JSONObject object) {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} once destroy has cleared refreshView.
        int[] location = {0, 0};
        if (refreshView == null) {
            return location;
        }
        return refreshView.getWebViewLocationOnScreen();
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    public interface ReloadOnLoginListener {
        void onReloadOnLogin(boolean enable);
    }

    public interface ResumePauseListener {
        void onResumeOnPause(boolean enable);
    }

    public interface RefreshListener {
        void onRefresh();

    }

    public interface ScrollListener {
        void onScrollY(int t);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    public void destroy() {
        // Stops the spinner first, then destroys the web view through the helper and tears down
        // the bridge before dropping views, listeners, the handler and the timeout task.
        // Afterwards loadPage, goBack and the other web view calls return early because the fields
        // are null.
        if (refreshView != null) {
            refreshView.onRefreshComplete();
            refreshView.clearAnimation();
            refreshView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }

        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }
        if (errorView != null) {
            errorView.setRetryListener(null);
            errorView = null;
        }
        setLoadedListener(null);
        setFileChooserCallback(null);
        handler = null;
        reloadTask = null;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        // Both chooser requests pass on unchanged; with no listener set, nothing answers the
        // callback here.
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserListener != null) {
            fileChooserListener.showFileChooserCallBack(filePathCallback);
        }
    }

    public void setFileChooserCallback(ProgressChromeClient.FileChooserCallback fileChooserCallback) {
        this.fileChooserListener = fileChooserCallback;
    }

    public void setResumePauseListener(com.syvetor.business.view.QuanWebView.ResumePauseListener resumePauseListener) {
        this.resumePauseListener = resumePauseListener;
    }

    private com.syvetor.business.view.QuanWebView.ResumePauseListener resumePauseListener;
    private com.syvetor.business.view.QuanWebView.ReloadOnLoginListener reloadOnLoginListener;

    public void setReloadOnLoginListener(ReloadOnLoginListener reloadOnLoginListener) {
        this.reloadOnLoginListener = reloadOnLoginListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void resumeWebView() {
        // Both lifecycle calls do nothing once the web view is gone.
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }
}
