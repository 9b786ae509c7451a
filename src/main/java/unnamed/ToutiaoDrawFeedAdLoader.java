/*
 * Loads one draw-feed video ad through the ad SDK for the bidding loader base class, wraps it in a
 * native ad data object, and shows it by rendering a native view. loadAd passes the slot from
 * createAdSlot to the SDK. The SDK's callback then either keeps the first returned ad and notifies
 * the listener, or moves on to the next source and records a failure. The kept ad is shared state
 * read by doShow, getDrawFeedAdJson and destroy. doShow and the JSON lookup assume a successful
 * load has already run, while destroy checks for null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.polestar.core.adcore.ad.view.style.DrawVideoAdStyle;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class ToutiaoDrawFeedAdLoader extends CsjBiddingAdLoader {
    /**
     * Set only when the load callback receives a non-empty list, so it stays null after an error
     * or an empty result.
     */
    private TTDrawFeedAd drawFeedAd;

    public ToutiaoDrawFeedAdLoader(Context appContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String platformPositionId) {
        super(appContext, adSource, positionConfigItem, adListener, params, platformPositionId);
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // The bidding token is built from the same slot that loadAd uses, with the last argument 9
        // passed to the SDK as given.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The result comes back through this listener rather than as a return value, so drawFeedAd
        // may still be unset when loadAd returns.
        createAdNative2().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // On error the next source is tried first, then the failure is recorded as the
                // code and message joined by a separator string.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failure and takes the same fall-through path as
                // onError.
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept, even if the SDK returns several.
                    drawFeedAd = ads.get(0);
                    // Request ids are taken from the ad's extra media info before the ad is
                    // wrapped.
                    setRequestIds(drawFeedAd.getMediaExtraInfo());
                    drawFeedAd.setCanInterruptVideoPlay(true);
                    // nativeAdData is assigned before the listener is told the ad loaded.
                    nativeAdData = new CsjNativeAdData(drawFeedAd,  adListener, ToutiaoDrawFeedAdLoader.this);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 已是竖版视频样式则直接返回，否则用横幅容器包装成竖版视频样式
    @Override
    protected AdStyle wrapperRender(AdStyle adStyle) {
        long startTime = System.currentTimeMillis();
        // Base rendering runs first, and its result is returned untouched when it is already a
        // DrawVideoAdStyle or when no banner container is available.
        adStyle = super.wrapperRender(adStyle);
        if (adStyle instanceof DrawVideoAdStyle) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adStyle;
        }
        // A null params is treated the same as having no banner container.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adStyle;
        }
        // A new draw-video style built on the banner container replaces the style returned by the
        // base class.
        DrawVideoAdStyle openScreenAdStyle =
                new DrawVideoAdStyle(application, bannerContainer);
        // Colors are applied only when configured, so a null color list or a text color of 0 keeps
        // the style's defaults.
        if (params.getDrawVideoBtnColors() != null) {
            openScreenAdStyle.setButtonColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            openScreenAdStyle.setButtonTextColor(params.getDrawVideoBtnTextColor());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return openScreenAdStyle;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A null activity skips the download-activity binding, but the view is still rendered;
        // drawFeedAd must already be non-null here.
        if (null != activity) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = getDrawFeedAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }

    // 通过反射读取广告对象内部字段，并调用其方法取得JSON数据
    protected JSONObject getDrawFeedAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up two superclasses above the ad's runtime class, so this depends on
        // the SDK's internal class layout; a missing field or method, or a null drawFeedAd, throws
        // and propagates to the caller.
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The field value is the holder object, whose own declared no-argument method is invoked
        // and its result cast to JSONObject.
        Object holder = field.get(drawFeedAd);
        Class holderClass = holder.getClass();
        Method jsonMethod = holderClass.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) jsonMethod.invoke(holder);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is released before the base class cleans up, and the null check covers a
        // destroy without a successful load.
        if(drawFeedAd != null){
            drawFeedAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
