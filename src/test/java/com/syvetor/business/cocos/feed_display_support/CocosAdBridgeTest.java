package com.syvetor.business.cocos.feed_display_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** The game loads a reward video ad of a position, shows it, and hears each step of it. */
@RunWith(RobolectricTestRunner.class)
public class CocosAdBridgeTest {

    @Test
    public void gameLoadsShowsAndHearsARewardVideo() {
        GameAds.configure("101", 7);
        try (ActivityController<MainActivity> game = GameAds.openGame()) {
            int before = GameAds.scriptsToGame().size();
            GameAds.call("loadAdSdk", "{\"\":\"101\"}");
            // the status codes, under the hidden key: 1 loaded
            assertEquals(Arrays.asList("{\"\":1}"), GameAds.scriptsToGame().subList(before, GameAds.scriptsToGame().size()));
            GameAds.call("showAd", "{\"\":\"101\"}");
            // 4 shown, 8 reward granted, 7 video finished, 9 reward done, 6 closed
            List<String> steps = GameAds.scriptsToGame().subList(before + 1, GameAds.scriptsToGame().size());
            assertEquals(Arrays.asList("{\"\":4}", "{\"\":8}", "{\"\":7}", "{\"\":9}", "{\"\":6}"), steps);
        }
    }

    @Test
    public void aPositionWithoutAdsAnswersFailedAndShowsNothing() {
        try (ActivityController<MainActivity> game = GameAds.openGame()) {
            int before = GameAds.scriptsToGame().size();
            GameAds.call("loadAdSdk", "{\"\":\"no-config\"}");
            GameAds.call("showAd", "{\"\":\"no-config\"}");
            assertEquals(Arrays.asList("{\"\":2}"), GameAds.scriptsToGame().subList(before, GameAds.scriptsToGame().size()));
        }
    }
}
