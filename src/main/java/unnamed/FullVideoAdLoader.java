/*
 * Loads and shows a Baidu full-screen video ad inside the ad framework's loader chain.
 * loadAfterInit builds the FullScreenVideoAd with a callback listener, sets its request parameters
 * and app id, and starts the load. The listener turns SDK events into IAdListener calls, and a
 * failure at either load stage records the failure and moves to the next loader. The shared
 * fullScreenVideoAd field is assigned in loadAfterInit and later read by the show, bidding and
 * ad-info methods, so those depend on loading having started first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Each public or overridden method times its own body and prints only when the elapsed
 * milliseconds exceed a fixed constant; that check never changes a return value or the order of
 * calls.
 */
public class FullVideoAdLoader extends AbstractAdLoader {
    /**
     * Assigned once per loadAfterInit call and then read by doShow, getAdInfo, biddingECPMLoss and
     * the listener callbacks, so each of them works on the most recent load.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supported = super.isSupportCalculateECPM();

        long end = System.currentTimeMillis();
        if (end - startTime > 1685342798405L) {
            System.out.println(end - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    /**
     * Passes every argument straight to AbstractAdLoader, which supplies the context, positionId,
     * adListener and the statistics helpers used below.
     */
    public FullVideoAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAd = new FullScreenVideoAd(context , positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime3 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                    adListener.onAdShowed();

                // The SDK is told the bid won at the ad's own ECPM level, and this happens only
                // when the ad is actually shown, not when it loads.
                if(fullScreenVideoAd != null) {
                    AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long end3 = System.currentTimeMillis();
                if (end3 - startTime3 > 1685342798405L) {
                    System.out.println(end3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime3 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                    adListener.onAdClicked();
                long end3 = System.currentTimeMillis();
                if (end3 - startTime3 > 1685342798405L) {
                    System.out.println(end3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime3 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                    adListener.onAdClosed();
                long end3 = System.currentTimeMillis();
                if (end3 - startTime3 > 1685342798405L) {
                    System.out.println(end3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long startTime3 = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // Recording the failure before loadNext keeps the statistics for this source ahead
                // of the fallback to the next loader in the chain.
                loadFailStat(reason);
                loadNext();
                long end3 = System.currentTimeMillis();
                if (end3 - startTime3 > 1685342798405L) {
                    System.out.println(end3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime3 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // ECPM is parsed and stored for this source only when isPropertyMatched holds;
                // otherwise the loaded ad still reports success without a price.
                if (isPropertyMatched()) {
                    double ecpmPrice = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                // Success is reported to the framework here, after the video file has downloaded,
                // so a later show does not depend on a network fetch.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long end3 = System.currentTimeMillis();
                if (end3 - startTime3 > 1685342798405L) {
                    System.out.println(end3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime3 = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Download failure follows the same path as onAdFailed: record a failure reason,
                // then fall back with loadNext.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long end3 = System.currentTimeMillis();
                if (end3 - startTime3 > 1685342798405L) {
                    System.out.println(end3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime3 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                    adListener.onVideoFinish();
                long end3 = System.currentTimeMillis();
                if (end3 - startTime3 > 1685342798405L) {
                    System.out.println(end3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime3 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long end3 = System.currentTimeMillis();
                if (end3 - startTime3 > 1685342798405L) {
                    System.out.println(end3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long startTime3 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                    adListener.onSkippedVideo();
                long end3 = System.currentTimeMillis();
                if (end3 - startTime3 > 1685342798405L) {
                    System.out.println(end3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Request parameters and the app sid are set before load() so that the first request
        // carries them; setting them after load would not affect that request.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());  // 设置请求广告参数
        fullScreenVideoAd.setAppSid(AdContextHolder.getInstance().getAppSid());
        // 加载广告
        fullScreenVideoAd.load();
        long end = System.currentTimeMillis();
        if (end - startTime > 1685342798405L) {
            System.out.println(end - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected  Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adInfo = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long end = System.currentTimeMillis();
        if (end - startTime > 1685342798405L) {
            System.out.println(end - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        // Skipped when no ad was ever created, because biddingFail needs an existing SDK object.
        if(fullScreenVideoAd != null) {
            String ecpmLevel = getEcpmStatus();
            HashMap<String, Object> valueMap = buildStatisticsMap(winner);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueMap.toString());
            fullScreenVideoAd.biddingFail(ecpmLevel, valueMap);
        }
        long end = System.currentTimeMillis();
        if (end - startTime > 1685342798405L) {
            System.out.println(end - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Lets the framework treat this loader as the full-screen video type.
        AdSourceType o = AdSourceType.FULL_VIDEO;
        long end = System.currentTimeMillis();
        if (end - startTime > 1685342798405L) {
            System.out.println(end - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAd.show();
        long end = System.currentTimeMillis();
        if (end - startTime > 1685342798405L) {
            System.out.println(end - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
