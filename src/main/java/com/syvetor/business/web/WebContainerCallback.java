/*
 * Lists what a hosting page must give a web view's script bridge: its activity, and loading page
 * and dialog control. It also covers switches for pull-to-refresh, reload on login, lifecycle and
 * back-key forwarding and ad statistics, and actions such as refresh, reload and close. Last come
 * data such as the title, ids, the feed ad container and the web view's position on screen.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/** The page that hosts a web view; the page's JS interface (BaseWebInterface) drives it through this. */
public interface WebContainerCallback {

    Activity getActivity();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void close();

    void reload();

    void setActionButtons(String buttons);

    void updateCoveredActionBar(JSONObject object);

    void updateTipStatus(int num);

    String getPathId();

    String getPushArriveId();

    String getWebviewTitle();

    FeedAdContainerView getFeedAdContainer();

    int[] getWebViewLocationOnScreen();
}
