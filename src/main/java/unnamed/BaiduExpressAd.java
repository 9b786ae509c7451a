/*
 * Loads one Baidu express (template-rendered) ad for a position and reports its lifecycle to the
 * ad framework through the inherited IAdListener and stat helpers. loadAfterInit requests ads
 * through a BaiduNativeManager and keeps the first result in expressResponse. It then attaches
 * interaction callbacks and asks the SDK to render it. The framework hears the ad as loaded only
 * after rendering succeeds. Every failure records a stat and moves on with loadNext(). Bidding
 * results go back to the SDK on exposure or on loss, and doShow adds the rendered view to the
 * banner container given in the worker params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * Feed-type loader that turns Baidu express responses into the base loader's load, show, click and
 * bidding events.
 */
public class BaiduExpressAd extends AbstractAdLoader {
    /**
     * Style type reported by the SDK response that doShow treats as a feed card, which it sizes to
     * three quarters of the screen width instead of the full parent width.
     */
    private static final int FEED_STYLE_TYPE = 41;

    /**
     * One manager per loader instance, bound to this loader's position id at construction and
     * reused for the load request.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * The single ad picked from the last successful load; it stays null until onNativeLoad gets a
     * non-empty list, and doShow, getAdInfo and biddingECPMLoss all read it.
     */
    private ExpressResponse expressResponse;

    /**
     * Adds no logic of its own: the result comes straight from the base class.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342798408L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * The super call sets up the inherited state, including positionId, which the native manager
     * is then built with.
     */
    public BaiduExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String displayTag) {
        super(context, adSource, positionConfigItem, adListener, params, displayTag);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Starts the asynchronous request; every outcome is reported later from the listener
     * callbacks, not from this method.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        //请求条件，将所有配置放到RequestParameters里，通过RequestParameters来传入
        RequestParameters requestParameters = buildRequestParameters().build();
        // 加载广告
        nativeManager.setAppSid(AdContextHolder.getInstance().getBaiduAppSid());
        // The app sid is set on the manager just before this call so the request carries it; each
        // callback below that fails the load records the reason first and then calls loadNext() so
        // the framework can try the next source.
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> ads) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load, the same as an SDK error.
                if (null == ads || ads.size() == 0) {
                    String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(reason);
                    loadNext();
                } else {
                    // Only the first response is kept; any further ads in the list are ignored.
                    expressResponse = ads.get(0);
                    // The ECPM price is stored for bidding only when isPropertyMatched() returns
                    // true; otherwise the source's current price is left as it was.
                    if (isPropertyMatched()) {
                        double ecpm = parseEcpm(expressResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // Listeners are attached before render() is called so that the render success
                    // or failure callbacks are not missed.
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {// 广告点击事件
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The listener field is copied to a local before the null check, and
                            // the same pattern is used in the other callbacks.
                            IAdListener adListener1 = adListener;
                            if (adListener1 != null) {
                                adListener1.onAdClicked();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1685342798408L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdExposed() { // 广告曝光事件
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            IAdListener adListener1 = adListener;
                            if (adListener1 != null) {
                                adListener1.onAdShowed();
                            }

                            //百度sdk竞价成功
                            if (expressResponse != null) {
                                AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                                // The winning price passed back is the response's own ECPM level,
                                // not a price from another source.
                                expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1685342798408L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String reason, int code) {
                            long currentTimeMillis = System.currentTimeMillis();
                            reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                            loadFailStat(reason);
                            loadNext();
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1685342798408L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float width, float height) { // 广告渲染成功
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                            IAdListener adListener1 = adListener;
                            if (adListener1 != null) {
                                adListener1.onAdLoaded();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1685342798408L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1685342798408L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Triggers the asynchronous render whose result arrives in onAdRenderSuccess
                    // or onAdRenderFail.
                    expressResponse.render();
                }
                long l = System.currentTimeMillis() - currentTimeMillis1;
                if (l > 1685342798408L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String errorStr = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr);
                loadFailStat(errorStr);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685342798408L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String errorStr = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr);
                loadFailStat(errorStr);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685342798408L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {// 落地页关闭事件
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685342798408L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685342798408L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685342798408L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342798408L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342798408L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342798408L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (expressResponse != null) {
            String reason = getEcpmStatus();
            HashMap adBiddingRecord = buildStatisticsMap(adLoader);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + adBiddingRecord.toString());

            //百度sdk竞价失败
            expressResponse.biddingFail(reason, adBiddingRecord);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342798408L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // isAdAvailable is checked as well as null, so a response that has stopped being available
        // is also refused.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            final View expressAdView = expressResponse.getExpressAdView();
            // The view is added only to the container passed in the worker params; this loader
            // creates no container of its own.
            if (params.getBannerContainer() != null && expressAdView != null) {
                //show your ad
                ViewGroup.LayoutParams adParams;
                if (expressResponse.getStyleType() == FEED_STYLE_TYPE) {
                    // Integer math truncates: a 1080-pixel-wide screen gives 1080 * 3 / 4 = 810,
                    // and 1081 also gives 810.
                    adParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    adParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is attached so that the SDK's click
                // handling has an activity to work with.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(expressAdView, adParams);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342798408L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
