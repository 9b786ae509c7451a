/*
 * Loads and shows a full-screen video ad through the TTAd SDK as a bidding-capable ad source.
 * loadAd and getBiddingToken2 both build their slot with buildAdSlot, so the token request and the
 * load describe the same slot. A successful load stores the ad and its interaction listener in
 * fields; doShow reattaches them before displaying, and getMediaExtra reads from the stored ad, so
 * both depend on a completed load. SDK callbacks are forwarded to the IAdListener and to
 * VideoTipsController.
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

public class FullScreenVideoWorker extends CsjBiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and null before that; doShow skips display while it is
     * null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept in a field so doShow can attach the same listener again before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String adContainerKey) {
        super(context, adSource, positionConfig, adListener, params, adContainerKey);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to getMediaExtra, so it throws instead of returning a value when no ad has
        // been loaded yet.
        return getMediaExtra();
    }

    @Override
    protected String getBiddingToken2() {
        // Uses the same slot builder as loadAd, so a non-empty bidAdm and the configureAdSlot
        // settings are included in the token request too.
        return TTAdSdk.getAdManager().getBiddingToken(
                buildAdSlot()
                , true
                ,8
        );
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Builds the log text from this worker's toString, the scene ad id, the position
                // id and the SDK error code and message.
                String errMsg = toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, errMsg);
                // The next source starts loading before the failure stat is recorded; the stat
                // gets only the code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored for doShow and for getMediaExtra through getAdvertisersInformation.
                fullScreenVideoAd = ad;
                getMediaExtraInfoSetup(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Passes the video tips from params, or an empty string when params is
                        // null; the tips are hidden again only in onVideoComplete.
                        VideoTipsController.getInstance(application).show(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // On close, the listener gets onRewardFinish before onAdClosed,
                            // whether the video finished or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hide();
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // Both listeners are attached before onAdLoaded fires, so callbacks are wired by
                // the time the caller can show the ad.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // The overload that receives the ad does nothing; only the no-argument variant logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    private AdSlot buildAdSlot() {
        // Fixed defaults: a 500 by 500 express size, deep-link support and orientation 1.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // With a bid result present the slot is loaded by that ad markup; otherwise only by the
        // code id.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after the defaults, so anything it sets on the same builder fields replaces them.
        configureAdSlot(builder);
        return builder.build();
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity the call is silently ignored.
        if (fullScreenVideoAd != null && activity != null) {
            // A fresh download listener is attached each time the ad is shown.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shown with the game gift bonus scene and no custom scene text.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported to the framework as the reward-video type.
        return AdSourceType.REWARD_VIDEO;
    }

    // Reads the loaded ad's media extra JSON through reflection on its internal field.
    protected JSONObject getMediaExtra() throws Throwable{
        // getDeclaredField looks only at the runtime class itself, so it throws
        // NoSuchFieldException if the field is inherited; with no ad loaded, getClass throws
        // NullPointerException.
        Field mediaExtraF = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mediaExtraF.setAccessible(true);
        Object mediaExtra = mediaExtraF.get(fullScreenVideoAd);
        Method getFunc = mediaExtra.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Calls a no-argument method on the field's value; a result that is not a JSONObject makes
        // the cast throw ClassCastException.
        return (JSONObject) getFunc.invoke(mediaExtra);
    }
}
