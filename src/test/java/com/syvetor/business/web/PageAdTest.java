/*
 * Exercises the page's ad bridge calls: a reward video with its tip, a banner layer over the page,
 * and the reward popup with its own banner. configure registers an in-process position config
 * before the bridge loads that position. find walks the activity's view tree to reach the ad views
 * the bridge adds. Each test opens its own WebPage in try-with-resources so the activity is closed
 * afterwards.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.syvetor.business.R;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page's ads: a reward video with its tip bar, a banner over the page, the reward popup with its banner. */
@RunWith(RobolectricTestRunner.class)
public class PageAdTest {

    /**
     * Registers one ad item for the position, which must happen before the load call for that id.
     * For example, configure("101", 7) gives position 101 a single item with source "gdt-101" and
     * type 7.
     */
    private static void configure(String positionId, int adType) {
        PositionConfigBean config = new PositionConfigBean();
        config.getAdConfig().add(new PositionConfigBean.PositionConfigItem("", "gdt-" + positionId, adType));
        PositionConfigBean.put(positionId, config);
    }

    /**
     * Depth-first, parent before children, returning the first view of the type or null if there
     * is none. A container nested in the decor view's content frame is returned before any later
     * sibling is visited.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pageLoadsAndShowsAVideoAdUnderItsTip() throws Exception {
        configure("101", 7);
        try (WebPage page = WebPage.open()) {
            // Loading has to come before showAd; the show call in this test relies on the ad this
            // load produced.
            page.call("loadAdSdk", "{\"\":\"101\"}");
            // the page hears the loaded ad (one hidden key holds every field: the last written, the ad's eCPM)
            assertEquals("{\"\":1}", page.answer());
            page.call("showAd", "{\"\":\"101\"}");
            AdTipView tip = find(page.activity().getWindow().getDecorView(), AdTipView.class);
            assertEquals("101\n101", tip.getText().toString());
        }
    }

    @Test
    public void pageLoadsPlacesAndHidesABannerOverThePage() throws Exception {
        configure("300", 10);
        try (WebPage page = WebPage.open()) {
            // The layer is looked up before loading because the bridge adds the banner as its
            // first child. Loading leaves that child INVISIBLE, showing makes it VISIBLE, and
            // hiding removes it, leaving zero children.
            FeedAdContainerView layer = find(page.activity().getWindow().getDecorView(), FeedAdContainerView.class);
            page.call("loadAdView", "{\"\":\"300\"}");
            assertEquals(View.INVISIBLE, layer.getChildAt(0).getVisibility());
            page.call("showAdView", "{\"\":\"300\"}");
            assertEquals(View.VISIBLE, layer.getChildAt(0).getVisibility());
            page.call("hideAdView", "{\"\":\"300\"}");
            assertEquals(0, layer.getChildCount());
        }
    }

    @Test
    public void pageShowsTheRewardPopupWithItsBannerAndHearsItsButton() throws Exception {
        configure("500", 10);
        try (WebPage page = WebPage.open()) {
            // Preloading attaches the popup still GONE, with its banner container already holding
            // one ad view.
            page.call("preloadAdDialog", "{\"\":\"500\"}");
            AdDialogView dialog = find(page.activity().getWindow().getDecorView(), AdDialogView.class);
            assertEquals(View.GONE, dialog.getVisibility());
            ViewGroup banner = dialog.findViewById(R.id.fl_banner_container);
            assertEquals(1, banner.getChildCount());

            page.call("showAdDialog", "{\"title\":\"Bonus\",\"btnTopText\":\"Take it\",\"canClose\":1,\"adPosition\":\"500\"}");
            assertEquals(View.VISIBLE, dialog.getVisibility());
            assertEquals("Bonus", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            // Idling runs the main-looper work the click queued, so the page's answer is in place
            // before it is read.
            dialog.findViewById(R.id.tv_btn).performClick();
            WebPage.idle();
            // The answer carries the button text passed as btnTopText in the show call.
            assertEquals("{\"\":\"Take it\"}", page.answer());

            page.call("closeAdDialog", "{}");
            assertEquals(View.GONE, dialog.getVisibility());
        }
    }

    @Test
    public void theRewardPopupsBannerShowsAgainAfterAPopupWithoutOne() throws Exception {
        configure("500", 10);
        try (WebPage page = WebPage.open()) {
            page.call("preloadAdDialog", "{\"\":\"500\"}");
            AdDialogView dialog = find(page.activity().getWindow().getDecorView(), AdDialogView.class);
            ViewGroup banner = dialog.findViewById(R.id.fl_banner_container);

            // An empty adPosition shows the popup with its banner GONE. The next show with a
            // position must make the banner VISIBLE again, so the banner's visibility has to be
            // set on every show.
            page.call("showAdDialog", "{\"title\":\"Bonus\",\"canClose\":1,\"adPosition\":\"\"}");
            assertEquals(View.GONE, banner.getVisibility());
            page.call("closeAdDialog", "{}");
            page.call("showAdDialog", "{\"title\":\"Bonus\",\"canClose\":1,\"adPosition\":\"500\"}");
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }
}
