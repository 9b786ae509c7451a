package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web page opens its address in the app's web container, which the page's bridge calls drive. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void webPageLoadsInTheContainerThatThePagesCallsDrive() throws Exception {
        try (WebPage page = WebPage.open()) {
            CommonWebViewActivity activity = page.activity();
            QuanWebView container = activity.findViewById(R.id.quan_webview);
            WebView webView = container.getWebView();
            assertEquals(WebPage.URL, shadowOf(webView).getLastLoadedUrl());
            View loading = container.findViewById(R.id.page_loading);
            assertEquals(View.VISIBLE, loading.getVisibility());

            page.call("hideLoadingPage", "{}");
            assertEquals(View.GONE, loading.getVisibility());
            page.call("showLoadingPage", "{}");
            assertEquals(View.VISIBLE, loading.getVisibility());

            page.call("pullToRefresh", "{}");
            assertEquals(0, shadowOf(webView).getReloadInvocations());
            page.call("enablePullToRefresh", "{\"\":true}");
            page.call("pullToRefresh", "{}");
            assertEquals(1, shadowOf(webView).getReloadInvocations());

            // the covered action bar's keys are hidden (""): one value is read as every setting, 1 = shown
            CommonCoveredActionBar coveredBar = activity.findViewById(R.id.covered_action_bar);
            page.call("updateCoveredTitleBar", "{\"\":1}");
            assertEquals(View.VISIBLE, coveredBar.getVisibility());
            assertFalse(activity.getSupportActionBar().isShowing());

            page.call("setActionButtons", "{\"type\":0,\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"rules()\"}]}");
            assertEquals(1, coveredBar.getMenuContainer().getChildCount());
            assertEquals("Rules", ((TextView) coveredBar.getMenuContainer().findViewById(R.id.text)).getText().toString());
        }
    }
}
