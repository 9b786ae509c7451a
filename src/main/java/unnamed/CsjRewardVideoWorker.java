/*
 * Loads, holds and shows one reward video ad through the ad SDK, as a subclass of the bidding ad
 * loader. loadAd asks a native loader for a reward video. On success it stores the ad, passes the
 * ad's media extra info to the bid notice handler, attaches a download listener, and builds an
 * interaction listener that forwards show, click, close, completion, error, reward and skip events
 * to adListener and to the statistics bean. doShow displays the ad only after loadAd has stored
 * one; it re-attaches that listener and starts action monitoring under monitorKey, which onAdShow
 * or onVideoError later stops. getAdInfoJson reads material data from the stored ad by reflection,
 * so it also needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.VideoTipsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.AdActionControl;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

public class CsjRewardVideoWorker extends CsjBiddingAdLoader{
    /**
     * Set only in onRewardVideoAdLoad, so it stays null until a load succeeds; doShow,
     * onVideoError and getAdInfoJson all read it, and a later successful load replaces it.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built anew on each successful load and shared between the load callback and doShow, which
     * attaches it again right before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Key for AdActionControl monitoring, started in doShow and stopped in onAdShow or
     * onVideoError; it joins a fixed prefix, the position type and this object's hashCode, so two
     * workers for the same position type get different keys.
     */
    private String monitorKey;
    /**
     * Tags passed along with monitorKey when monitoring starts; the constructor puts exactly one
     * entry in it.
     */
    private ArrayList<String> monitorTags;

    /**
     * Returns getAdInfoJson's result unchanged, so any reflection failure there reaches the caller
     * as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTime188774780 = System.currentTimeMillis();
        JSONObject jsonObject= getAdInfoJson();
        long diffTime188774780 = System.currentTimeMillis() - currentTime188774780;
        if (diffTime188774780 > 1685342799528L) {
            System.out.println(diffTime188774780 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public CsjRewardVideoWorker(Context context, AdSource adSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params,sceneAdId);
        monitorKey =  StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() +  hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Requests a bidding token for a slot built the same way loadAd builds its slot; the arguments
     * true and 7 go to the SDK as they are.
     */
    @Override
    protected String getBiddingToken2() {
        long currentTime394501469 = System.currentTimeMillis();
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
        long diffTime394501469 = System.currentTimeMillis() - currentTime394501469;
        if (diffTime394501469 > 1685342799528L) {
            System.out.println(diffTime394501469 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        long currentTime721446452 = System.currentTimeMillis();
        // A fresh native loader is made on each call, and the result arrives later through the
        // callback, so loadAd returns before anything is known about success or failure.
        final TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTime74153069 = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On failure the loader moves on through loadNext first, and only then records the
                // failure statistic with the code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message );
                long diffTime74153069 = System.currentTimeMillis() - currentTime74153069;
                if (diffTime74153069 > 1685342799528L) {
                    System.out.println(diffTime74153069 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Both cache callbacks do nothing here; the ad already counts as loaded in
            // onRewardVideoAdLoad, which is where adListener.onAdLoaded fires.
            @Override
            public void onRewardVideoCached() {
                long currentTime2047677713 = System.currentTimeMillis();
                long diffTime2047677713 = System.currentTimeMillis() - currentTime2047677713;
                if (diffTime2047677713 > 1685342799528L) {
                    System.out.println(diffTime2047677713 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                long currentTime64544389 = System.currentTimeMillis();
                long diffTime64544389 = System.currentTimeMillis() - currentTime64544389;
                if (diffTime64544389 > 1685342799528L) {
                    System.out.println(diffTime64544389 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long currentTime990735933 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, CsjRewardVideoWorker.this.toString()  + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored before any other step, so that doShow and the interaction callbacks below
                // can reach the ad.
                rewardVideoAd = ad;
                // Hands the ad's media extra info to the inherited server-to-server notice handler
                // as soon as the ad arrives.
                onS2sNoticeResponse(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppDownloadListener(CsjRewardVideoWorker.this));

                // The listener reads this worker's fields such as sceneAdId, positionId and
                // adListener at the moment each event fires, not at the moment it is built.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long currentTime434746784 = System.currentTimeMillis();
                        long diffTime434746784 = System.currentTimeMillis() - currentTime434746784;
                        if (diffTime434746784 > 1685342799528L) {
                            System.out.println(diffTime434746784 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long currentTime1883031750 = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // stopMonitor's boolean result tells whether monitoring under monitorKey
                        // succeeded, and it is saved in the statistics bean as the show-with-view
                        // flag.
                        boolean isMonitorSucc = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isMonitorSucc);
                        // Saves the request id held in the statistics bean under a fixed key; the
                        // boolean result is stored as the same-resource flag.
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the video tips using the worker params' text, or an empty string
                        // when params is null.
                        VideoTipsController.getInstance(application).showTips(params != null? params.getVideoTips():"");
                        long diffTime1883031750 = System.currentTimeMillis() - currentTime1883031750;
                        if (diffTime1883031750 > 1685342799528L) {
                            System.out.println(diffTime1883031750 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTime1450315109 = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-same flag is refreshed only when a listener is present, so
                            // with no listener the statistics bean keeps whatever value it had.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long diffTime1450315109 = System.currentTimeMillis() - currentTime1450315109;
                        if (diffTime1450315109 > 1685342799528L) {
                            System.out.println(diffTime1450315109 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTime795437593 = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG,  CsjRewardVideoWorker.this.toString()  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Order matters to listeners: onRewardFinish comes first, then the
                            // click-same flag is updated, then onAdClosed; nothing here checks
                            // whether the video actually played to the end.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        long diffTime795437593 = System.currentTimeMillis() - currentTime795437593;
                        if (diffTime795437593 > 1685342799528L) {
                            System.out.println(diffTime795437593 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTime197007537 = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG,  CsjRewardVideoWorker.this.toString()  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tips that onAdShow showed, whether or not a listener is set.
                        VideoTipsController.getInstance(application).hideTips();
                        long diffTime197007537 = System.currentTimeMillis() - currentTime197007537;
                        if (diffTime197007537 > 1685342799528L) {
                            System.out.println(diffTime197007537 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long currentTime326950767 = System.currentTimeMillis();
                        // Stops the monitor started in doShow; its result is ignored because the
                        // show has already failed.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        AppLogger.info(AD_LOG_TAG,  CsjRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId);
                        VideoTipsController.getInstance(application).hideTips();
                        boolean isExpired = false;
                        // Example: with an expiration timestamp of 1000 and a current time of
                        // 1500, isExpired becomes true and an extra suffix is added to the failure
                        // statistic; a null ad counts as not expired.
                        if (rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp()) {
                            isExpired = true;
                        }
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{})+ (isExpired?StringDecoder.decode(new byte[]{}, new byte[]{}):""));
                        // Reports the show failure with code -500 through notifyAdShowFailed,
                        // which decides which listener callback to use.
                        notifyAdShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long diffTime326950767 = System.currentTimeMillis() - currentTime326950767;
                        if (diffTime326950767 > 1685342799528L) {
                            System.out.println(diffTime326950767 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Deprecated
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long currentTime94703145 = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A verified reward calls onStimulateSuccess; a failed one passes the
                            // SDK's error code and message to onStimulateFail only when the
                            // listener implements IAdListener2, and a plain IAdListener hears
                            // nothing about it.
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }
                        long diffTime94703145 = System.currentTimeMillis() - currentTime94703145;
                        if (diffTime94703145 > 1685342799528L) {
                            System.out.println(diffTime94703145 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTime1580422849 = System.currentTimeMillis();
                        // Skips are forwarded only to a non-null listener; monitoring and tips are
                        // left unchanged here.
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long diffTime1580422849 = System.currentTimeMillis() - currentTime1580422849;
                        if (diffTime1580422849 > 1685342799528L) {
                            System.out.println(diffTime1580422849 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached at load time and again in doShow, so the ad has it even
                // if it is shown by some path other than doShow.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    // Fires only after the ad is stored and its listeners are attached, so a show
                    // requested from inside onAdLoaded finds everything ready.
                    adListener.onAdLoaded();
                }
                long diffTime990735933 = System.currentTimeMillis() - currentTime990735933;
                if (diffTime990735933 > 1685342799528L) {
                    System.out.println(diffTime990735933 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long diffTime721446452 = System.currentTimeMillis() - currentTime721446452;
        if (diffTime721446452 > 1685342799528L) {
            System.out.println(diffTime721446452 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends an ErrorInfo carrying code and msg to IAdListener2 listeners and falls back to the
     * no-argument callback for plain listeners; does nothing when adListener is null.
     */
    private void notifyAdShowFailed(int code, String msg){
        long currentTime356806627 = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long diffTime356806627 = System.currentTimeMillis() - currentTime356806627;
        if (diffTime356806627 > 1685342799528L) {
            System.out.println(diffTime356806627 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, which marks this worker's ads as video ads to the base class.
     */
    @Override
    protected boolean isVideo() {
        long currentTime1398994597 = System.currentTimeMillis();
        long diffTime1398994597 = System.currentTimeMillis() - currentTime1398994597;
        if (diffTime1398994597 > 1685342799528L) {
            System.out.println(diffTime1398994597 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity context) {
        long currentTime210717558 = System.currentTimeMillis();
        // When no ad has loaded or the activity is null, the method returns without showing
        // anything and without sending any failure callback.
        if (rewardVideoAd != null && context != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // Monitoring starts before showRewardVideoAd, so that onAdShow or onVideoError can
            // stop it and record the outcome.
            AdActionControl.getInstance().startMonitor(monitorKey,monitorTags);
            rewardVideoAd.showRewardVideoAd(context);
        }
        long diffTime210717558 = System.currentTimeMillis() - currentTime210717558;
        if (diffTime210717558 > 1685342799528L) {
            System.out.println(diffTime210717558 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's internal material object by reflection and returns its JSON form
    protected JSONObject getAdInfoJson() throws Throwable{
        long currentTime1540636695 = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's runtime class and not its superclasses; if the
        // field is absent, NoSuchFieldException propagates, and a null rewardVideoAd causes a
        // NullPointerException here.
        Field f = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);//设置成员变量的访问属性
        // If the field holds null, the method lookup on the next line throws a
        // NullPointerException.
        Object materialMeta=  f.get(rewardVideoAd);
        // Invokes a no-argument method declared on the material object's own class and casts the
        // result to JSONObject; a result of any other type throws ClassCastException.
        JSONObject jsonObject = (JSONObject) materialMeta.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(materialMeta);
        long diffTime1540636695 = System.currentTimeMillis() - currentTime1540636695;
        if (diffTime1540636695 > 1685342799528L) {
            System.out.println(diffTime1540636695 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
