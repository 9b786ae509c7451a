/*
 * Loads one Baidu native ad through BaiduNativeManager and shows it as an interaction ad rather
 * than in a feed. loadAfterInit sends a request with no width, using the holder's getAppSid. The
 * first response is kept and its eCPM is recorded when the property matches. Every response is
 * wrapped as a BaiduVideoNativeAd, and the listener is told the ad loaded. Failures record a fail
 * stat and call loadNext. nativeResponse is shared with doShow, biddingECPMLoss and getAdInfo. A
 * show reports the won bid before renderNativeInteraction draws the ad for the given activity.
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

public class BaiduFeedInteractionAdWorker extends AbstractAdLoader {

    /**
     * Null until a non-empty result arrives. The bidding reports test it before use.
     */
    private NativeResponse nativeResponse ;
    /**
     * Made once in the constructor, from the positionId the super constructor sets first.
     */
    private final BaiduNativeManager baiduNativeManager;

    @Override
public boolean isSupportCalculateECPM() {
    long start, end;
    start = System.currentTimeMillis();
    boolean value = super.isSupportCalculateECPM();
    end = System.currentTimeMillis();
    if (end - start > 1685342798406L){
        System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
    }
    return value;
}

    public BaiduFeedInteractionAdWorker(Context context, AdSource source , PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams smPolestarParams, String sid) {
        super(context, source , positionConfigItem, adListener, smPolestarParams, sid);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Starts the request. The outcome arrives only through the FeedAdListener callbacks below.
     */
    @Override
    protected void loadAfterInit() {
        long start, end;
        start = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        // Uses getAppSid on the ad context holder, set before every load.
        baiduNativeManager.setAppSid(AdContextHolder.getInstance().getAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                long start, end;
                start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.transhash(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: a fail stat is recorded and the next
                // source is tried.
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    loadFailStat( StringDecoder.transhash(new byte[]{}, new byte[]{}));
                    loadNext();
                    end = System.currentTimeMillis();
                    if (end - start > 1685342798406L){
                        System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept, whatever the list size.
                nativeResponse = nativeResponseList.get(0);
                // A price comes from the response's eCPM level only for matched properties.
                // Otherwise none is set here.
                if (isPropertyMatched()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Every response gets the video wrapper, with no check on style type.
                nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                // The wrapper exists before the listener hears of the load, so a show right after
                // can use it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                end = System.currentTimeMillis();
                if (end - start > 1685342798406L){
                    System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
                }
            }

            // Joins the code and message into one text, logs it, records it as a fail stat, then
            // moves to the next source. onNoAd does the same.
            @Override
            public void onNativeFail(int code, String message) {
                long start, end;
                start = System.currentTimeMillis();
                String errMsg = code + StringDecoder.transhash(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.transhash(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                end = System.currentTimeMillis();
                if (end - start > 1685342798406L){
                    System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long start, end;
                start = System.currentTimeMillis();
                String errMsg = i + StringDecoder.transhash(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.transhash(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                end = System.currentTimeMillis();
                if (end - start > 1685342798406L){
                    System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. The download result changes no state.
            @Override
            public void onVideoDownloadSuccess() {
                long start, end;
                start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.transhash(new byte[]{}, new byte[]{}));
                end = System.currentTimeMillis();
                if (end - start > 1685342798406L){
                    System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频下载失败。
             */
            @Override
            public void onVideoDownloadFailed() {
                long start, end;
                start = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.transhash(new byte[]{}, new byte[]{}));
                end = System.currentTimeMillis();
                if (end - start > 1685342798406L){
                    System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
                }
            }

            // Does nothing beyond the timing check.
            @Override
            public void onLpClosed() {
                long start, end;
                start = System.currentTimeMillis();
                end = System.currentTimeMillis();
                if (end - start > 1685342798406L){
                    System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
                }
            }
        });
        end = System.currentTimeMillis();
        if (end - start > 1685342798406L){
            System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of the Baidu response by reflection. A null response or a missing field
     * throws, as the signature allows.
     */
    @Override
    protected Object getAdInfo() throws Throwable {
        long start, end;
        start = System.currentTimeMillis();
        Object adInfo = ReflectUtils.reflect(nativeResponse).field(StringDecoder.transhash(new byte[]{}, new byte[]{})).get();
        end = System.currentTimeMillis();
        if (end - start > 1685342798406L){
            System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * The base loss handling runs first. Baidu hears of the loss, with the eCPM status and the
     * statistics map for the winner, only when a response exists.
     */
    @Override
protected void biddingECPMLoss(AdLoader loser) {
    long start, end;
    start = System.currentTimeMillis();
    super.biddingECPMLoss(loser);
    if (nativeResponse != null) {
        String ecpmLevel = getEcpmStatus();
        HashMap data = buildStatisticsMap(loser);
        AppLogger.debug(AD_LOG_TAG, StringDecoder.transhash(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.transhash(new byte[]{}, new byte[]{}) + positionId + StringDecoder.transhash(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.transhash(new byte[]{}, new byte[]{}) + data.toString());
        nativeResponse.biddingFail(ecpmLevel, data);
    }
    end = System.currentTimeMillis();
    if (end - start > 1685342798406L){
        System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
    }
}

    /**
     * Wraps the ad listener so that the first show also reports the win to Baidu, then renders the
     * ad in the given activity.
     */
    @Override
    protected void doShow(Activity activity) {
        long start, end;
        start = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long start, end;
                    start = System.currentTimeMillis();
                    super.onAdShowed();
                    // 上报竞价赢
                    if (isPropertyMatched() && nativeResponse != null) {
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.transhash(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.transhash(new byte[]{}, new byte[]{}) + positionId + StringDecoder.transhash(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    end = System.currentTimeMillis();
                    if (end - start > 1685342798406L){
                        System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Renders the ad as an interaction ad in the activity passed to doShow.
        renderNativeInteraction(activity);
        end = System.currentTimeMillis();
        if (end - start > 1685342798406L){
            System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always INTERACTION for this worker.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start, end;
        start = System.currentTimeMillis();
        AdSourceType value = AdSourceType.INTERACTION;
        end = System.currentTimeMillis();
        if (end - start > 1685342798406L){
            System.out.println( (end - start) +StringDecoder.transhash(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
