/*
 * Loads one native feed ad through a BaiduNativeManager bound to this worker's position id and
 * reports the outcome to the AbstractAdLoader waterfall. loadAfterInit sends the request; its
 * callback either keeps the first returned NativeResponse, wraps it as nativeAdData and signals
 * onAdLoaded, or records a failure and calls loadNext so the next source can try. The stored
 * nativeResponse is the state that biddingECPMLoss, getAdInfo and doShow read later, so they act
 * on a real ad only after a successful load. doShow swaps in a listener that also reports a
 * bidding win when the ad is shown, then renders the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduFeedAdWorker extends AbstractAdLoader {
    /**
     * First ad from the most recent non-empty load; stays null until onNativeLoad receives at
     * least one response, and an empty result leaves the previous value in place.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once in the constructor and reused for every load by this worker.
     */
    private final BaiduNativeManager nativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the superclass answer unchanged.
        long start = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        // elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    public BaiduFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, configItem, adListener, adWorkerParams, sceneAdId);
        // The superclass constructor has already run here, so positionId holds whatever value it
        // assigned.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Marks this worker as a feed-type source.
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is read from the global holder on each load and set before loadFeedAd, so
        // every request carries the current value.
        this.nativeManager.setAppSid(AdContextHolder.getInstance().getBaiduAppSid());
        // Each terminal callback ends in one of two ways: onAdLoaded is sent to the listener, or
        // loadFailStat plus loadNext is called so the waterfall moves on.
        this.nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long start = System.currentTimeMillis();
                AppLogger.info(BaiduFeedAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load, handled like onNativeFail, and
                // returns before nativeResponse is touched.
                if (list == null || list.size() == 0) {
                    BaiduFeedAdWorker.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdWorker.this.loadNext();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1685342798404L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is used; if three ads arrive, the other two are ignored.
                BaiduFeedAdWorker.this.nativeResponse = list.get(0);
                // The price is recorded only when isPropertyMatched holds; the SDK's eCPM level
                // string is converted by parseEcpm and stored as this source's price.
                if (BaiduFeedAdWorker.this.isPropertyMatched()) {
                    double ecpm = BaiduFeedAdWorker.this.parseEcpm(BaiduFeedAdWorker.this.nativeResponse.getECPMLevel());
                    BaiduFeedAdWorker.this.setCurADSourceEcpmPrice(ecpm);
                }
                // The wrapper receives the current adListener; doShow later replaces that listener
                // with a wrapping one.
                BaiduFeedAdWorker.this.nativeAdData = new BaiduVideoNativeAd(BaiduFeedAdWorker.this.context, BaiduFeedAdWorker.this.nativeResponse, BaiduFeedAdWorker.this.adListener);
                if (BaiduFeedAdWorker.this.adListener != null) {
                    BaiduFeedAdWorker.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long start = System.currentTimeMillis();
                // The numeric code and the message are joined around a fixed constant, and the
                // same string goes to both the log and loadFailStat.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLogger.error(BaiduFeedAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                BaiduFeedAdWorker.this.loadFailStat(error);
                BaiduFeedAdWorker.this.loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                // No-ad is handled the same way as a load failure, so it also advances the
                // waterfall.
                long start = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLogger.error(BaiduFeedAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                BaiduFeedAdWorker.this.loadFailStat(error);
                BaiduFeedAdWorker.this.loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download results are only logged; they neither change state nor notify the
                // listener.
                long start = System.currentTimeMillis();
                AppLogger.info(BaiduFeedAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AppLogger.error(BaiduFeedAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page is forwarded to the listener as an ad close.
                long start = System.currentTimeMillis();
                AppLogger.info(BaiduFeedAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduFeedAdWorker.this.adListener != null) {
                    BaiduFeedAdWorker.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // The superclass runs first; the loss is then reported to the SDK only if a response was
        // actually loaded.
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            // The same statistics map is written to the log and passed to biddingFail, so the log
            // matches what was sent.
            HashMap buildStatisticsMap = buildStatisticsMap(adLoader);
            AppLogger.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildStatisticsMap.toString());
            this.nativeResponse.biddingFail(ecpmStatus, buildStatisticsMap);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        long start = System.currentTimeMillis();
        Object adInfo = ReflectUtils.reflect(this.nativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Without loaded ad data no listener is installed, but the style is still set and
        // rendering still runs below.
        if (this.nativeAdData != null) {
            // MultiAdListener wraps the original adListener, with null as its second argument, so
            // existing callbacks still reach it while onAdShowed gains extra work.
            this.nativeAdData.setAdListener(new MultiAdListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long start = System.currentTimeMillis();
                    // The wrapped listener is notified before the bidding win is reported.
                    super.onAdShowed();
                    // A win is reported only when the property matches and a response exists,
                    // using the same eCPM level that set the price at load time.
                    if (BaiduFeedAdWorker.this.isPropertyMatched() && BaiduFeedAdWorker.this.nativeResponse != null) {
                        AppLogger.debug(BaiduFeedAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduFeedAdWorker.this.getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker.this.positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduFeedAdWorker.this.nativeResponse.getECPMLevel());
                        BaiduFeedAdWorker.this.nativeResponse.biddingSuccess(BaiduFeedAdWorker.this.nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1685342798404L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Style 2 is assigned before renderNativeView is called.
        this.adStyle = 2;
        renderNativeView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
