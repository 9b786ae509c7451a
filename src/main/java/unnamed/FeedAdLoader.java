/*
 * Loads one feed ad from the ByteDance ad SDK for a configured position, on top of a
 * bidding-capable base loader. buildAdSlot assembles a single request that is used both for the
 * bidding token and for the real load. On success, loadAd wraps the first returned ad in
 * FeedNativeAdData and notifies the listener; on an error or an empty result it moves on to the
 * next source with loadNext. doShow renders the native view, getAdvertisersInformation reads extra
 * info by reflection from the loaded ad, and destroy releases it. feedAd is set only by a
 * successful load, so the reflection path needs loadAd to have succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

import static com.syvetor.vipgift.StringDecoder.decode;

public class FeedAdLoader extends CsjBiddingAdLoader{
    /**
     * Holds the first ad from the latest successful load. It is null before any load and after
     * destroy, and getExtraInfo dereferences it without a check, so calling that method too early
     * throws.
     */
    private TTFeedAd feedAd;

    public FeedAdLoader(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem positionConfig,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, loader, positionConfig, adListener, adWorkerParams, sceneAdId);
        // Set on every construction, so buildAdSlot adds supportRenderControl unless something
        // changes this flag before the slot is built.
        renderControl = true;
    }

    /**
     * Requests exactly one ad with deep-link support, a 640x320 accepted image size and the reward
     * callback user id and extra data. configureAdSlot lets the base class adjust the builder
     * before the render-control and bid options are applied.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        configureAdSlot(builder);
        if (renderControl) {
            builder.supportRenderControl();
        }
        // A non-empty bidAdm ties the slot to that bid response. Null or empty leaves a plain
        // request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        AdSlot slot = builder.build();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342799534L) {
            System.out.println(costTime + decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }
    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // Reuses buildAdSlot, so the token request carries the same position id, size and bid
        // settings as the later load.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),
                false, 5);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342799534L) {
            System.out.println(costTime + decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
         createAdNative2().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        long startTime2 = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}) + sceneAdId + decode(new byte[]{}, new byte[]{}) + positionId + decode(new byte[]{}, new byte[]{}) + code + decode(new byte[]{}, new byte[]{}) + message);
                        // Hands over to the next ad source before recording the failure statistic,
                        // which is built from the error code and message.
                        loadNext();
                        loadFailStat(code + decode(new byte[]{}, new byte[]{}) + message);
                        long costTime = System.currentTimeMillis() - startTime2;
                        if (costTime > 1685342799534L) {
                            System.out.println(costTime + decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        long startTime2 = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}) + sceneAdId + decode(new byte[]{}, new byte[]{}) + positionId);
                        // An empty or null list counts as no fill: it calls loadNext, but records
                        // no failure statistic and does not call adListener.
                        if (list == null || list.isEmpty()) {
                            loadNext();
                        } else {
                            // Only the first ad is kept, which matches setAdCount(1) in
                            // buildAdSlot.
                            feedAd = list.get(0);
                            nativeAdData = new FeedNativeAdData(feedAd, adListener, FeedAdLoader.this);
                            // The server-side notice runs with the ad's media extra info before
                            // onAdLoaded, so it is handled before the listener learns the ad is
                            // ready.
                            onS2sNoticeResponse(list.get(0).getMediaExtraInfo());
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }
                        long costTime = System.currentTimeMillis() - startTime2;
                        if (costTime > 1685342799534L) {
                            System.out.println(costTime + decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342799534L) {
            System.out.println(costTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is not used; rendering goes entirely through renderNativeView.
        renderNativeView();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342799534L) {
            System.out.println(costTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the extra info through reflection on a field of the SDK ad's superclass
    protected JSONObject getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field name and the method name are both decoded at run time. A missing field or
        // method, a null field value, or a result that is not a JSONObject throws, and that error
        // reaches the caller unchanged.
        Field declaredField = feedAd.getClass().getSuperclass().getDeclaredField(decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object result = declaredField.get(feedAd);
        Method getExtraInfo = result.getClass().getDeclaredMethod(decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) getExtraInfo.invoke(result);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342799534L) {
            System.out.println(costTime + decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the reflected JSON as-is, and any reflection failure propagates to the caller.
        JSONObject result = getExtraInfo();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342799535L) {
            System.out.println(costTime + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs first, then the SDK ad is destroyed and its reference cleared. Because
        // of the null check, a repeated destroy skips the SDK call.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342799534L) {
            System.out.println(costTime + decode(new byte[]{}, new byte[]{}));
        }
    }
}
