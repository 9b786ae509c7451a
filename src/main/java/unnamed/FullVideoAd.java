/*
 * Requests, holds and displays a full-screen video ad from the openadsdk SDK for one ad position,
 * as a bidding loader built on CsjBiddingAdLoader. buildAdSlot makes the request settings shared
 * by the bidding-token call and by loadAd. On a successful load, the callback stores the returned
 * ad and a new interaction listener in the two fields, and doShow later reads both to put the ad
 * on screen. Until a load has succeeded, doShow does nothing and getExtraInfoJson fails. SDK
 * events reach the inherited adListener only when that listener is non-null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.polestar.core.adcore.ad.controller.VideoTipsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class FullVideoAd extends CsjBiddingAdLoader {
    /**
     * Set only by the load callback; stays null until a load succeeds, which makes doShow a no-op
     * and makes getExtraInfoJson throw NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached again in doShow, so the same event forwarding
     * stays in place for whatever happens between load and show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the loaded ad's extra-info JSON through getExtraInfoJson; reflection errors and a
     * missing ad are not caught here and reach the caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraInfoJson = getExtraInfoJson();
        long dValue = System.currentTimeMillis() - currentTimeMillis;
        if (dValue > 1685342799532L) {
            System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfoJson;
    }

    /**
     * Passes every argument to CsjBiddingAdLoader unchanged; that base class holds the position
     * id, scene id, listener and params that the other methods read.
     */
    public FullVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    /**
     * Gets the bidding token from the SDK for a slot built with the same settings as the real load
     * request, so the bid and the later load describe the same placement.
     */
    @Override
    protected String getBiddingToken2() {
        long currentTimeMillis = System.currentTimeMillis();
        // The slot comes from buildAdSlot, so a bidAdm already set at this point is also placed in
        // the slot used for the token.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long dValue = System.currentTimeMillis() - currentTimeMillis;
        if (dValue > 1685342799532L) {
            System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts an asynchronous load. This method returns right after the request is handed to the
     * SDK, and the outcome arrives later in one of the callbacks below.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // On failure, logs the SDK error code and message, moves on to the next source, and
            // then records the failure with the code and message joined into one string.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.error(FullVideoAd.this.AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullVideoAd.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullVideoAd.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // loadNext runs before the failure is recorded, so the fallback is not held up by
                // the stat call.
                FullVideoAd.this.loadNext();
                FullVideoAd.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long dValue = System.currentTimeMillis() - currentTimeMillis2;
                if (dValue > 1685342799531L) {
                    System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On success, keeps the ad and its request ids, attaches the download and interaction
            // listeners, and only after that reports onAdLoaded, so a listener that shows the ad
            // at once finds it fully set up.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.info(FullVideoAd.this.AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullVideoAd.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullVideoAd.this.positionId);
                FullVideoAd.this.fullScreenVideoAd = ad;
                FullVideoAd fullVideoAd = FullVideoAd.this;
                // Request ids come from the ad's media extra info, which is read after the field
                // is set, because the call goes through the stored field.
                fullVideoAd.setRequestIds(fullVideoAd.fullScreenVideoAd.getMediaExtraInfo());
                FullVideoAd.this.fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullVideoAd.this));
                FullVideoAd.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdShow() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLogger.info(FullVideoAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + FullVideoAd.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullVideoAd.this.positionId);
                        if (FullVideoAd.this.adListener != null) {
                            FullVideoAd.this.adListener.onAdShowed();
                        }
                        VideoTipsController.getInstance(FullVideoAd.this.application).showVideoTips(FullVideoAd.this.params != null ? FullVideoAd.this.params.getVideoTips() : "");
                        long dValue2 = System.currentTimeMillis() - currentTimeMillis3;
                        if (dValue2 > 1685342799531L) {
                            System.out.println(dValue2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdVideoBarClick() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLogger.info(FullVideoAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullVideoAd.this.adListener != null) {
                            FullVideoAd.this.adListener.onAdClicked();
                        }
                        long dValue2 = System.currentTimeMillis() - currentTimeMillis3;
                        if (dValue2 > 1685342799531L) {
                            System.out.println(dValue2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdClose() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLogger.info(FullVideoAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullVideoAd.this.adListener != null) {
                            FullVideoAd.this.adListener.onRewardFinish();
                            FullVideoAd.this.adListener.onAdClosed();
                        }
                        long dValue2 = System.currentTimeMillis() - currentTimeMillis3;
                        if (dValue2 > 1685342799531L) {
                            System.out.println(dValue2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onVideoComplete() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLogger.info(FullVideoAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullVideoAd.this.adListener != null) {
                            FullVideoAd.this.adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(FullVideoAd.this.application).onVideoComplete();
                        long dValue2 = System.currentTimeMillis() - currentTimeMillis3;
                        if (dValue2 > 1685342799531L) {
                            System.out.println(dValue2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onSkippedVideo() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLogger.info(FullVideoAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullVideoAd.this.adListener != null) {
                            FullVideoAd.this.adListener.onSkippedVideo();
                        }
                        long dValue2 = System.currentTimeMillis() - currentTimeMillis3;
                        if (dValue2 > 1685342799531L) {
                            System.out.println(dValue2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attaching the listener here lets events be forwarded even if the ad is shown by
                // some path other than doShow.
                FullVideoAd.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullVideoAd.this.interactionListener);
                if (FullVideoAd.this.adListener != null) {
                    FullVideoAd.this.adListener.onAdLoaded();
                }
                long dValue = System.currentTimeMillis() - currentTimeMillis2;
                if (dValue > 1685342799531L) {
                    System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The overload with no argument only logs that the video has been cached; it changes
            // no state.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.info(FullVideoAd.this.AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long dValue = System.currentTimeMillis() - currentTimeMillis2;
                if (dValue > 1685342799531L) {
                    System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The overload that takes the ad does nothing besides the timing check; the ad it
            // receives is not stored.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long dValue = System.currentTimeMillis() - currentTimeMillis2;
                if (dValue > 1685342799531L) {
                    System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long dValue = System.currentTimeMillis() - currentTimeMillis;
        if (dValue > 1685342799532L) {
            System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request settings for this position: the code id is positionId, the express size
     * is fixed at 500 by 500, deep links are allowed and orientation is set to 1.
     */
    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.positionId).setExpressViewAcceptedSize(500.0f, 500.0f).setSupportDeepLink(true).setOrientation(1);
        // bidAdm is added only when it is non-empty, so a non-bidding load leaves the slot without
        // bid data.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            builder.withBid(this.bidAdm);
        }
        // Base-class hook that may change the builder further; it runs before build so that its
        // changes reach the finished slot.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();
        long dValue = System.currentTimeMillis() - currentTimeMillis;
        if (dValue > 1685342799532L) {
            System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long dValue = System.currentTimeMillis() - currentTimeMillis;
        if (dValue > 1685342799532L) {
            System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.fullScreenVideoAd != null && activity != null) {
            // The listeners are set again just before showing, with a new download listener on
            // each call, so the ad shown has the current handlers.
            this.fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Shows in the GAME_GIFT_BONUS scene with a null custom scene string.
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long dValue = System.currentTimeMillis() - currentTimeMillis;
        if (dValue > 1685342799532L) {
            System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long dValue = System.currentTimeMillis() - currentTimeMillis;
        if (dValue > 1685342799532L) {
            System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads an internal field of the loaded ad by reflection and invokes a method on it that yields a JSON object.
    protected JSONObject getExtraInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Looks up a declared field only on the runtime class of the ad, not on its superclasses;
        // a missing field throws NoSuchFieldException.
        Field declaredField = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.fullScreenVideoAd);
        // Calls a no-argument declared method on the object read from that field and casts the
        // result to JSONObject; a null field value throws NullPointerException and a result of
        // another type throws ClassCastException.
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(obj);
        long dValue = System.currentTimeMillis() - currentTimeMillis;
        if (dValue > 1685342799532L) {
            System.out.println(dValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
