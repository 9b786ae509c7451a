/*
 * Wraps a Kuaishou SDK reward video ad in the framework's loader and listener callbacks. loadAd
 * waits for the SDK through runWhenSdkReady and then requests one reward video. On success the
 * first ad returned is kept in rewardVideoAd and the framework listener is told it loaded; an
 * error or empty result calls loadNext and records a load failure. doShow attaches an interaction
 * listener that maps each playback event onto adListener, starts a monitor under monitorKey and
 * plays the ad; the monitor is stopped when playback starts or fails. getAdvertisersInformation
 * reads advertiser details from the kept ad, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.AdActionControl;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.AdExtraRewardInfo;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手激励视频
 */
public class KsRewardVideoAdapter extends KuaishouBiddingLoader {

    /**
     * Set only in onRewardVideoAdLoad, from the first list element; it stays null until a load
     * succeeds, and doShow does nothing while it is null.
     */
    private KsRewardVideoAd rewardVideoAd;

    /**
     * Key for AdActionControl monitoring; it includes the position type and this object's hashCode
     * so that separate adapter instances use separate keys.
     */
    private String monitorKey;

    /**
     * Ids handed to startMonitor together with monitorKey; the constructor puts exactly one entry
     * in it.
     */
    private ArrayList<String> monitorIds;

    public KsRewardVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem sourceConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceConfig.getAdPositionType() + hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Requests a reward video ad from the Kuaishou SDK
    private void getBidToken()  {
        // Only onError and onRewardVideoAdLoad drive the loader; onRewardVideoResult is left
        // empty, so results reach this class only through onRewardVideoAdLoad.
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On error the loader calls loadNext first, then records the code and message,
                // joined into one string, as the failure reason.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; a null list, an empty list or a null first entry is
                // handled like an error, so loadNext still runs.
                if (list != null && list.size() > 0 && list.get(0)!= null) {
                    rewardVideoAd = list.get(0);
                    // The request id is set before onAdLoaded fires, so it is already in place
                    // when the listener runs.
                    setRequestIdFromExtras(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // getBidToken is not called directly; runWhenSdkReady decides when it runs.
        runWhenSdkReady(() -> getBidToken());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a loaded ad that the SDK still reports as enabled and a non-null activity;
        // otherwise the method returns without telling the listener anything.
        if (rewardVideoAd !=null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The click-same flag is written to the statistics bean before the
                        // listener hears of the click.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // On dismissal the listener always gets onRewardFinish and then
                        // onAdClosed, whether or not onRewardVerify fired earlier.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // A play error stops the monitor started in doShow, records the code and extra
                    // value, then reports through notifyShowFailed.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    showFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    notifyShowFailed(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The result of stopMonitor is stored as the show-with-view flag. Whether the
                    // resource id was already saved for this placement request is stored too, and
                    // both are set before onAdShowed.
                    boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(isShowWithView);
                    boolean sameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(sameResource);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // A verified reward maps to onStimulateSuccess; step verification below is
                        // ignored.
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                }

                @Override
                public void onExtraRewardVerify(int count) {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                    // Only a count of 1 grants the extra reward, and only to IAdListener2
                    // listeners; for example, count 2 just logs a warning.
                    if (count == 1) {//可以给用户发多倍奖励了
                        if ( adListener != null && (adListener instanceof IAdListener2) ) {
                            ((IAdListener2) adListener).onAdExtraReward(new AdExtraRewardInfo());
                        }
                    } else {
                        AppLogger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // The video plays in portrait. A mutedConfig of 0 leaves the SDK's sound setting
            // alone, 1 turns sound off, and any other value turns it on, so 2 gives
            // setVideoSoundEnable(true).
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            if(mutedConfig != 0){
                config.setVideoSoundEnable(mutedConfig == 1 ? false : true);
            }
            // The monitor starts immediately before the show call, so that onVideoPlayStart or
            // onVideoPlayError can stop it.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);
            rewardVideoAd.showRewardVideoAd(activity,config);
        }
    }

    /**
     * An IAdListener2 receives an ErrorInfo holding the code and message, a plain IAdListener gets
     * only the bare callback, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int errorCode, String errorMsg) {
        if(adListener != null) {
            if(adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the SDK ad object by reflection and casts it to AdInfo. A null
        // rewardVideoAd or a missing field throws, and the throws clause passes that to the
        // caller.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        return (AdInfo) field.get(rewardVideoAd);
    }
}
