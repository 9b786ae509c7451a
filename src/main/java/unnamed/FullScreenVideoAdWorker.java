/*
 * Loads and shows a full-screen video ad through the TTAdSdk ad library, reporting each stage to
 * the host's IAdListener. loadAd requests an ad for the slot built by createAdSlot; on success the
 * callback stores the ad, passes its media extra info to onS2sNoticeResponse, attaches download
 * and interaction listeners, and only then reports onAdLoaded, while on error it moves to the next
 * source and records the failure. doShow uses the stored ad and listener, so it does nothing until
 * a load has succeeded, and destroy clears the ad again. getAdvertisersInformation reads a JSON
 * object out of the loaded ad by reflection, so it also needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.VideoTipsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告
 */
public class FullScreenVideoAdWorker extends CsjBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs and null again after destroy; doShow checks it, but
     * getMediaExtraJson does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so doShow can attach the same listener again right
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns getMediaExtraJson's result unchanged, so any reflection failure, or a null ad before
     * loading, reaches the caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        Object information = this.getMediaExtraJson();
        long end = System.currentTimeMillis();
        if (end - start > 1685342799533L) {
            System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return information;
    }

    /**
     * Passes every argument straight to the base loader and adds no state of its own; both fields
     * start as null.
     */
    public FullScreenVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String extraParam) {
            super(context, source, item, listener, params, extraParam);

    }

    /**
     * Asks the SDK's ad manager for a bidding token built from a fresh slot from createAdSlot, the
     * same way loadAd builds the slot it loads.
     */
    @Override
    protected String getBiddingToken2() {
        long start = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.createAdSlot(), true, 8);
        long end = System.currentTimeMillis();
        if (end - start > 1685342799533L) {
            System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The SDK answers this request through the anonymous listener below, and its callbacks
        // reach the worker's state through FullScreenVideoAdWorker.this.
        this.createAdNative2().loadFullScreenVideoAd(this.createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            // On failure the log line and the failure stat both carry the SDK's error code and
            // message, and loadNext is called before the stat is recorded.
            public void onError(int code, String message) {
                    long start = System.currentTimeMillis();
                    AppLogger.error(FullScreenVideoAdWorker.this.AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + code + StringDecoder.decode(new byte[0], new byte[0]) + message);
                    FullScreenVideoAdWorker.this.loadNext();
                    FullScreenVideoAdWorker.this.loadFailStat(code + StringDecoder.decode(new byte[0], new byte[0]) + message);
                    long end = System.currentTimeMillis();
                    if(end - start > 1685342799532L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
                    }
            }

            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    long start = System.currentTimeMillis();
                    AppLogger.info(FullScreenVideoAdWorker.this.AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.positionId);
                    // The ad is stored first because the next steps read it back through the field
                    // rather than through the parameter.
                    FullScreenVideoAdWorker.this.fullScreenVideoAd = ad;
                    // Hands the ad's media extra info to the base class's server-to-server notice
                    // handling before the host learns that the ad is ready.
                    FullScreenVideoAdWorker.this.onS2sNoticeResponse(FullScreenVideoAdWorker.this.fullScreenVideoAd.getMediaExtraInfo());
                    FullScreenVideoAdWorker.this.fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdWorker.this));
                    // Each interaction callback logs, forwards to adListener when one is set, and
                    // for show and complete also updates the shared VideoTipsController.
                    FullScreenVideoAdWorker.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        public void onAdShow() {
                            long start = System.currentTimeMillis();
                            AppLogger.info(FullScreenVideoAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.positionId);
                            if(FullScreenVideoAdWorker.this.adListener != null) {
                                FullScreenVideoAdWorker.this.adListener.onAdShowed();
                            }

                            // Uses an empty string when no params were given, so onVideoShow never
                            // receives null from this path.
                            String videoTips = FullScreenVideoAdWorker.this.params != null ? FullScreenVideoAdWorker.this.params.getVideoTips() : "";
                            VideoTipsController.getInstance(FullScreenVideoAdWorker.this.application).onVideoShow(videoTips);
                            long end = System.currentTimeMillis();
                            if(end - start > 1685342799532L) {
                                System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        public void onAdVideoBarClick() {
                            long start = System.currentTimeMillis();
                            AppLogger.info(FullScreenVideoAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if(FullScreenVideoAdWorker.this.adListener != null) {
                                FullScreenVideoAdWorker.this.adListener.onAdClicked();
                            }

                            long end = System.currentTimeMillis();
                            if(end - start > 1685342799532L) {
                                System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        public void onAdClose() {
                            long start = System.currentTimeMillis();
                            AppLogger.info(FullScreenVideoAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if(FullScreenVideoAdWorker.this.adListener != null) {
                                // One close event from the SDK produces two host callbacks,
                                // onRewardFinish first and then onAdClosed; this listener has no
                                // separate reward callback.
                                FullScreenVideoAdWorker.this.adListener.onRewardFinish();
                                FullScreenVideoAdWorker.this.adListener.onAdClosed();
                            }

                            long end = System.currentTimeMillis();
                            if(end - start > 1685342799532L) {
                                System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        // Reports the end of playback both to the host and to VideoTipsController;
                        // a skipped video takes onSkippedVideo instead and reaches neither call
                        // here.
                        public void onVideoComplete() {
                            long start = System.currentTimeMillis();
                            AppLogger.info(FullScreenVideoAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if(FullScreenVideoAdWorker.this.adListener != null) {
                                FullScreenVideoAdWorker.this.adListener.onVideoFinish();
                            }

                            VideoTipsController.getInstance(FullScreenVideoAdWorker.this.application).onVideoComplete();
                            long end = System.currentTimeMillis();
                            if(end - start > 1685342799532L) {
                                System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }

                        public void onSkippedVideo() {
                            long start = System.currentTimeMillis();
                            AppLogger.info(FullScreenVideoAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                            if(FullScreenVideoAdWorker.this.adListener != null) {
                                FullScreenVideoAdWorker.this.adListener.onSkippedVideo();
                            }

                            long end = System.currentTimeMillis();
                            if(end - start > 1685342799532L) {
                                System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded is sent, so a host that shows the
                    // ad right away still gets show, click and close events.
                    FullScreenVideoAdWorker.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdWorker.this.interactionListener);
                    if(FullScreenVideoAdWorker.this.adListener != null) {
                        FullScreenVideoAdWorker.this.adListener.onAdLoaded();
                    }

                    long end = System.currentTimeMillis();
                    if(end - start > 1685342799532L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
                    }
            }

            // The no-argument cached callback only logs and changes no state.
            public void onFullScreenVideoCached() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(FullScreenVideoAdWorker.this.AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[0], new byte[0]));
                    long end = System.currentTimeMillis();
                    if(end - start > 1685342799532L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
                    }
            }

            // The cached callback that receives the ad does nothing beyond its timing check; the
            // ad from onFullScreenVideoAdLoad is the one kept.
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    long start = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    if(end - start > 1685342799532L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
                    }
            }
        });
        long end = System.currentTimeMillis();
        if(end - start > 1685342799533L) {
            System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Always reports false for this worker.
     */
    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        boolean video = false;
        long end = System.currentTimeMillis();
        if(end - start > 1685342799533L) {
            System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return video;
    }

    /**
     * Does nothing when no ad has loaded yet, after destroy, or when activity is null, so the host
     * gets no show callback in those cases.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if(this.fullScreenVideoAd != null && activity != null) {
            // A new download listener and the stored interaction listener are attached again right
            // before showing, in place of the ones set at load time.
            this.fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Shows with the GAME_GIFT_BONUS scene and a null scene description.
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        long end = System.currentTimeMillis();
        if(end - start > 1685342799533L) {
            System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Runs the base class cleanup first, then drops the ad, which turns later doShow calls into
     * no-ops and makes getMediaExtraJson fail with a NullPointerException.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if(this.fullScreenVideoAd != null) {
            this.fullScreenVideoAd = null;
        }

        long end = System.currentTimeMillis();
        if(end - start > 1685342799533L) {
            System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Classifies this worker's source as INTERACTION.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long end = System.currentTimeMillis();
        if(end - start > 1685342799533L) {
            System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return type;
    }

    // 通过反射读取广告对象内部字段，并调用其方法取得 JSON 信息
    protected JSONObject getMediaExtraJson() throws Throwable {
        long start = System.currentTimeMillis();
        // getDeclaredField looks only at fields declared on the ad's exact runtime class, not on
        // its superclasses, and throws NoSuchFieldException when no field with that name is there.
        Field field = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
        // Needed because the field may be private; without it field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        // If the field holds null, the getClass call on the next line throws a
        // NullPointerException.
        Object inner = field.get(this.fullScreenVideoAd);
        // Passing no parameter types means only a method with that name and no parameters matches;
        // otherwise NoSuchMethodException is thrown.
        Method method = inner.getClass().getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]));
        // Exceptions thrown inside the invoked method arrive wrapped in InvocationTargetException,
        // and a result that is not a JSONObject fails the cast with ClassCastException.
        JSONObject json = (JSONObject)method.invoke(inner);
        long end = System.currentTimeMillis();
        if(end - start > 1685342799533L) {
            System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return json;
    }
}
