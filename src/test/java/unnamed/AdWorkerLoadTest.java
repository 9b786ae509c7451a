/*
 * Robolectric tests of the app's ad loading around AdWorker. Before each case, startSdk runs j.a
 * with a default i and makes a fresh blank Activity. configure registers a one-item config for a
 * position, a worker is built for it, and the main looper is idled after each worker call so
 * callbacks reach RecordingAdListener. Other cases check container wrapping, a native ad's button
 * text and icon, AdPreloader's take-once cache, and PositionAdLoader's choice between a config's
 * first ad id and the fallback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.view.style.BannerContainerStyle;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.baiducore.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A GDT ad loaded through the app's AdWorkerFactory and worker, as AdWorker runs it; a native ad bound into
 * the app's container; the preload cache and a position's ad id. The GDT source type is matched against a hidden string, so "" here.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerLoadTest {

    /**
     * Recreated before each test, so every test's views and workers hang off a new activity.
     */
    private Activity activity;

    @Before
    public void startSdk() {
        j.a(RuntimeEnvironment.getApplication(), i.L().a());
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Registers, under positionId, a config with a single item whose ad id is "gdt-" plus
     * positionId. For example, configure("reward", 7) gives ad id gdt-reward with type 7.
     */
    private static void configure(String positionId, int gdtAdType) {
        PositionConfigBean config = new PositionConfigBean();
        config.getAdConfig().add(new PositionConfigBean.PositionConfigItem("", "gdt-" + positionId, gdtAdType));
        PositionConfigBean.put(positionId, config);
    }

    @Test
    public void gdtRewardVideoReachesTheAppsListener() {
        configure("reward", 7);
        RecordingAdListener listener = new RecordingAdListener();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("reward"), new AdWorkerParams(), listener);

        worker.z();
        shadowOf(Looper.getMainLooper()).idle();
        // After the load, exactly one event, loaded, may be recorded. The events after a(activity)
        // are checked as a subset, so their order and any extra events do not matter.
        assertEquals(Arrays.asList("loaded"), listener.events);
        // With type 7, the loader the worker holds must be a GdtRewardVideoWorker.
        assertTrue(worker.L() instanceof GdtRewardVideoWorker);
        // the network's eCPM in fen, as the worker reads it: 100 fen
        assertEquals(1.0, worker.S().d(), 0.001);

        worker.a(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.events.containsAll(Arrays.asList("showed", "rewarded", "closed")));
    }

    @Test
    public void nativeAdIsBoundIntoTheContainerAndItsClickReachesTheListener() {
        configure("native", 6);
        RecordingAdListener listener = new RecordingAdListener();
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(activity);
        // Type 6 with a banner container set in the params: after loading and showing, the ad's
        // views must sit inside container, which is where findAction searches.
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("native"), params, listener);

        worker.z();
        shadowOf(Looper.getMainLooper()).idle();
        worker.a(activity);
        shadowOf(Looper.getMainLooper()).idle();

        TextView action = findAction(container);
        assertNotNull(action);
        View parent = (View) action.getParent();
        // Walks up from the action view until it reaches a NativeAdContainer or the top of the
        // tree. Reaching the top leaves parent null, which fails the assertion below.
        while (parent != null && !(parent instanceof NativeAdContainer)) {
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        assertNotNull("the app's AdContainerWrapper puts the ad into the network's container", parent);
        assertTrue(listener.events.contains("showed"));

        // A click on the bound action must reach the listener as clicked once the looper has run.
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.events.contains("clicked"));
    }

    @Test
    public void theNetworksContainerTakesTheAdsPlaceAndSize() {
        BannerContainerStyle style = new BannerContainerStyle(activity, new FrameLayout(activity));
        ViewGroup ad = style.getContentView();
        ViewGroup root = (ViewGroup) ad.getParent();
        // The content view gets MATCH_PARENT by 300 px before wrapping. Afterwards root's first
        // child must be a NativeAdContainer with the same 300 height, so only the constructor's
        // effect is checked and the wrapper object itself is dropped.
        ad.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));

        new AdContainerWrapper(style);

        assertTrue(root.getChildAt(0) instanceof NativeAdContainer);
        assertEquals(300, root.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void aBaiduNativeAdsButtonSaysWhatItDoesAndItsIconIsTheImage() {
        // The response is built empty. The expected button text comes from the SDK's string
        // resource, and the expected icon URL is whatever a fresh NativeResponse reports.
        BaiduNativeAd ad = new BaiduNativeAd(new NativeResponse(), null);

        assertEquals(activity.getString(R.string.baidu_ad_btn_ad_detail), ad.getButtonText());
        assertEquals(new NativeResponse().getIconUrl(), ad.getIconUrl());
    }

    /**
     * Depth-first search for a TextView that has a click listener. The "X" filter applies only to
     * what a child's subtree returns, so a subtree whose first match reads exactly X is skipped
     * whole, while a root view that matches is returned unfiltered.
     */
    private static TextView findAction(View view) {
        if (view instanceof TextView && view.hasOnClickListeners()) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                TextView found = findAction(group.getChildAt(k));
                if (found != null && !"X".contentEquals(found.getText())) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void preloadedAdIsKeptForItsPositionUntilTaken() {
        // Type 13 must preload a RewardVideoAdWorker. getLoader leaves it cached, because the
        // following take still returns the same object, and takeLoader removes it, so a second
        // take returns null.
        configure("preload", 13);
        AdPreloader preloader = AdPreloader.getInstance();

        preloader.preload(activity, new SceneAdRequest("preload"));
        shadowOf(Looper.getMainLooper()).idle();

        AdLoader cached = preloader.getLoader("preload");
        assertTrue(cached instanceof RewardVideoAdWorker);
        assertSame(cached, preloader.takeLoader("preload"));
        assertNull(preloader.takeLoader("preload"));
    }

    @Test
    public void positionLoaderHandsTheFirstAdIdOrTheFallback() {
        List<String> adIds = new ArrayList<>();
        PositionAdLoader loader = new PositionAdLoader("position", new PositionAdLoader.AbstractAdRequestCallback() {
            @Override
            public void onAdIdReady(String adId) {
                adIds.add(adId);
            }
        });
        loader.setFallbackAdId("fallback");
        PositionConfigBean config = new PositionConfigBean();
        config.getAdConfig().add(new PositionConfigBean.PositionConfigItem("", "first", 6));
        config.getAdConfig().add(new PositionConfigBean.PositionConfigItem("", "second", 6));

        // The first config has items first and second, and only its first id is handed on. The
        // second config is empty, so the fallback is handed instead. The looper is idled before
        // the list is read, which gives [first, fallback].
        loader.onConfigLoaded(config);
        loader.onConfigLoaded(new PositionConfigBean());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("first", "fallback"), adIds);
    }
}
