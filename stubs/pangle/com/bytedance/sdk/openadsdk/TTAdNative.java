/* Stand-in for the Pangle (CSJ) ad SDK's loader (com.bytedance.sdk.openadsdk.TTAdNative), which no registry serves.
 * Loads answer on the main thread with plain ads, or fail through onError / onSplashLoadFail (see TTStub). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    /**
     * Always hands back exactly one ad, whatever ad count the AdSlot asks for, whereas the SDK can
     * return several.
     */
    private void loadExpress(final AdSlot adSlot, final NativeExpressAdListener listener) {
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (TTStub.fail()) {
                    listener.onError(TTStub.ERROR_CODE, TTStub.ERROR_MSG);
                } else {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
                }
            }
        });
    }

    public void loadDrawFeedAd(AdSlot adSlot, final DrawFeedAdListener listener) {
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (TTStub.fail()) {
                    listener.onError(TTStub.ERROR_CODE, TTStub.ERROR_MSG);
                } else {
                    listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd()));
                }
            }
        });
    }

    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (TTStub.fail()) {
                    listener.onError(TTStub.ERROR_CODE, TTStub.ERROR_MSG);
                } else {
                    listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd()));
                }
            }
        });
    }

    public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (TTStub.fail()) {
                    listener.onError(TTStub.ERROR_CODE, TTStub.ERROR_MSG);
                } else {
                    listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd()));
                }
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (TTStub.fail()) {
                    listener.onError(TTStub.ERROR_CODE, TTStub.ERROR_MSG);
                } else {
                    // Both cached callbacks fire right after the load, in the same post with no
                    // download in between, while the SDK reports caching only once the video has
                    // been fetched.
                    TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                    listener.onFullScreenVideoAdLoad(ad);
                    listener.onFullScreenVideoCached();
                    listener.onFullScreenVideoCached(ad);
                }
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (TTStub.fail()) {
                    listener.onError(TTStub.ERROR_CODE, TTStub.ERROR_MSG);
                } else {
                    TTRewardVideoAd ad = new TTRewardVideoAd();
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                }
            }
        });
    }

    /**
     * The adSlot and timeout arguments are ignored in this stub, so a slow load never turns into a
     * timeout failure. onSplashRenderFail is never called here.
     */
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (TTStub.fail()) {
                    listener.onSplashLoadFail(new CSJAdError(TTStub.ERROR_CODE, TTStub.ERROR_MSG));
                } else {
                    listener.onSplashLoadSuccess();
                    listener.onSplashRenderSuccess(new CSJSplashAd(context));
                }
            }
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
