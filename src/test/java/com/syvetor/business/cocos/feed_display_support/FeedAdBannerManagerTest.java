/*
 * Drives the game's banner calls through GameAds on the main screen. loadAdView must report loaded
 * and then shown, and add one invisible child to the FeedAdContainerView layer; showAdView makes
 * that child visible, and hideAdView removes it.
 */
package com.syvetor.business.cocos.feed_display_support;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The game loads a banner ad into the layer over it, places it, shows it and takes it away. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdBannerManagerTest {

    @Test
    public void gameLoadsPlacesAndHidesABanner() {
        GameAds.configure("300", 10);
        try (ActivityController<MainActivity> game = GameAds.openGame()) {
            // The layer is found by walking the window's view tree, so the test needs neither its
            // id nor its place in the tree.
            FeedAdContainerView layer = findLayer(game.get().getWindow().getDecorView());
            // Scripts sent before the call are counted, so only the replies to this call are
            // compared.
            int before = GameAds.scriptsToGame().size();
            GameAds.call("loadAdView", "{\"\":\"300\"}");
            // the status codes, under the hidden key: 1 loaded, 4 shown (into the layer, not yet placed)
            assertEquals(Arrays.asList("{\"\":1}", "{\"\":4}"),
                    GameAds.scriptsToGame().subList(before, GameAds.scriptsToGame().size()));
            assertEquals(1, layer.getChildCount());
            View banner = layer.getChildAt(0);
            // Loading leaves the banner invisible until showAdView places it.
            assertEquals(View.INVISIBLE, banner.getVisibility());

            GameAds.call("showAdView", "{\"\":\"300\"}");
            assertEquals(View.VISIBLE, banner.getVisibility());
            GameAds.call("hideAdView", "{\"\":\"300\"}");
            assertEquals(0, layer.getChildCount());
        }
    }

    /**
     * Depth-first search that returns the first FeedAdContainerView in child order, or null when
     * the tree holds none.
     */
    private static FeedAdContainerView findLayer(View view) {
        if (view instanceof FeedAdContainerView) {
            return (FeedAdContainerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                FeedAdContainerView found = findLayer(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
