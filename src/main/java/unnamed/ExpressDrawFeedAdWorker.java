/*
 * Loads and shows one CSJ (Pangle) express draw feed ad on top of the CSJ bidding loader. loadAd
 * builds an AdSlot sized to the banner container, or to the app screen, and requests the ad. The
 * first ad returned is kept in expressAd, wired to the ad listener and rendered; the listener
 * hears onAdLoaded only after rendering succeeds. A load error, an empty result or a failed render
 * moves on with loadNext. doShow attaches the rendered view to the banner container, and destroy
 * releases the ad. getBiddingToken2 uses the same slot builder, and the advertiser info is read
 * from the SDK object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class ExpressDrawFeedAdWorker extends CsjBiddingAdLoader{

    /**
     * Returns whatever readAdvertiserInfoJson reads; a reflection failure there reaches the caller
     * as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = readAdvertiserInfoJson();
        long delt = System.currentTimeMillis() - currentTimeMillis;
        if (delt > 1685342799527L){
            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return obj;
    }

    /**
     * Set in onNativeExpressAdLoad and read by doShow and readAdvertiserInfoJson; destroy destroys
     * the ad and sets this back to null.
     */
    TTNativeExpressAd expressAd;


    public ExpressDrawFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, tag);
    }

    @Override
    protected String getBiddingToken2() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is requested with a freshly built slot, so it reflects the current container
        // size and any bidAdm; the true and the 9 are passed to the SDK as given.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long delt = System.currentTimeMillis() - currentTimeMillis;
        if (delt > 1685342799527L){
            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return token;

    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();

        // The SDK answers asynchronously through this listener; loadAd returns as soon as the
        // request is issued.
        createAdNative2().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                // The error is logged, recorded as a failure with the SDK code and message, and
                // then the next source is tried.
                ExpressDrawFeedAdWorker.this.loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadNext();
                long delt = System.currentTimeMillis() - currentTimeMillis;
                if (delt > 1685342799527L){
                    System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is passed on to the next source, but in this branch no
                // failure stat is recorded.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long delt = System.currentTimeMillis() - currentTimeMillis;
                    if (delt > 1685342799527L){
                        System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the slot's setAdCount(1).
                expressAd = list.get(0);
                // Request ids are taken from the ad's media extra info before rendering starts.
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadListener(ExpressDrawFeedAdWorker.this));
                // This listener has to be set before render(), because render success and failure
                // arrive through it.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long delt = System.currentTimeMillis() - currentTimeMillis;
                        if (delt > 1685342799527L){
                            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();

                        }
                        long delt = System.currentTimeMillis() - currentTimeMillis;
                        if (delt > 1685342799527L){
                            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }


                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                        // A render failure is handled like a load failure; here loadNext runs
                        // before the failure stat, the reverse of the order in onError.
                        loadNext();
                        loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                        long delt = System.currentTimeMillis() - currentTimeMillis;
                        if (delt > 1685342799527L){
                            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // onAdLoaded fires only after a successful render, so a caller that shows
                        // the ad on load gets a view that is ready to attach.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long delt = System.currentTimeMillis() - currentTimeMillis;
                        if (delt > 1685342799527L){
                            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }


                });
                expressAd.render();
                long delt = System.currentTimeMillis() - currentTimeMillis;
                if (delt > 1685342799527L){
                    System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }

        });
        long delt = System.currentTimeMillis() - currentTimeMillis;
        if (delt > 1685342799527L){
            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        // Defaults to the app screen size in pixels. A banner container that is already laid out
        // with both sides positive replaces it, so a 1080x600 px container gives a 1080x600 px
        // slot.
        int adWidth = ScreenUtils.getAppScreenWidth();
        int adHeight = ScreenUtils.getAppScreenHeight();
        if(params != null){
            ViewGroup bannerContainer = params.getBannerContainer();
            if(bannerContainer != null) {
                int w = bannerContainer.getWidth();
                int h = bannerContainer.getHeight();
                // A container that has not been measured yet reports 0 and is ignored, which keeps
                // the screen size.
                if(w > 0 && h > 0) {
                    adWidth = w;
                    adHeight = h;
                }
            }
        }

        // The image accepted size is set in pixels, unlike the express view size, which is
        // converted to dp; the orientation 1 is passed as given.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                // 期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(DimenUtils.pxToDp(adWidth),DimenUtils.pxToDp(adHeight))
                .setImageAcceptedSize(adWidth, adHeight)
                .setOrientation(1);
        // The bid adm is attached with withBid only when the bidding stage has left a non-empty
        // one.
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // configureAdSlot runs after all the settings above, so anything it sets again takes its
        // own value.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();
        long delt = System.currentTimeMillis() - currentTimeMillis;
        if (delt > 1685342799527L){
            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adSlot;
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Does nothing before a successful load or after destroy, since expressAd is null then.
        if(expressAd != null){
            View parent = expressAd.getExpressAdView();
            // The view is added only while it has no parent, so a repeated doShow does not add it
            // a second time, and only when a banner container was supplied; the activity argument
            // is not used.
            if(parent.getParent() == null && params != null && params.getBannerContainer() != null){
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long delt = System.currentTimeMillis() - currentTimeMillis;
        if (delt > 1685342799527L){
            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));

        }
    }

    // Reads a hidden field of the SDK ad object and calls a method on it that returns a JSONObject
    protected JSONObject readAdvertiserInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is looked up two superclasses above the ad's runtime class, so the lookup
        // depends on the SDK's class layout. A missing field or method throws NoSuchFieldException
        // or NoSuchMethodException, and a null expressAd throws NullPointerException.
        Field innerField =
                expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        // setAccessible is needed because the field is not public.
        innerField.setAccessible(true);
        Object innerObject = innerField.get(expressAd);

        JSONObject innerobj = null;
        // The no-argument method is found on the inner object's own class, and its result is cast
        // to JSONObject.
        java.lang.reflect.Method extracted = innerObject.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        innerobj = (JSONObject) extracted.invoke(innerObject);
        long delt = System.currentTimeMillis() - currentTimeMillis;
        if (delt > 1685342799527L){
            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return innerobj;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first; the SDK ad is then destroyed and dropped, so later
        // doShow calls do nothing.
        super.destroy();
        if(expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long delt = System.currentTimeMillis() - currentTimeMillis;
        if (delt > 1685342799527L){
            System.out.println(delt + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
