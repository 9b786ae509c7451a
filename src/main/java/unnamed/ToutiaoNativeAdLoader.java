/*
 * Loads one native ad through the ad SDK for the bidding loader base class and shows it through
 * the base class's native interaction rendering. Both the bidding-token request and the load use a
 * slot from buildAdSlot, which carries the bid payload when one is present. The load callback
 * keeps the first ad, wraps it, logs, and notifies the listener; otherwise it moves to the next
 * source and records a failure. The stored ad is later read by the reflective JSON lookup and
 * released in destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAdLoader extends CsjBiddingAdLoader {
    /**
     * Null until a non-empty load result arrives.
     */
    private TTNativeAd nativeAd;

    public ToutiaoNativeAdLoader(Context appContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,  String platformPositionId) {
        super(appContext, adSource, positionConfigItem, adListener, params, platformPositionId);
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // The token comes from the same slot built for loading, with the trailing 2 passed to the
        // SDK as given.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799536L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        createAdNative2().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The next source is tried before the failure is recorded with the code and
                // message.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799536L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is handled like an error: fall through to the next source
                // and record a failure.
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept, even if the SDK returns several.
                    nativeAd = ads.get(0);
                    setRequestIds(nativeAd.getMediaExtraInfo());
                    // The ad is wrapped and assigned before the listener hears of the load.
                    nativeAdData = new CsjNativeAdData(nativeAd,  adListener, ToutiaoNativeAdLoader.this);
                    AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799536L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799536L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799536L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Rendering is left to the base class with the given activity, which relies on a prior
        // successful load.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799536L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // The slot requests a single ad keyed by positionId, with deep-link support, an accepted
        // image size of 600 by 257 and native ad type 2.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // The bid payload is attached only when non-empty, so a null or empty bidAdm builds a
        // plain slot.
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // The base class adds its own settings after the fixed ones above and before the slot is
        // built.
        configureAdSlot(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799536L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slot;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = getNativeAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799536L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }


    // 通过反射读取广告对象内部字段，并调用其方法取得JSON数据
    protected JSONObject getNativeAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Unlike the draw-feed loader, the field is looked up only one superclass above the
        // runtime class; a missing field or method, or a null nativeAd, throws to the caller.
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The field value is the holder object, whose declared no-argument method returns the JSON
        // that is cast and handed back.
        Object holder = field.get(nativeAd);
        Class holderClass = holder.getClass();
        Method jsonMethod = holderClass.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) jsonMethod.invoke(holder);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799536L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is released before the base class cleans up, and the null check covers a
        // failed or absent load.
        if(nativeAd != null){
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799536L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
