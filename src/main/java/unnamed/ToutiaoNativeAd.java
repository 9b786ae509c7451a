/*
 * Loads one native ad through the TTAdSdk native ad API for a bidding-capable loader, wraps it for
 * display, and reports load results to the shared listener. buildAdSlot assembles the request, and
 * both getBiddingToken2 and loadAd use it, so the bid token and the actual load describe the same
 * slot. On success the first returned ad is stored in ttNativeAd and wrapped as
 * ToutiaoNativeAdData. On an error or an empty list the loader moves on through loadNext and
 * records the failure. getAdvertisersInformation and getExtraInfo read a JSONObject out of the
 * stored ad by reflection, so they need a completed load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAd extends CsjBiddingAdLoader {
    /**
     * This is set only by a successful load, and it must be set before getExtraInfo runs, because
     * that method dereferences it directly.
     */
    private TTNativeAd ttNativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = getExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject ;
    }

    public ToutiaoNativeAd(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adResource, positionConfigItem, adListener, adWorkerParams, sceneAdId);

    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // A fresh slot is built on each call, and it carries bidAdm through withBid when that
        // value is already set.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token ;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNativeLoader = createAdNative2();
        adNativeLoader.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // loadNext is called before loadFailStat, so the fallback starts before the
                // failure is recorded. The stat text joins the error code and the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799530L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty result counts as a failure and takes the same loadNext and stat
                // path as onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799530L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the setAdCount(1) request in
                // buildAdSlot.
                ttNativeAd = list.get(0);
                // The ad's media extra info goes to the server-to-server notice handling before
                // the data wrapper is built.
                onS2sNoticeResponse(ttNativeAd.getMediaExtraInfo());
                nativeAdData = new ToutiaoNativeAdData(ttNativeAd, adListener, ToutiaoNativeAd.this);
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener is optional. Without one, the load still stores the ad data and
                // only the callback is skipped.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799530L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder();
        AdSlot adSlot;
        // The slot requests one native ad of type 1, with deep links allowed and an accepted image
        // size of 600 by 257.
        builder.setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // A null or empty bidAdm leaves the slot without a bid, so a plain load takes this same
        // path.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // configureAdSlot receives the builder after the fixed settings above, so any field it
        // sets again replaces the earlier value.
        configureAdSlot(builder);
        adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot ;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing only renders the native view; the Activity argument is not used here.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the extra info from the SDK's internal ad object by reflection
    protected JSONObject getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is read from the ad's superclass, so this depends on the concrete SDK class
        // hierarchy. A missing field throws NoSuchFieldException.
        Field field = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object delegate = field.get(ttNativeAd);
        // getDeclaredMethod looks only at the delegate's own class. The method is invoked with no
        // arguments and its result is cast to JSONObject.
        Method method = delegate.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(delegate);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject ;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is destroyed before the parent teardown. If no load succeeded, only the
        // parent teardown runs.
        if (this.ttNativeAd != null) {
            this.ttNativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
