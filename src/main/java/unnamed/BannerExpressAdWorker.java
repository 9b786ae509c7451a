/*
 * Loads, renders and shows a single template-rendered banner ad through the TTAdSdk express-banner
 * API for one ad position, as one source in the superclass's loading chain. loadAd builds a slot
 * with createAdSlot3, takes the first returned ad, attaches download and interaction listeners and
 * starts rendering, and it reports a load to adListener only when rendering succeeds. Load errors,
 * empty results and render failures all hand control to the next source through loadNext. doShow
 * later places the rendered view into the banner container from params, onDestroy releases the ad,
 * and getAdJson reads extra ad data by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲 模板渲染Banner广告加载者
 */
public class BannerExpressAdWorker extends CsjBiddingAdLoader {
    /**
     * Requested template height in dp passed to setExpressViewAcceptedSize; it stays 0 unless
     * something else assigns it, so 0 is what the slot carries by default.
     */
    protected int expressHeight = 0;

    /**
     * All setup is delegated to the superclass; this class keeps no state of its own until a load
     * runs.
     */
    public BannerExpressAdWorker(Context ctx, AdSource adSources, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams params, String adRequestId) {
        super(ctx, adSources, adPosition, adListener, params, adRequestId);
    }

    /**
     * First ad from the latest successful load; null before any load and again after onDestroy,
     * which is why doShow checks it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept in a field so doShow can reattach the same callbacks that were set when the ad was
     * loaded.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // Uses the same slot shape as loadAd, so the token is requested for a banner of the same
        // size and position id; bidAdm is included here too if it is already set.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot3(), true, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot3();
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The failure reason is the numeric code joined to the message by a decoded
                // separator, recorded before the chain moves on.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //加载成功回调
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as no fill: the next source is tried, but no failure
                // statistic is recorded on this path.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799529L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is used, which matches the ad count of 1 requested in
                // createAdSlot3.
                expressAd = ads.get(0);
                //set request id
                setRequestIds(expressAd.getMediaExtraInfo());
                //downloadListener
                expressAd.setDownloadListener(new AppDownloadListener(BannerExpressAdWorker.this));
                //setInteractionListener
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342799529L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // Each show resets the inherited click and show-notification flags, so
                        // tracking starts fresh for this impression.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342799529L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        // A render failure is treated like a failed load and passes to the next
                        // source; adListener gets no error call here.
                        loadNext();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342799529L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            // The load is reported only after rendering finishes, so a caller
                            // reacting to onAdLoaded can show a view that is already rendered.
                            adListener.onAdLoaded();
                        }
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342799529L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be attached before render is called, otherwise the render
                // success or failure callbacks would not reach this worker.
                expressAd.setExpressInteractionListener(expressInteractionListener);
                expressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Width defaults to 320 dp; if a banner container exists, its inner width (width minus start
     * and end padding) is converted from px to dp. For example, a container that is not laid out
     * yet reports width 0, so the check fails and 320 is kept.
     */
    private AdSlot createAdSlot3() {
        long startTime = System.currentTimeMillis();
        int adCount = 1;
        int expressWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            int width = viewGroup.getWidth() - viewGroup.getPaddingStart() - viewGroup.getPaddingEnd();
            if (width > 0) {
                expressWidth = DimenUtils.pxToDp(width);
            }
        }
        // Builds the slot for the configured position id, with deep links enabled, one ad, the
        // computed template size and a fixed 640 by 320 image size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);
        //回传竞胜
        if (!TextUtils.isEmpty(bidAdm)) {
            // A non-empty bidAdm carries the won bid into the load request, so the SDK serves that
            // bid instead of a fresh one.
            builder.withBid(bidAdm);
        }
        // The superclass hook runs after the defaults above, so its changes are the last ones
        // applied to the builder.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * 展现
     * @param activity
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The view is added only if it has no parent yet; Android's addView throws when a child
        // already has a parent, so a repeated doShow does nothing.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                // The download and interaction listeners are set again before the view is
                // attached, so callbacks reach this worker when it is shown.
                expressAd.setDownloadListener(new AppDownloadListener(BannerExpressAdWorker.this));
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // dislike action
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342799529L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        long startTime = System.currentTimeMillis();
                        if (expressAd != null) {
                            // Choosing a dislike reason removes the ad view from its container and
                            // reports the ad as closed.
                            ViewUtils.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342799529L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onCancel() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342799529L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Nothing is added when params or its banner container is null, so the ad then
                // stays loaded but hidden.
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The superclass cleanup runs first; then the ad is destroyed and the field cleared, so a
        // later doShow skips adding a view.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adJson = getAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }

    protected JSONObject getAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's exact runtime class, not its superclasses, and
        // throws NoSuchFieldException if the decoded name is absent.
        Field extraField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field may be private; without it, reading the field can throw
        // IllegalAccessException.
        extraField.setAccessible(true);
        Object baseAd = extraField.get(expressAd);
        Class<?> cls = baseAd.getClass();
        // The method is looked up with no parameter types, so only a no-argument method declared
        // directly on the field value's class is found.
        Method getBiddingTokenMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The return value is cast to JSONObject, so any other type fails here with
        // ClassCastException.
        JSONObject mediaExtraInfo = (JSONObject) getBiddingTokenMethod.invoke(baseAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

}
