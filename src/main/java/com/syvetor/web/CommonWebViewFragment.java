/*
 * Hosts one web page in the app's web container and answers the page's container calls, mostly by
 * handing them on to the container view or the host activity. onCreateView builds the view,
 * connects the container's listeners to three flag fields, registers for EventBus events and then
 * loads the address. Those flags are shared state read later: the login flag by onAccountEvent,
 * the resume/pause flag by onResume and onPause, and the back-press flag by onBackPressed. The
 * covered action bar reports its visibility back here, and that visibility is copied onto the
 * host's own title bar.
 */
package com.syvetor.web;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.StatusBarLightModeHelper;
import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.fragment.LayoutBaseFragment;
import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebContainerCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A web page of the app: loads its address in the app's web container ({@link QuanWebView}), which gives the page
 * its JavaScript bridge, loading and error pages and pull to refresh; a page that asks for one gets the covered
 * action bar with its buttons.
 */
public class CommonWebViewFragment extends LayoutBaseFragment implements WebContainerCallback, CommonCoveredActionBar.ActionBarListener {
    /**
     * Set once at construction and loaded a single time, in onCreateView.
     */
    private final String url;
    /**
     * Null until onCreateView and null again after onDestroy. Callbacks that do not test it must
     * only run between those two calls.
     */
    private QuanWebView quanWebView;
    private CommonCoveredActionBar coveredActionBar;
    private ActionBarButtonController actionBarButtonController;
    /**
     * Written only by enableOnBackPressed. When true, a back press with no web history is still
     * consumed and handed to the page.
     */
    private boolean takeOverBackPressed;
    /**
     * Written only by the container's reload-on-login listener set in onCreateView. onAccountEvent
     * reads it.
     */
    private boolean reloadWhenLogin;
    /**
     * Written only by the container's resume/pause listener set in onCreateView. It decides
     * whether host lifecycle changes reach the web view.
     */
    private boolean callbackWhenResumeAndPause;

