/*
 * Loads one draw video ad through KsAdSDK's load manager once the SDK is ready, then reports the
 * outcome to the framework's adListener. A successful load stores the first ad and builds an
 * interaction listener. The load sets drawAd and interactionListener, and doShow and
 * getAdvertisersInformation read them later, so a load must have succeeded before either call does
 * anything. On failure it falls through to the next source with loadNext and records the reason
 * with loadFailStat. doShow places the ad's view into the banner container from params.
 * getAdvertisersInformation reads a private field of the ad by reflection to return its first
 * AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdWorker extends KuaishouBiddingLoader {
    /**
     * Set only in onDrawAdLoad, and only when the list holds a non-null first item. It stays null
     * until then, which doShow checks for.
     */
    private KsDrawAd drawAd;
    /**
     * Kept as a field so that doShow can attach the same listener again right before adding the
     * view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;


    /**
     * Passes every argument to KuaishouBiddingLoader unchanged and does no setup of its own.
     */
    public KsDrawAdWorker(Context ctx, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                         AdWorkerParams params, String sdkParseKey) {
        super(ctx, ad, positionConfigItem, adListener, params, sdkParseKey);
    }

    /**
     * Sends the request with the scene built by createSceneBuilder and returns at once. The result
     * arrives later in one of the two DrawAdListener callbacks.
     */
    private void  getBidToken() {
        final long time = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {

            @Override
            public void onError(int code, String message) {
                long time = System.currentTimeMillis();
                // Logs the SDK's error code and message, hands over to the next source, then
                // records a failure stat that carries the same code and message.
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long spend = System.currentTimeMillis() - time;
                if(spend > 1685342797986L){
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                long time = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null list, an empty list or a null first element
                // all go to the failure branch instead.
                if (list != null && list.size() > 0 && list.get(0) != null){
                    drawAd = list.get(0);
                    // The request id is taken from the ad's media extra info before onAdLoaded
                    // fires, so it is already set when the framework reacts to the load.
                    setRequestIdFromExtras(drawAd.getMediaExtraInfo());
                    // The five video callbacks only log. Only onAdClicked and onAdShow pass events
                    // on to the framework.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {

                            long time = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long spend = System.currentTimeMillis() - time;
                            if(spend > 1685342797985L){
                                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long time = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long spend = System.currentTimeMillis() - time;
                            if(spend > 1685342797985L){
                                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long time = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long spend = System.currentTimeMillis() - time;
                            if(spend > 1685342797985L){
                                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long time = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long spend = System.currentTimeMillis() - time;
                            if(spend > 1685342797985L){
                                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long time = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long spend = System.currentTimeMillis() - time;
                            if(spend > 1685342797985L){
                                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            long time = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // adListener can be null, and in that case the click is only logged.
                            if(adListener != null){
                                adListener.onAdClicked();
                            }
                            long spend = System.currentTimeMillis() - time;
                            if(spend > 1685342797985L){
                                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long time = System.currentTimeMillis();
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Impressions reach the framework only through this callback, when the
                            // SDK reports the ad shown.
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                            long spend = System.currentTimeMillis() - time;
                            if(spend > 1685342797985L){
                                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached as soon as the ad loads, and doShow attaches it
                    // again before display.
                    drawAd.setAdInteractionListener(interactionListener);

                    // onAdLoaded fires only in this success branch. Every failure path calls
                    // loadNext instead.
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }else{
                    // Same steps as onError, loadNext and then loadFailStat, but the stat carries
                    // a fixed message with no SDK code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long spend = System.currentTimeMillis() - time;
                if(spend > 1685342797986L){
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long spend = System.currentTimeMillis() - time;
        if(spend > 1685342797986L){
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        final long time = System.currentTimeMillis();
        // The request is deferred until the SDK is ready. loadAd itself returns without waiting
        // for the request or its result.
        runWhenSdkReady(() -> {
            getBidToken();
        });
        long finalSpend = System.currentTimeMillis() - time;
        if(finalSpend > 1685342797986L){
            System.out.println(finalSpend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        long spend = System.currentTimeMillis() - time;
        if(spend > 1685342797986L){
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity act) {
        long time;
        time = System.currentTimeMillis();
        // The view is added only when the ad is loaded, the activity and container exist, and the
        // draw view has no parent yet. A repeated doShow therefore adds nothing more. getDrawView
        // is called before params is checked.
        if(drawAd != null && act != null && drawAd.getDrawView(act).getParent() == null && params != null && params.getBannerContainer() != null) {
            drawAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(drawAd.getDrawView(act));
        }
        long spend = System.currentTimeMillis() - time;
        if(spend > 1685342797986L){
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time;
        time = System.currentTimeMillis();
        // Read the SDK's internal ad template by reflection
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private to the SDK class, and without this call field.get throws
        // IllegalAccessException.
        field.setAccessible(true);

        // The cast assumes the field holds an AdTemplate. Any other type throws
        // ClassCastException.
        AdTemplate md = (AdTemplate) field.get(drawAd);
        AdInfo ai = null;
        // A null template or an empty adInfoList leaves ai null. A null adInfoList would throw
        // NullPointerException here.
        if(md != null && md.adInfoList.size() > 0){
            ai = md.adInfoList.get(0);
        }
        long spend = System.currentTimeMillis() - time;
        if(spend > 1685342797986L){
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the first AdInfo of the template, or null when the template gave none.
        return ai;
    }
}
