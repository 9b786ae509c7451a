/*
 * Loads and shows one banner-style express ad from the ad SDK. loadAd builds a slot sized to the
 * banner container, takes the first returned ad, attaches download and interaction listeners and
 * starts rendering. Only a successful render stores the view and its pixel size and reports the ad
 * as loaded. doShow reads that shared state, so it must run after render success; it wires the
 * dislike callback and puts the view into a centered FrameLayout inside the container. getAdJson
 * reads a JSON object out of the ad's internals by reflection, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
 * 横幅广告加载器
 *
 * 使用 NativeExpressAd 实现横幅广告
 */
public class ExpressBannerAdWorker extends CsjBiddingAdLoader {

    /**
     * First ad of the last successful load; it stays null until then and is cleared by destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Rendered view, set only in onRenderSuccess; doShow adds nothing while it is null.
     */
    private View adView;
    /**
     * Rendered width and height in pixels, converted from the dp values given by the render
     * callback; 0 means no size is known.
     */
    private int adWidth;
    private int adHeight;
    /**
     * Kept so doShow can attach the same listener instance again before showing.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public ExpressBannerAdWorker(Context ctx, AdSource adSource,
                                  PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener listener, AdWorkerParams params,
                                  String positionId) {
        super(ctx, adSource, positionConfigItem, listener, params, positionId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Yields null when no ad has loaded yet, because getAdJson returns early then.
        return getAdJson();
    }

    @Override
    protected String getBiddingToken2() {
        // Uses the same slot as loadAd, so the token matches the container width and any bid
        // markup already set.
        return TTAdSdk.getAdManager().getBiddingToken(
            buildAdSlot(),
            true,
            5
        );
    }

    @Override
    protected void loadAd() {
        // The slot is built on each call, so a container that has been laid out since the last
        // call changes the requested width.
        AdSlot adSlot = buildAdSlot();

        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int errorCode, String message) {
                // Records the failure before loadNext, so the statistic belongs to this source and
                // not to the next one.
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                //当前广告源加载失败去加载下一轮广告源，进行兜底。
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is treated as a failure, but unlike onError no failure
                // statistic is recorded.
                if (ads == null || ads.isEmpty()) {
                    //当前广告源加载失败去加载下一轮广告源，进行兜底。
                    loadNext();
                    return;
                }

                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The slot asks for one ad, so only the first element is used and any others are
                // ignored.
                expressAd = ads.get(0);
                // The ad's media extra info goes to the inherited server-notice handler before
                // rendering starts.
                onS2sNoticeResponse(expressAd.getMediaExtraInfo());

                // 设置下载监听
                expressAd.setDownloadListener(new AppDownloadListener(ExpressBannerAdWorker.this));

                // 设置广告交互监听
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        // Each callback checks for a null listener, so clicks and shows without a
                        // listener are dropped.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // Render failure counts as a load failure, so the next source is tried
                        // just as after onError.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported only here, after rendering, so a listener never gets
                        // a loaded ad without a view.
                        adView = view;
                        adWidth = DimenUtils.dpToPx(width);
                        adHeight = DimenUtils.dpToPx(height);
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };

                expressAd.setExpressInteractionListener(interactionListener);

                // 调用 render 进行渲染
                expressAd.render();
            }
        });
    }

    private AdSlot buildAdSlot() {
        // 获取容器宽度
        int widthDp = 320; // 默认宽度
        // If the container's width minus its padding is not positive, for example width 0 before
        // layout, the 320 dp default is kept.
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int widthPx = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (widthPx > 0) {
                widthDp = DimenUtils.pxToDp(widthPx);
            }
        }

        // Height 0 lets the express view take its own height for the given width.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0)
                .setImageAcceptedSize(640, 320);

        // When bid markup is present, the load uses that winning bid instead of a normal request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The inherited hook runs last, so it can override the values set above.
        configureAdSlot(builder);

        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // Without an activity neither the dislike dialog nor the wrapper layout can be made, so
        // nothing is shown.
        if (activity == null) {
            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (expressAd != null) {
            // 重新设置交互监听
            expressAd.setDownloadListener(new AppDownloadListener(this));
            // This is null if loadAd never got an ad list, and then no interaction events reach
            // adListener.
            expressAd.setExpressInteractionListener(interactionListener);

            // 设置dislike回调
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // A dislike choice removes the ad's view from its parent and then reports the
                    // ad as closed.
                    if (expressAd != null) {
                        ViewUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onCancel() {
                }
            });
        }

        // 将广告View添加到容器中
        if (adView != null && adView.getParent() == null) {
            // The parent check above keeps a second doShow from adding the same view twice.
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup container = params.getBannerContainer();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // The wrapper is made with the activity as its context and centered in the
                // container at full width.
                FrameLayout frameLayout = new FrameLayout(activity);
                layoutParams.gravity = Gravity.CENTER;
                container.addView(frameLayout, layoutParams);

                // The measured size is used when both sides are positive; otherwise the wrapper's
                // default layout parameters apply.
                if (adWidth > 0 && adHeight > 0) {
                    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                    adParams.gravity = Gravity.CENTER;
                    frameLayout.addView(adView, adParams);
                } else {
                    frameLayout.addView(adView);
                }
            }
        }
    }

    /**
     * Any reflection failure, such as a missing field or method, is thrown to the caller, since
     * the method declares Throwable.
     */
    protected JSONObject getAdJson() throws Throwable {
        if (expressAd == null) {
            return null;
        }

        // 完全使用反射
        Class<?>[] interfaces = expressAd.getClass().getSuperclass().getInterfaces();
        // If the superclass's first interface is TTNativeExpressAd, the field is looked up on the
        // runtime class; otherwise it is looked up one level up.
        Class<?> expressAdClass = (interfaces != null && interfaces.length > 0 && interfaces[0] == TTNativeExpressAd.class)
                ? expressAd.getClass()
                : expressAd.getClass().getSuperclass();

        // 通过反射读取内部字段
        Field dField = expressAdClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private to the SDK class, so access must be allowed before reading it.
        dField.setAccessible(true);
        Object dObject = dField.get(expressAd);

        // 从内部对象获取 JSON
        Method getJsonObjMethod = dObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A no-argument method declared on the field value's own class returns the JSON.
        JSONObject json = (JSONObject) getJsonObjMethod.invoke(dObject);

        return json;
    }

    @Override
    public void destroy() {
        // The parent cleanup runs first, then the ad is released and nulled so later calls see no
        // ad.
        super.destroy();

        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