    public CommonWebViewFragment(String url) {
        this.url = url;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.web_fragment_common_webview, container, false);
        quanWebView = root.findViewById(R.id.quan_webview);
        coveredActionBar = root.findViewById(R.id.covered_action_bar);
        // This fragment is passed as the listener, so the bar's show and hide callbacks arrive in
        // onCoveredShown and onCoveredHidden.
        coveredActionBar.setup(null, this);
        // The bar's back arrow goes through the host's onBackPressed, so it follows the same path
        // as the system back key.
        coveredActionBar.setBackClickListener(v -> getHostActivity().onBackPressed());
        actionBarButtonController = new ActionBarButtonController(inflater.getContext());
        // Each scroll offset of the page is handed to the covered action bar.
        quanWebView.setScrollListener(coveredActionBar::setScrollOffset);
        quanWebView.setReloadOnLoginListener(enable -> reloadWhenLogin = enable);
        quanWebView.setResumePauseListener(enable -> callbackWhenResumeAndPause = enable);
        // Must be set before loadUrl so that bridge calls made while the page loads can reach this
        // fragment.
        quanWebView.setWebContainerCallback(this);
        // Registered before the load so that events during loading are received. It is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        quanWebView.loadUrl(url, true);
        return root;
    }

    /**
     * Delivered on the main thread. Any account event reloads the page, but only while the page
     * has turned reload-on-login on.
     */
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

    /**
     * Web history is checked first, then the page's takeover flag. For example, with empty history
     * and the flag off, this returns false and the host handles back itself.
     */
    @Override
    public boolean onBackPressed() {
        if (quanWebView != null && quanWebView.canGoBack()) {
            quanWebView.goBack();
            return true;
        }
        if (takeOverBackPressed && quanWebView != null) {
            // the page's back-press call, as CommonDialogWebViewActivity makes it (its script is hidden there)
            WebViewHelper.runJavascript((BaseWebView) quanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return takeOverBackPressed;
    }

    /**
     * Only forwarded when the page enabled resume/pause callbacks through the container listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumeAndPause) {
            quanWebView.resumeWebView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumeAndPause) {
            quanWebView.pauseWebView();
        }
    }

    /**
     * Unregistering first keeps late events from reloading a destroyed view. Nulling the field
     * turns the null-checking methods into no-ops.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        actionBarButtonController.release();
        if (quanWebView != null) {
            quanWebView.destroy();
            quanWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return getHostActivity();
    }

    /**
     * Finishes the whole host activity, not only this fragment.
     */
    @Override
    public void close() {
        getHostActivity().finish();
    }

    @Override
    public void reload() {
        if (quanWebView != null) {
            quanWebView.reload();
        }
    }

    /**
     * Only forwarded here. callbackWhenResumeAndPause changes only when the container reports back
     * through the listener set in onCreateView.
     */
    @Override
    public void enableOnResumeOnPause(boolean enable) {
        quanWebView.enableOnResumeOnPause(enable);
    }

    /**
     * This is the only writer of takeOverBackPressed.
     */
    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        quanWebView.enablePullToRefresh(enable);
    }

    @Override
    public void pullToRefresh() {
        quanWebView.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        quanWebView.onRefreshComplete();
    }

    /**
     * Forwarded like the resume/pause switch. reloadWhenLogin only follows the container's
     * listener.
     */
    @Override
    public void enableReloadWhenLogin(boolean enable) {
        quanWebView.enableReloadWhenLogin(enable);
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        quanWebView.enableUploadAdSdkStatistic(enable);
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void showLoadingPage() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        quanWebView.hideLoadingPage();
    }

    /**
     * Only hosts that are BaseLoadingActivity show a dialog. Any other host makes this silently do
     * nothing.
     */
    @Override
    public void showLoadingDialog() {
        if (getHostActivity() instanceof BaseLoadingActivity) {
            ((BaseLoadingActivity) getHostActivity()).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getHostActivity() instanceof BaseLoadingActivity) {
            ((BaseLoadingActivity) getHostActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void updateCoveredActionBar(JSONObject actionBar) {
        coveredActionBar.applyConfig(actionBar);
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    /**
     * Returns an empty string once the fragment is destroyed.
     */
    @Override
    public String getWebviewTitle() {
        return quanWebView == null ? "" : quanWebView.getWebView().getTitle();
    }

    /**
     * The JSON text is parsed into an ActionBarButtonList and bound into the covered bar's menu
     * container, together with the web view.
     */
    @Override
    public void setActionButtons(String buttons) {
        actionBarButtonController.bind(JSON.parseObject(buttons, ActionBarButtonList.class),
                coveredActionBar.getMenuContainer(), (BaseWebView) quanWebView.getWebView());
    }

    @Override
    public void onStatusBarStyleChanged(boolean lightStyle) {
        // The flag is inverted. A light style of true is passed on as false.
        StatusBarLightModeHelper.setLightStatusBar(getHostActivity(), !lightStyle);
    }

    @Override
    public void onCoveredShown(int visibility) {
        setTitleBarVisibility(visibility);
    }

    @Override
    public void onCoveredHidden(int visibility) {
        setTitleBarVisibility(visibility);
    }

    /** The host's own title bar: hidden while the covered action bar shows, and back when it goes. */
    private void setTitleBarVisibility(int visibility) {
        // titleBar is null when the host is not an AppCompatActivity or has no support action bar.
        // Nothing happens in that case.
        ActionBar titleBar = getHostActivity() instanceof AppCompatActivity
                ? ((AppCompatActivity) getHostActivity()).getSupportActionBar() : null;
        if (titleBar == null) {
            return;
        }
        // VISIBLE shows the title bar. INVISIBLE and GONE both hide it.
        if (visibility == View.VISIBLE) {
            titleBar.show();
        } else {
            titleBar.hide();
        }
    }
}
