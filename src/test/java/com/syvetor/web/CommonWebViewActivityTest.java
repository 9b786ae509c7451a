/*
 * Three Robolectric tests open a CommonWebViewActivity through WebPage, which try-with-resources
 * closes after each test. They drive the page by calling its bridge methods by name with JSON
 * arguments, then check what each call changed in the QuanWebView container and the covered action
 * bar. They also check that the menu's popup lists only the buttons from the latest call, and that
 * losing the renderer swaps in a new WebView that loads WebPage.URL again.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page opens its address in the app's web container, which the page's bridge calls drive. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * Each assertion follows its bridge call directly, with no looper idling in between, so every
     * call's effect is checked as soon as the call returns.
     */
    @Test
    public void webPageLoadsInTheContainerThatThePagesCallsDrive() throws Exception {
        try (WebPage page = WebPage.open()) {
            CommonWebViewActivity activity = page.activity();
            QuanWebView container = activity.findViewById(R.id.quan_webview);
            WebView webView = container.getWebView();
            // By the time open() returns, the container's WebView must already have loaded
            // WebPage.URL, and the page_loading view must start out visible.
            assertEquals(WebPage.URL, shadowOf(webView).getLastLoadedUrl());
            View loading = container.findViewById(R.id.page_loading);
            assertEquals(View.VISIBLE, loading.getVisibility());

            // hideLoadingPage and showLoadingPage switch the same page_loading view between GONE
            // and VISIBLE, and both are called with an empty JSON object.
            page.call("hideLoadingPage", "{}");
            assertEquals(View.GONE, loading.getVisibility());
            page.call("showLoadingPage", "{}");
            assertEquals(View.VISIBLE, loading.getVisibility());

            // Before enablePullToRefresh, pullToRefresh leaves the reload count at 0. After
            // enabling it, the same call reloads once, so the count goes from 0 to 1.
            page.call("pullToRefresh", "{}");
            assertEquals(0, shadowOf(webView).getReloadInvocations());
            page.call("enablePullToRefresh", "{\"\":true}");
            page.call("pullToRefresh", "{}");
            assertEquals(1, shadowOf(webView).getReloadInvocations());

            // the covered action bar's keys are hidden (""): one value is read as every setting, 1 = shown
            CommonCoveredActionBar coveredBar = activity.findViewById(R.id.covered_action_bar);
            page.call("updateCoveredTitleBar", "{\"\":1}");
            assertEquals(View.VISIBLE, coveredBar.getVisibility());
            // no status bar height is found here, so its spacer keeps the layout's height
            assertEquals(0, coveredBar.findViewById(R.id.view_status_bar).getLayoutParams().height);
            // The support action bar must be hidden while the covered bar is shown.
            assertFalse(activity.getSupportActionBar().isShowing());

            // With type 0, the single button gives exactly one child in the covered bar's menu
            // container, and that child's text view shows the src value "Rules".
            page.call("setActionButtons", "{\"type\":0,\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"rules()\"}]}");
            assertEquals(1, coveredBar.getMenuContainer().getChildCount());
            assertEquals("Rules", ((TextView) coveredBar.getMenuContainer().findViewById(R.id.text)).getText().toString());
        }
    }

    @Test
    public void theMoreButtonListsThePagesLatestButtons() throws Exception {
        try (WebPage page = WebPage.open()) {
            CommonCoveredActionBar coveredBar = page.activity().findViewById(R.id.covered_action_bar);
            // This call sets two buttons, and the next call sets one. The popup opened from the
            // menu's first child must then hold one row, which shows that the later call replaced
            // the earlier buttons instead of adding to them.
            page.call("setActionButtons", "{\"type\":1,\"buttons\":[{\"text\":\"Old rules\",\"javascript\":\"oldRules()\"},"
                    + "{\"text\":\"Old help\",\"javascript\":\"oldHelp()\"}]}");
            page.call("setActionButtons", "{\"type\":1,\"buttons\":[{\"text\":\"Rules\",\"javascript\":\"rules()\"}]}");

            coveredBar.getMenuContainer().getChildAt(0).performClick();
            // The list is the content view of the latest popup window that the application's
            // shadow recorded.
            LinearLayout list = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals(1, list.getChildCount());
            // Clicking the row evaluates JavaScript in the page's WebView. Only the end of the
            // evaluated string is checked, and it must end with the button's javascript value
            // rules().
            list.getChildAt(0).performClick();
            assertTrue(shadowOf(page.webView).getLastEvaluatedJavascript().endsWith("rules()"));
        }
    }

    @Test
    public void aRendererThatTheSystemKilledGetsANewWebViewInARelease() throws Exception {
        try (WebPage page = WebPage.open()) {
            QuanWebView container = page.activity().findViewById(R.id.quan_webview);
            WebView gone = container.getWebView();
            // didCrash false with exit priority 0 describes a renderer that the system ended, not
            // one that crashed.
            RenderProcessGoneDetail killed = new RenderProcessGoneDetail() {
                @Override
                public boolean didCrash() {
                    return false;
                }

                @Override
                public int rendererPriorityAtExit() {
                    return 0;
                }
            };

            // The client must return true for the loss, and the container must then hold a
            // different WebView that has loaded WebPage.URL again.
            assertTrue(shadowOf(gone).getWebViewClient().onRenderProcessGone(gone, killed));
            assertNotSame(gone, container.getWebView());
            assertEquals(WebPage.URL, shadowOf(container.getWebView()).getLastLoadedUrl());
        }
    }
}
