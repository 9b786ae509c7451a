package com.syvetor.business.cocos.feed_display_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.global.AdSourceType;
import com.syvetor.business.statistics.AdStatistics;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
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
    public void aShownRewardVideoCountsAShowAndNoClick() throws Exception {
        GameAds.configure("102", 7);
        // the position is a reward video position (AdSourceType.REWARD_VIDEO), which the statistics count
        PositionConfigBean.get("102").getAdConfig().get(0).setAdPositionType(AdSourceType.REWARD_VIDEO.type);
        try (ActivityController<MainActivity> game = GameAds.openGame()) {
            int clicks = count("clickCount");
            int shows = count("showCount");
            GameAds.call("loadAdSdk", "{\"\":\"102\"}");
            GameAds.call("showAd", "{\"\":\"102\"}");
            assertEquals(shows + 1, count("showCount"));
            assertEquals(clicks, count("clickCount"));
        }
    }

    /** The statistics' counters (their stored keys are hidden, so the counts are read where they are kept). */
    private static int count(String name) throws Exception {
        Field field = AdStatistics.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(null);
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
