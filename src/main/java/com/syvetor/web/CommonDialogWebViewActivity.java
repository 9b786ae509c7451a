/*
 * Shows a web page inside a dialog-styled activity with a transparent backdrop, plus a close
 * button and an error view with retry. onCreate reads the Intent, arms a 30-second timeout and
 * calls postUrlData, which loads the url either as a JSON POST or as a GET with a parameter map.
 * The hasError, timeout and loadSuccess flags are shared by the WebViewClient, the
 * WebChromeClient, the timeout runnable and the retry listener. When progress reaches 100, those
 * flags decide whether the page or the error view is shown. As a WebContainerCallback, the
 * activity lets callers close it, take over the back key and enable JavaScript calls on resume and
 * pause.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainerCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugConfig;
import unnamed.Logger;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebContainerCallback {
    private final boolean DEBUG = DebugConfig.isDebug();
    private final String TAG = getClass().getSimpleName();

    protected boolean usePost; //是否使用post的方式加载网页
    protected boolean withHead; //是否附带公共请求头参数
    protected boolean takeOverBackPressed; //WebView是否接管Back键盘事件，默认不接管，有特殊需求的页面自己覆写
    protected boolean callbackWhenResumAndPause;  //页面恢复和暂停时，执行js回调
    protected String data; //附加的post/get data
    protected String url; //加载的网页地址

    /**
     * Intent extra keys read by initData. Each is produced by StringDecoder.decode when the class
     * loads.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Milliseconds, as postDelayed expects: 1000 * 30 = 30000.
     */
    private final long LOAD_TIME_OUT = 1000 * 30;//加载超时时间：30秒
    private Handler handler = new Handler();
    private Runnable timeoutRunnable;

    private BaseWebInterface webAppInterface;
    private BaseWebView contentWebView;
    private CommonErrorView carNoDataView;
    private ImageView closeButton;
    private View backgroundView;

    /**
     * Set by onReceivedError, by the timeout runnable, or by a progress update seen while offline.
     * It is read and then cleared when progress reaches 100.
     */
    private boolean hasError = false;
    /**
     * True only after a load finishes with no error. onBackPressed requires it before handing the
     * back key to the page.
     */
    private boolean loadSuccess = false;
    /**
     * Marks that the timeout already showed the error view, so the next progress-100 event leaves
     * that view in place and only clears this flag.
     */
    private boolean timeout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // initData must run before postUrlData, which reads url, usePost, withHead and data.
        // initTimeoutRunable must run before timeoutRunnable is posted.
        initData();
        initTimeoutRunable();
        initView();
        hasError = false;
        showLoadingDialog();
        hideContentView(); //等加载完成再显示内容
        //先取消之前的超时检测
        handler.removeCallbacks(timeoutRunnable);
        //设置加载超时检测
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        /**
         * 加载URL数据
         */
        postUrlData();
    }

    /**
     * Assigns the four fields straight from the Intent. usePost and withHead default to true; url
     * and data become null when absent.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The backdrop starts fully transparent. The progress handler raises its alpha to 255 once
        // loading completes.
        backgroundView.getBackground().setAlpha(0);
        // Tapping the backdrop outside the page closes the dialog, just as the close button does.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton = findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        carNoDataView = findViewById(R.id.no_data_view);
        carNoDataView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only works while the WebView and its JavaScript interface still exist. It
                // clears both error flags, shows the loading state, rearms the timeout and
                // reloads.
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView(); //等加载完成再显示内容
                    if (handler != null && timeoutRunnable != null) {
                        //先取消之前的超时检测
                        handler.removeCallbacks(timeoutRunnable);
                        //设置加载超时检测
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    //重新加载网页数据
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentWebView = findViewById(R.id.dialog_webview);
        // Makes the WebView transparent so the dialog backdrop shows through behind the page.
        contentWebView.setBackgroundColor(0);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface();
        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);

        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    Logger.forTag(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
                }

                // At completion, the close button and the opaque backdrop appear whatever the
                // outcome.
                if (newProgress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);

                    // The timeout has already swapped in the error view and its runnable has run,
                    // so this only clears the flag and skips both the outcome handling and the
                    // removal of callbacks.
                    if (timeout) {
                        timeout = false;
                        return;
                    }

                    if (!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    } else {
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        // Cleared after the error view is shown, so the next load starts without a
                        // stale error.
                        hasError = false;
                    }

                    if (handler != null && timeoutRunnable != null) {
                        //成功失败做完后移除超时检测
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    // Losing the network mid-load marks an error, which the progress-100 branch
                    // then turns into the error view.
                    if (!DeviceInfoUtils.isNetworkConnected(getApplicationContext())) {
                        hasError = true;
                    }
                }
            }
        });

        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    Logger.forTag(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Only records the error. The view switch waits for progress to reach 100.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webViewUrl) {
                // If WebViewHelper.openUrl handles the URL, the navigation is consumed. Otherwise
                // the flags are reset and the URL loads in this same WebView. Both branches return
                // true, so the WebView never navigates on its own.
                if (WebViewHelper.openUrl(CommonDialogWebViewActivity.this, webViewUrl)) {
                    return true;
                } else {
                    loadSuccess = false;
                    hasError = false;
                    view.loadUrl(webViewUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(view, webViewUrl);
                    return true;
                }
            }
        });
    }

    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * Resets both flags before loading. The retry listener and reload both come through here.
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject postData = new JSONObject();
            try {
                if (withHead) {
                    // With withHead, the common request parameters from ApiRequestParams are added
                    // as one JSON value under a single key.
                    postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiRequestParams.toJsonParams(getApplicationContext()));
                }
                // data must be a JSON object string, and its top-level keys are merged into
                // postData, replacing an equal key. For example, data {"a":1} adds a=1 beside the
                // head entry. If data is not valid JSON, the exception is printed and whatever was
                // already put is still posted.
                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject tmpData = new JSONObject(data);
                    Iterator<String> keyIterator = tmpData.keys();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        postData.put(key, tmpData.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJson(contentWebView, url, postData);
        } else { //使用get请求时
            // The GET path builds a string map: the head parameters serialized to text, and data
            // passed through unparsed.
            HashMap<String, String> params = new HashMap<>();
            if (withHead) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiRequestParams.toJsonParams(getApplicationContext()).toString());
            }
            if (data != null && !TextUtils.isEmpty(data)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }
            // With an empty map (withHead false, no data), the plain single-argument loadUrl is
            // used.
            if (params.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, params);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, params);
            }
        }
    }

    /**
     * When the timeout fires, it shows the error view and sets timeout so a later progress-100
     * does not replace it.
     */
    private void initTimeoutRunable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    Logger.forTag(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                //加载超时，显示错误页
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    /**
     * These four helpers skip null views, as happens after onDestroy, and skip views already in
     * the target state. The content view is hidden as INVISIBLE, while the error view is hidden as
     * GONE.
     */
    private void showContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Goes through the overridden finish, so the fade animation plays.
     */
    @Override
    public void close() {
        finish();
    }

    /**
     * Read by onResume and onPause.
     */
    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    /**
     * Read by onBackPressed together with loadSuccess and hasError.
     */
    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    /**
     * This callback and the following empty ones are no-ops in this dialog.
     */
    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    /**
     * Unlike retry, this neither shows the loading state nor rearms the timeout.
     */
    @Override
    public void reload() {
        postUrlData();
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    /**
     * No ad container exists in this dialog.
     */
    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Stays {0, 0} once the WebView is destroyed. Otherwise getLocationInWindow fills it with
        // the WebView's window coordinates.
        int[] location = new int[]{0, 0};
        if (contentWebView == null) {
            return location;
        }
        contentWebView.getLocationInWindow(location);
        return location;
    }

    @Override
    public String getPathId() {
        return null;
    }

    /**
     * The null check and the nulling make a second call a no-op. Both onDetachedFromWindow and
     * onDestroy call this.
     */
    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The page receives the back key only when it has taken it over and the last load
        // succeeded without error. Otherwise the default handling finishes the activity.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.runJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewHelper.runJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.runJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        // Releases the JavaScript interface bound in initWebViewInterface.
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;
        if (carNoDataView != null) {
            carNoDataView.setRetryListener(null);
            carNoDataView = null;
        }
        // Pending timeout callbacks are removed before the handler is dropped, so the runnable
        // cannot fire on a destroyed activity.
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    @Override
    public void showLoadingPage() {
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
        return "";
    }

    @Override
    public void setActionButtons(String shareData) {
    }

    /**
     * Plays the same fade pair that onCreate uses on entry.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }

    /**
     * Lets WebContainerCallback users reach this activity.
     */
    @Override public Activity getActivity() {
        return this;
    }
}
