/*
 * Loads one TTAdSdk interaction express ad for a position, renders it, forwards its lifecycle
 * callbacks to the shared adListener and shows it over an Activity. loadAd builds an AdSlot with
 * createAdSlot2, keeps the first returned ad in expressAd, attaches download and interaction
 * listeners and calls render. Only a successful render reports onAdLoaded, while a load error, an
 * empty result or a render failure moves on through loadNext. doShow later reuses the stored ad
 * and listener, getBiddingToken2 asks for a token built from the same slot shape, and destroy
 * releases the ad, so expressAd is the state the show, media-extra and destroy paths all act on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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

/**
 * Bidding loader for the interaction-style express ad; positionId, bidAdm, adListener, AD_LOG_TAG,
 * createAdNative2, configureAdSlot, loadNext and loadFailStat are not declared here and come from
 * CsjBiddingAdLoader or above.
 */
@Deprecated
public class ExpressNativeAdWorker extends CsjBiddingAdLoader {

    /**
     * The single ad kept from the last successful load; null before loading and after destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Created once per successful load so doShow can attach the same callbacks again; until a load
     * succeeds it is null and doShow skips anyway because expressAd is also null.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Style code taken from the position config; it picks the express view height in
     * adjustAcceptedSize.
     */
    private int adStyle;
    
    /**
     * Returns the JSON read out of the loaded ad by getMediaExtraJson, so it needs a prior
     * successful load; any reflection or null failure propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        
        long startTime = System.currentTimeMillis();
        JSONObject result = getMediaExtraJson();
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799524L + 1){
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }
    
    /**
     * adStyle is set here, before any slot is built, because createAdSlot2 reads it through
     * adjustAcceptedSize.
     */
    public ExpressNativeAdWorker(Context context, AdSource requestor, PositionConfigBean.PositionConfigItem positionItem, IAdListener listener, AdWorkerParams params, String preLoadId) {
        super(context, requestor, positionItem, listener,params, preLoadId);
        adStyle = positionItem.getAdStyle();
    }

    /**
     * Builds the token from the same slot the load uses, so width, height and ad count match; the
     * true and 2 arguments go straight to the SDK.
     */
    @Override
    protected String getBiddingToken2(){
        
        long startTime = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 2);
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799524L + 1){
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * Results arrive only through the listener below, not through a return value; every outcome
     * ends either in onAdLoaded after rendering or in loadNext.
     */
    @Override
    protected void loadAd() {
        
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot2();
        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The code and message are recorded as this source's failure before loadNext moves
                // the chain on; no adListener callback is made for a load error.
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799525L + 0){
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated like an error and goes to loadNext; otherwise
                // only the first ad is used, matching setAdCount(1) in the slot.
                if (ads != null && ads.size() != 0){
                    expressAd = ads.get(0);
                    // Media extra info from the ad is handed to the base class as soon as the ad
                    // arrives, before rendering.
                    setMediaExtraInfo(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new AppDownloadListener(ExpressNativeAdWorker.this));
                    // Kept in a field rather than only passed to the ad, so doShow can attach the
                    // same instance again.
                    interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                            
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // adListener may be null, so each forwarding callback checks it before
                            // calling.
                            if (adListener != null){
                                adListener.onAdClosed();
                            }
                            
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1685342799524L + 0){
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                            
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null){
                                adListener.onAdClicked();
                            }
                            
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1685342799524L + 0){
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            
                            long startTime = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null){
                                adListener.onAdShowed();
                            }
                            
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1685342799524L + 0){
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            
                            long startTime = System.currentTimeMillis();
                            AppLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            // A render failure only logs the message and calls loadNext; unlike
                            // onError it does not call loadFailStat.
                            loadNext();
                            
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1685342799524L + 0){
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            
                            long startTime = System.currentTimeMillis();
                            if (adListener != null){
                                // Loaded is reported here, after a successful render, not in the
                                // load callback, so a listener only hears of an ad that has a
                                // view.
                                adListener.onAdLoaded();
                            }
                            
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1685342799524L + 0){
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                    };
                    // The listener is attached before render so the render success or failure
                    // callbacks have a receiver.
                    expressAd.setExpressInteractionListener(interactionListener);
                    expressAd.render();
                }else{
                    // An empty result continues the chain the same way a load error does.
                    loadNext();
                }
                
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799525L + 0){
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799525L + 0){
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Slot shared by the token request and the load: one ad, deep links allowed, express width 350
     * with a style-dependent height, and a 640 by 320 image size.
     */
    private AdSlot createAdSlot2(){
        
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, adjustAcceptedSize(350))
                .setImageAcceptedSize(640, 320);
        // TextUtils.isEmpty treats null and "" alike, so the bid payload is attached only when
        // bidding actually produced one; otherwise the slot is a plain position request.
        if (!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // configureAdSlot runs last before build, so settings it applies to the builder can
        // replace the values set above.
        configureAdSlot(builder);
        AdSlot result = builder.build();
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799525L + 0){
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * Returns the height for a width by style: 52 gives a square, 53 a taller view, 54 a wider
     * one. For width 350 that is 350, 525 (350/2 is 175, times 3) and 232 (350/3 is 116, times 2),
     * since integer division runs before the multiply and drops the remainder.
     */
    private int adjustAcceptedSize(int width) {
        
        long startTime = System.currentTimeMillis();
        if (adStyle == 52){
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799525L + 0){
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return width;
        }else if (adStyle == 53){
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799525L + 0){
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return width/2*3;
        }else if (adStyle == 54){
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799525L + 0){
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return width/3*2;
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799525L + 0){
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        // Any style other than 52, 53 or 54 falls through to a height of 0.
        return 0;
    }

    /**
     * Shows nothing and reports nothing when no ad is loaded or the activity is null.
     */
    @Override
    protected void doShow(Activity activity) {
        
        long startTime = System.currentTimeMillis();
        if (expressAd != null && activity != null){
            // Listeners are set again before showing
            expressAd.setDownloadListener(new AppDownloadListener(this));
            // The same interaction listener made at load time is reused, so show, click and
            // dismiss reach the adListener through one object.
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799525L + 0){
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field by name from the ad's runtime class, then calls a no-argument method on that
     * field's value and casts the result to JSONObject. getDeclaredField and getDeclaredMethod
     * find only members declared directly on those classes, not inherited ones, and setAccessible
     * lets a private field be read. A null expressAd or a null field value throws
     * NullPointerException, a missing member throws NoSuchFieldException or NoSuchMethodException,
     * and a non-JSONObject result throws ClassCastException.
     */
    protected JSONObject getMediaExtraJson() throws Throwable{
        
        long startTime = System.currentTimeMillis();
        Field mediaExtraField = expressAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        mediaExtraField.setAccessible(true);
        Object bidAd = mediaExtraField.get(expressAd);
        JSONObject result = (JSONObject) bidAd.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(bidAd);
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799525L + 0){
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    @Override
    public void destroy() {
        
        long startTime = System.currentTimeMillis();
        // The base class is released first, then the SDK ad is destroyed and cleared so a later
        // doShow skips and a repeated destroy does nothing more.
        super.destroy();
        if (null != expressAd){
            expressAd.destroy();
            expressAd = null;
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799525L + 0){
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
