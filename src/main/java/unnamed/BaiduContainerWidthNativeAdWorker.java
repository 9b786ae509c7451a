/*
 * Loads one Baidu native feed ad for a position and hands it to the ad core's loader flow.
 * loadAfterInit sizes the request to the banner container's width, keeps the first response,
 * records its eCPM when the property matches, and wraps it in a native-ad object of one of two
 * kinds. A failure or an empty result records a fail stat and calls loadNext. The kept
 * nativeResponse is shared by loading, showing, the bidding-loss report and getAdInfo. A lost bid
 * is reported through biddingFail, and a won bid through biddingSuccess on the first show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

/**
 * 百度原生的Ad的加载
 */

public class BaiduContainerWidthNativeAdWorker extends AbstractAdLoader {

    /**
     * Created in the constructor from positionId, which the super constructor sets first.
     */
    private BaiduNativeManager baiduNativeManager;

    /**
     * Null until a non-empty load result arrives. Later methods test it before reporting.
     */
    private NativeResponse nativeResponse;


    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    public BaiduContainerWidthNativeAdWorker(Context context, AdSource baiduAdConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams requestInfo, String sourceTag) {
        super(context, baiduAdConfig, positionConfigItem, adListener, requestInfo, sourceTag);
        baiduNativeManager = new BaiduNativeManager(context, positionId);

    }

    /**
     * Runs the Baidu request. The result arrives later in the listener, never as a return value.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = buildRequestParameters();

        // Stays 0 when there are no params or no banner container. A container that has not been
        // laid out yet also reports 0.
        int width = 0;
        if (params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                width = container.getWidth();
            }
        }
        // The width is only set when positive. For example, a 1080 px wide container gives
        // setWidth(1080), while 0 leaves Baidu's default.
        if (width > 0) {
            builder.setWidth(width);
        }

        // 设置App Sid值
        String appSid = AdContextHolder.getInstance().getBaiduAppSid();
        // The app sid comes from the ad context holder and is set on the manager before each load.
        baiduNativeManager.setAppSid(appSid);
        baiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled as a failure, so the next source is tried.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342798411L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used, even when the list holds more than one.
                nativeResponse = list.get(0);
                // The eCPM level is parsed into a price only when isPropertyMatched holds.
                // Otherwise no price is recorded here.
                if (isPropertyMatched()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // Style type 37 gets the preloaded-video wrapper. It assumes the response is an
                // XAdNativeResponse, because it is cast to one.
                if (nativeResponse.getStyleType() == 37) {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    nativeAdData = new BaiduPreloadedVideoNativeAd(context, nativeResponse, adListener);

                    XAdNativeResponse xadNativeResponse = (XAdNativeResponse) nativeResponse;
                    // The video material starts downloading now. The download result comes back
                    // through onVideoDownloadSuccess or onVideoDownloadFailed.
                    xadNativeResponse.preloadVideoMaterial();

                } else {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                }


                // Called after nativeAdData is set, so a show that follows can use the wrapper.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342798411L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Same handling as onNoAd: it records the code and message as a fail stat, then passes
            // on to the next source.
            @Override
            public void onNativeFail(int reason, String message) {
                long startTime = System.currentTimeMillis();
                String info = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
                loadFailStat(info);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342798411L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                long startTime = System.currentTimeMillis();
                String info = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
                loadFailStat(info);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342798411L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The video callbacks and onLpClosed only log. They change no state.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342798411L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342798411L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342798411L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of the Baidu response by reflection. A missing field or a null response ends
     * in a thrown error, which is why Throwable is declared.
     */
    @Override
    protected Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adInfo = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * super runs first. Baidu is then told of the loss, with the eCPM status and the statistics
     * map built from the winning loader, but only if a response was loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winSource) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winSource);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> ext = buildStatisticsMap(winSource);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + ext.toString());
            nativeResponse.biddingFail(ecpmStatus, ext);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Before rendering, the ad listener is wrapped so that a show also reports the won bid to
     * Baidu. renderNativeView then draws the ad.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported only for matched-property ads that have a response,
                    // using the response's own eCPM level.
                    if (BaiduContainerWidthNativeAdWorker.this.isPropertyMatched() && nativeResponse != null) {
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduContainerWidthNativeAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342798411L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always FEED for this worker.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
