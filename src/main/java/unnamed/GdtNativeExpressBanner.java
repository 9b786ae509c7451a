/*
 * Loads one template-rendered banner ad from the SDK and shows it inside the banner container from
 * the worker params. loadAd sizes the request to the container's inner width, builds the SDK
 * request (with a bidding token when one is set) and asks for one ad; the listener stores the
 * first returned view in expressAdView, applies its price and request id, and forwards exposure,
 * click and close events to adListener. reportBiddingWin, notifyBiddingFail, doShow and
 * extractAdInfo all work on that stored view, so they need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.ViewDestroyBinder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 *
 * 优量汇 原生模板Banner 广告源加载
 *
 * 需要设置ViewGroup接受广告view
 */
public class GdtNativeExpressBanner extends BaseRewardAdLoader {

    /**
     * Set only by onADLoaded and stays null until then; the bidding notifications and doShow
     * quietly do nothing while it is null.
     */
    private NativeExpressADView expressAdView;

    public GdtNativeExpressBanner(Context activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams workerParams, String positionId) {
        super(activity, adSource, positionConfig, adListener, workerParams, positionId);
    }

    /**
     * 收集广告信息给到竞价请求使用
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // extractAdInfo calls getClass() on expressAdView, so calling this before a successful
        // load throws a NullPointerException.
        return extractAdInfo();
    }

    /**
     * Builds the listener first because both NativeExpressAD constructors take it, then configures
     * video and requests a single ad.
     */
    @Override
    protected void loadAd() {

        NativeExpressAD.NativeExpressADListener nativeAdListener = new NativeExpressAD.NativeExpressADListener() {

            /**
             * 广告请求失败
             */
            @Override
            public void onNoAD(AdError adError) {
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Failure hands control to the next source through loadNext before the error code
                // and message are recorded with loadFailStat.
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            /**
             * 广告请求成功并下载完素材后的回调，如果广告下载失败不会回调这个方法
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or null result moves on to the next source without the tracking request
                // or failure stat that onNoAD sends.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }

                // Only the first view is kept, matching the single ad requested by loadAD(1).
                expressAdView = list.get(0);
                //价格
                AdData adData = expressAdView.getBoundData();
                // Without bound data no price is applied, so ecpm keeps whatever value it had
                // before.
                if (adData != null) {
                    applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                }

                applyPlacementRequestId(expressAdView.getExtraInfo());
                // The flag is set before onAdLoaded so that a listener that reacts at once already
                // sees the loaded state.
                loadSucceed = true;
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }

            /**
             * 广告因渲染失败被释放时的回调
             */
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // A render failure is only logged; no fallback source is tried and adListener is
                // not told.
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 广告等渲染结束后会被回调，如果广告没有渲染成功，不会回调这个方法
             */
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Exposure is what this loader reports to adListener as the ad being shown.
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) );
                if (adListener!=null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        // Falls back to the application context when no activity was given.
        Context loadAdContext = activity != null ? activity : application;
        // Width in dp, defaulting to 320. For a container 1080 px wide with 30 px padding on each
        // side at density 3, px1 is 1020 and the width becomes 340 dp; a container not yet laid
        // out has width 0, so the default stays.
        int px = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            int px1 = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (px1 > 0) {
                px = SizeUtils.px2dp(px1);
            }
        }

        NativeExpressAD nativeExpressAD ;
        // A non-empty bidding token selects the constructor that carries it.
        if(TextUtils.isEmpty(biddingToken)){
            nativeExpressAD =  new NativeExpressAD(loadAdContext, new ADSize(px, ADSize.AUTO_HEIGHT), positionId, nativeAdListener);
        }else{
            nativeExpressAD =  new NativeExpressAD(loadAdContext, new ADSize(px, ADSize.AUTO_HEIGHT), positionId, nativeAdListener, biddingToken);
        }

        //配置广告参数
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        // Videos in the ad start muted under autoplay policy 0; this must be set before loadAD to
        // apply to the request.
        nativeExpressAD.setVideoOption(videoOption);

        //加载广告
        nativeExpressAD.loadAD(1);
    }

    /**
     * Sends ecpmPrice as the winning price; nothing is sent if no ad was loaded.
     */
    @Override
    protected void reportBiddingWin() {
        if (expressAdView != null){
            expressAdView.sendWinNotification(ecpmPrice);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void notifyBiddingFail(String winner, int winnerPrice) {
        // Sends the winner's price and name in the loss notification, only when an ad was loaded.
        if (expressAdView != null){
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winner + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            expressAdView.sendLossNotification(winnerPrice, 1, winner);
        }
    }

    @Override
    protected void doShow(Activity activity) {

        // The parent check keeps a second call from adding a view that is already attached, which
        // Android's addView would reject with an exception.
        if (expressAdView != null && expressAdView.getParent() == null) {
            if(params != null) {
                ViewGroup viewGroup = params.getBannerContainer();
                if (viewGroup != null) {
                    // The view is rendered, then wrapped in a FrameLayout that fills the
                    // container's width and centres the ad inside it.
                    expressAdView.render();
                    //显示广告
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    FrameLayout frameLayout = new FrameLayout(activity);
                    layoutParams.gravity = Gravity.CENTER;
                    viewGroup.addView(frameLayout, layoutParams);

                    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.gravity = Gravity.CENTER;
                    frameLayout.addView(expressAdView, layoutParams1);

                    // Ties destroyAdView to the wrapper's lifetime so the SDK view is released
                    // when the wrapper goes away.
                    ViewDestroyBinder.bind(frameLayout, expressAdView, () -> destroyAdView());
                }
            }
        }
    }

    private void destroyAdView() {
        // The field is not cleared after destroy, so later calls still see the destroyed view.
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    // 通过反射逐层读取 SDK 内部的广告数据
    protected JSONObject extractAdInfo() throws Throwable {
        // Reads three nested private fields, then one declared on the superclass of the last
        // object, and casts that to JSONObject; a missing field, a null step or a non-JSON value
        // ends in an exception.
        NativeExpressADView nativeExpressADView = expressAdView;
        Object constructorHandler = ReflectionUtils.getFieldValue(nativeExpressADView, nativeExpressADView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object iAdData = ReflectionUtils.getFieldValue(constructorHandler, constructorHandler.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object gdtAdData = ReflectionUtils.getFieldValue(iAdData, iAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtils.getFieldValue(gdtAdData, gdtAdData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
