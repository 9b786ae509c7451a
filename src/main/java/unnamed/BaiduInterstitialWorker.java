/*
 * Adapts a Baidu express interstitial ad to the shared ad-loader framework. The loader creates and
 * loads one SDK ad object, then turns the SDK's callbacks into framework events: clicks, closes
 * and exposures go to the ad listener, and load failures are recorded before the chain moves to
 * the next source. Readiness is reported only when the SDK says the video download succeeded, and
 * the eCPM price is set at that point. Later calls for showing, bidding-loss reporting and ad-info
 * lookup all work on the same `expressAd` field that loading fills.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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

public class BaiduInterstitialWorker extends AbstractAdLoader {
    /**
     * Stays null until `loadAfterInit` runs, so `doShow` and `biddingECPMLoss` check for null
     * before using it.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Passes on the parent's answer unchanged; only the timing wrapper is added.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long nowTimeMillis = System.currentTimeMillis();
        boolean isSuccess = super.isSupportCalculateECPM();
        // The timing wrapper used in every method: it measures elapsed time and prints it only
        // above the fixed threshold, and it never changes the method's result.
        long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
        if (runTimeMillis > 1685342798402L) {
            System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSuccess;
    }

    public BaiduInterstitialWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long nowTimeMillis = System.currentTimeMillis();
        // Builds the ad from the parent's application context and `positionId`, not from an
        // Activity. A new instance replaces the field on every call.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The SDK needs the app SID from the global context holder before it can request ads.
        expressAd.setAppSid(AdContextHolder.getInstance().getBaiduAppSid());
        // These callbacks run later on the SDK's schedule, and they reach the framework only
        // through `adListener` and the parent's helper methods.
        expressAd.setLoadListener(new ExpressInterstitialListener() {

            // Only logs; a cache success is not treated as ready to show.
            @Override
            public void onAdCacheSuccess() {
                long nowTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long nowTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; `onAdLoaded` is not sent here but from `onVideoDownloadSuccess`.
            @Override
            public void onADLoaded() {
                long nowTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long nowTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener may be absent, so each forwarding call checks it first.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long nowTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Records the failure statistics first, then calls `loadNext` so the loading flow
            // moves on to the next ad source.
            @Override
            public void onAdFailed(int errorCode, String errorMessage) {
                long nowTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(errorCode, errorMessage);
                loadNext();
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill result is handled the same way as a load error: stats, then the next
            // source.
            @Override
            public void onNoAd(int errorCode, String errorMessage) {
                long nowTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(errorCode, errorMessage);
                loadNext();
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long nowTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed exposure is reported as a show failure with code -100, the same code
            // `doShow` uses when the ad isn't ready.
            @Override
            public void onADExposureFailed() {
                long nowTimeMillis = System.currentTimeMillis();
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This is the only callback that reports the ad as loaded. The price comes from the
            // SDK's eCPM level and is stored only when `isPropertyMatched` holds. It is set before
            // `onAdLoaded`, so anything reacting to the load already sees the price.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long nowTimeMillis = System.currentTimeMillis();
                if (isPropertyMatched()) {
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // With no listener, the load success is neither logged nor reported.
                if (adListener != null) {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; unlike `onAdFailed` it calls neither `loadFailStat` nor `loadNext`.
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long nowTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is only logged and not forwarded.
            @Override
            public void onLpClosed() {
                long nowTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
                if (runTimeMillis > 1685342798401L) {
                    System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The request parameters and listener are attached before `load`, so the first callback
        // already finds the listener in place.
        expressAd.setRequestParameters(buildRequestParameters().build());
        expressAd.load();
        long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
        if (runTimeMillis > 1685342798402L) {
            System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches the ad data in two reflective steps: a private field of `expressAd`, then a field of
     * that inner object. Field names are decoded at run time, and a missing field or a null object
     * fails through the declared `Throwable`.
     */
    @Override
    protected Object getAdInfo() throws Throwable {
        long nowTimeMillis = System.currentTimeMillis();
        // Reads a private field of the SDK ad, then a field of that object
        Object innerObject = ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object adInfo = ReflectUtils.reflect(innerObject)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
        if (runTimeMillis > 1685342798402L) {
            System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Lets the parent do its own loss handling first. If an SDK ad exists, it then tells the SDK
     * that this bid lost, giving the current eCPM status and a statistics map built from the
     * winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loadingAdLoader) {
        long nowTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(loadingAdLoader);
        // If `loadAfterInit` never ran, the SDK is not told about the loss.
        if (expressAd != null){
            String ecpmstatus = getEcpmStatus();
            // The map describes `loadingAdLoader`, the loader that beat this one. It is logged and
            // then passed unchanged to `biddingFail`.
            HashMap infoMap = buildStatisticsMap(loadingAdLoader);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmstatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + infoMap.toString());
            expressAd.biddingFail(ecpmstatus,infoMap);
        }
        long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
        if (runTimeMillis > 1685342798402L) {
            System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Shows only when an ad object exists and the SDK reports it ready. Otherwise it reports a
     * show failure right away instead of calling `show`.
     */
    @Override
    protected void doShow(Activity activity) {
        long nowTimeMillis = System.currentTimeMillis();
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
        if (runTimeMillis > 1685342798402L) {
            System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Classifies this source as `INTERACTION`, the type the framework uses for interstitials.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long nowTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long runTimeMillis = System.currentTimeMillis() - nowTimeMillis;
        if (runTimeMillis > 1685342798402L) {
            System.out.println(runTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
