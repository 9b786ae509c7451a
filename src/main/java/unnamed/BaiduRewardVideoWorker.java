/*
 * Connects the Baidu RewardVideoAd SDK to the AbstractAdLoader framework. loadAfterInit creates
 * and configures one SDK ad object, stores it in a field and starts loading. The anonymous
 * listener then turns each SDK callback into the matching framework event on adListener. Load
 * failures record a statistic and hand control to the next source through loadNext. For bidding,
 * the ad's ECPM is recorded once its video has downloaded. A win is reported to Baidu when the ad
 * is shown, and a loss is reported with the winner's price. doShow and getAdInfo use the stored
 * ad, so they depend on loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * 百度激励视频广告实现代码
 */
public class BaiduRewardVideoWorker extends AbstractAdLoader{
    /**
     * The SDK ad built in loadAfterInit and shared by the callbacks, bidding, reflection and show
     * paths. It stays null until loading starts, which is why the callbacks and biddingECPMLoss
     * check it before use.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Adds no logic of its own and returns whatever the superclass decides about ECPM support.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean value = super.isSupportCalculateECPM();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342798410L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Only passes its arguments to the superclass. Loading starts later, through loadAfterInit.
     */
    public BaiduRewardVideoWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem adConfig, IAdListener listener, AdWorkerParams params, String reqId) {
        super(ctx, source, adConfig, listener, params, reqId);
    }

    /**
     * Builds the SDK ad with the context and positionId kept by the superclass, registers the
     * callback bridge and applies the settings. It then calls load. Results arrive asynchronously
     * through the listener, not as a return value.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every forwarded event is guarded. Without a listener
                // the SDK events are only logged.
                if(adListener != null){
                    adListener.onAdShowed();
                }
                // Showing this ad means it won the bid. Its own ECPM level is therefore reported
                // back to Baidu as the winning price, just after the framework is told the ad was
                // shown.
                if (rewardVideoAd != null) {
                    AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342798410L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342798410L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342798410L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +s);
                // Records the SDK's error text as a load failure and then moves on to the next ad
                // source. onAdLoaded is never sent for this attempt.
                loadFailStat(s);
                loadNext();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342798410L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ECPM is parsed and stored as the current source price only when
                // isPropertyMatched is true. In every case the framework is then told the ad is
                // loaded. This makes the video download, not the SDK's own onAdLoaded, the point
                // at which the ad counts as ready.
                if (isPropertyMatched()) {
                    double eCPMLevel = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPMLevel);
                }
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342798410L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed video download is handled like a load failure: a fixed message is
                // recorded, then loadNext tries the next source.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342798410L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342798410L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. Readiness is signalled from onVideoDownloadSuccess, so nothing is
            // forwarded here.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342798410L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip is forwarded as onSkippedVideo, whatever the play scale reported.
            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342798410L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // onRewardFinish fires for both outcomes. Only then is the verification result split
            // into success or failure.
            @Override
            public void onRewardVerify(boolean b) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                if (adListener != null) {
                    adListener.onRewardFinish();
                    // On a failed verification, adListener is cast to IAdListener2 to report
                    // onStimulateFail with code -500. The listener must therefore implement
                    // IAdListener2, or the cast throws ClassCastException.
                    if(b){
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    }else{
                        ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342798410L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // The app SID comes from the shared AdContextHolder singleton, so it is the same for every
        // worker.
        rewardVideoAd.setAppSid(AdContextHolder.getInstance().getAppSid());
        // 设置 下载app的时候的确认弹框
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // 设置激励回调的用户id, 用以激励验证
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        String extraInfo = makeRewardCallbackExtraData(true);
        rewardVideoAd.setExtraInfo(extraInfo);//激励验证的透传字段
        // The request parameters come from the superclass builder and must be set before load is
        // called.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342798410L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs when another loader won the bid. The superclass handling runs first. If this ad was
     * created, Baidu is then told of the loss, with the winner's ECPM status and a statistics map
     * built from the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            String winnerEcpm = getEcpmStatus();
            HashMap<String, Object> map = buildStatisticsMap(adLoader);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            rewardVideoAd.biddingFail(winnerEcpm, map);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342798410L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a private field of rewardVideoAd through reflection, then a field of that object. The
     * field names come from StringDecoder. If the ad is null or a field is absent, the error
     * propagates through the declared Throwable.
     */
    @Override
    protected Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object value = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342798410L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Marks this loader as serving the reward-video ad type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342798410L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    /**
     * Always reports video content, since every ad from this worker is a reward video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342798410L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows the ad through the SDK alone, and the activity argument is not used. rewardVideoAd
     * must already have been created by loadAfterInit, or this call throws NullPointerException.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342798410L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
