package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.vipgift.application.VipgiftAppDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import unnamed.ProviderRouter;

/** J20, J22: the web page opens its address in the app's web container, which the page's bridge calls drive. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    private static final String URL = "https://example.test/gift";

    @Before
    public void wireTheApp() {
        VipgiftAppDelegate delegate = new VipgiftAppDelegate();
        delegate.init(RuntimeEnvironment.getApplication());
        ProviderRouter.getInstance().setAppService(delegate);
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void webPageLoadsInTheContainerThatThePagesCallsDrive() throws Exception {
        try (ActivityController<CommonWebViewActivity> controller = Robolectric.buildActivity(CommonWebViewActivity.class,
                CommonWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), URL)).setup()) {
            CommonWebViewActivity activity = controller.get();
            QuanWebView page = activity.findViewById(R.id.quan_webview);
            WebView webView = page.getWebView();
            assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
            View loading = page.findViewById(R.id.page_loading);
            assertEquals(View.VISIBLE, loading.getVisibility());

            callFromPage(webView, "hideLoadingPage", "{}");
            assertEquals(View.GONE, loading.getVisibility());
            callFromPage(webView, "showLoadingPage", "{}");
            assertEquals(View.VISIBLE, loading.getVisibility());

            callFromPage(webView, "pullToRefresh", "{}");
            assertEquals(0, shadowOf(webView).getReloadInvocations());
            callFromPage(webView, "enablePullToRefresh", "{\"\":true}");
            callFromPage(webView, "pullToRefresh", "{}");
            assertEquals(1, shadowOf(webView).getReloadInvocations());

            // the covered action bar's keys are hidden (""): one value is read as every setting, 1 = shown
            CommonCoveredActionBar coveredBar = activity.findViewById(R.id.covered_action_bar);
            callFromPage(webView, "updateCoveredTitleBar", "{\"\":1}");
            assertEquals(View.VISIBLE, coveredBar.getVisibility());
            assertFalse(activity.getSupportActionBar().isShowing());

            callFromPage(webView, "setActionButtons", "{\"type\":0,\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"rules()\"}]}");
            assertEquals(1, coveredBar.getMenuContainer().getChildCount());
            assertEquals("Rules", ((TextView) coveredBar.getMenuContainer().findViewById(R.id.text)).getText().toString());
        }
    }

    /** A call as the page makes it, through the bridge object that the web view gives the page. */
    private static void callFromPage(WebView webView, String method, String args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, method, args, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
