/* Stand-in for the Kuaishou ad SDK's loader (com.kwad.sdk.api.KsLoadManager), which no registry serves.
 * Loads answer on the main thread with plain ads, or fail through onError (see KsStub). */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    /**
     * Gives a fixed empty string, where the real SDK returns a token for server bidding.
     */
    public String getBidRequestToken(KsScene scene) {
        return "";
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        KsStub.post(new Runnable() {
            @Override
            public void run() {
                // No request is made, unlike the real SDK's network load. The fail property is
                // read when the posted task runs, not when the load is called, and a success
                // always yields exactly one ad.
                if (KsStub.fail()) {
                    listener.onError(KsStub.ERROR_CODE, KsStub.ERROR_MSG);
                } else {
                    listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
                }
            }
        });
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        KsStub.post(new Runnable() {
            @Override
            public void run() {
                if (KsStub.fail()) {
                    listener.onError(KsStub.ERROR_CODE, KsStub.ERROR_MSG);
                } else {
                    listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd()));
                }
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        KsStub.post(new Runnable() {
            @Override
            public void run() {
                if (KsStub.fail()) {
                    listener.onError(KsStub.ERROR_CODE, KsStub.ERROR_MSG);
                } else {
                    List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
                    listener.onFullScreenVideoResult(ads);
                    listener.onFullScreenVideoAdLoad(ads);
                }
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        KsStub.post(new Runnable() {
            @Override
            public void run() {
                if (KsStub.fail()) {
                    listener.onError(KsStub.ERROR_CODE, KsStub.ERROR_MSG);
                } else {
                    // The count is fixed at one, to match the single ad passed next.
                    listener.onRequestResult(1);
                    listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
                }
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        KsStub.post(new Runnable() {
            @Override
            public void run() {
                if (KsStub.fail()) {
                    listener.onError(KsStub.ERROR_CODE, KsStub.ERROR_MSG);
                } else {
                    List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
                    listener.onRewardVideoResult(ads);
                    listener.onRewardVideoAdLoad(ads);
                }
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        KsStub.post(new Runnable() {
            @Override
            public void run() {
                if (KsStub.fail()) {
                    listener.onError(KsStub.ERROR_CODE, KsStub.ERROR_MSG);
                } else {
                    listener.onRequestResult(1);
                    listener.onSplashScreenAdLoad(new KsSplashScreenAd());
                }
            }
        });
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        KsStub.post(new Runnable() {
            @Override
            public void run() {
                if (KsStub.fail()) {
                    listener.onError(KsStub.ERROR_CODE, KsStub.ERROR_MSG);
                } else {
                    listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd()));
                }
            }
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }
}
