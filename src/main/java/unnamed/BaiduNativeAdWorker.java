/*
 * Loads one Baidu feed ad for an ad position and adapts it to the loader flow that
 * AbstractAdLoader supplies. The constructor binds a BaiduNativeManager to the position id.
 * loadAfterInit then requests feed ads, keeps the first response in nativeResponse and wraps it in
 * nativeAdData. On failure it records the reason and calls loadNext so the next source is tried.
 * The bidding hooks read that same nativeResponse: biddingECPMLoss reports a lost auction and
 * doShow reports a win once the ad is shown, so both only act after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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
import java.util.List;

public class BaiduNativeAdWorker extends AbstractAdLoader {

    /**
     * Built once per worker in the constructor and reused by loadAfterInit for the feed request.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and then holds only that list's
     * first ad. getAdInfo, biddingECPMLoss and doShow all read it.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean ret_ = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1685342798404L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret_;
    }

    public BaiduNativeAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adConfig,positionConfigItem, listener, adWorkerParams, sceneAdId);
        // positionId is available only after super(...) has run, so the manager has to be created
        // here rather than in a field initializer.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The request parameters come from the parent's builder, so any settings it applies carry
        // into this Baidu request.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is read from the shared AdContextHolder on every load, just before the
        // request is sent.
        nativeManager.setAppSid(AdContextHolder.getInstance().getAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: the stat is recorded and loadNext
                // passes control on, so onAdLoaded is never fired on this path.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis()-startTime;
                    if(elapsed>1685342798403L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only index 0 is used; any further ads in the list are dropped.
                nativeResponse = list.get(0);
                // The price is set only when isPropertyMatched holds. parseEcpm turns the SDK's
                // ECPM level string into a double, which setCurADSourceEcpmPrice records for this
                // source.
                if (isPropertyMatched()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The wrapper is chosen by style type. Style 37 takes the branch that casts to
                // XAdNativeResponse, so such a response must be of that class or the cast throws
                // ClassCastException.
                if (nativeResponse.getStyleType() == 37) {
                    //视频类型广告
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The wrapper is created before preloadVideoMaterial is called, so
                    // nativeAdData is already set while the material loads.
                    nativeAdData = new BaiduPreloadedVideoNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    //普通类型文图广告
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                }
                // Fired only after nativeAdData has been assigned in either branch, so a listener
                // reacting to the load can rely on it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed>1685342798403L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long startTime = System.currentTimeMillis();
                // The SDK reason code is put in front of the message, so the error log and
                // loadFailStat both carry the code and the text together.
                message = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed>1685342798403L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onNativeFail: the same prefixed message, failure stat, then
            // loadNext.
            @Override
            public void onNoAd(int reason, String message) {
                long startTime = System.currentTimeMillis();
                message = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed>1685342798403L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results and landing-page closing are only logged; they change no load
            // state and trigger no fallback.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed>1685342798403L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed>1685342798403L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed>1685342798403L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1685342798404L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adInfo = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1685342798404L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // FEED is returned for both the video and the image wrappers, since the type does not
        // depend on the loaded style.
        AdSourceType sourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1685342798404L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        // The parent's loss handling runs first. The Baidu response is told about the loss only if
        // a load actually succeeded.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            // getEcpmStatus supplies the winning price string, and buildStatisticsMap(winner)
            // supplies the details. Both are logged and then handed to biddingFail.
            String winnerEcpm = getEcpmStatus();
            HashMap<String, Object> winEcpmmap = buildStatisticsMap(winner);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpmmap.toString());
            nativeResponse.biddingFail(winnerEcpm, winEcpmmap);
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1685342798404L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        // The show listener is wrapped only when an ad was loaded. renderNativeView below still
        // runs even when nativeAdData is null.
        if (nativeAdData != null) {
            // MultiAdListener wraps adListener. The override calls super first, so the original
            // onAdShowed callbacks run before the win is reported.
            nativeAdData.setAdListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    if (BaiduNativeAdWorker.this.isPropertyMatched() && nativeResponse != null) {
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // biddingSuccess is sent with the response's own ECPM level, the same
                        // value parsed at load time, and only under the same isPropertyMatched
                        // condition that set the price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis()-startTime;
                    if(elapsed>1685342798403L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1685342798404L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
