/*
 * Loads and shows a Baidu splash ad within the shared ad-loader framework. loadAfterInit builds a
 * request sized to the screen, creates the SplashAd with a listener, sets the app sid and starts
 * loading. Results arrive only through that listener: a cache success records the price and
 * reports the ad as loaded, while a failure records a stat and hands off to the next loader.
 * doShow later renders into the container from params, presenting the ad reports it shown and its
 * bid won, and biddingECPMLoss reports a lost bid. The splashAd field is set in loadAfterInit and
 * read by every later method, so load must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Supplies the Baidu-specific hooks for AbstractAdLoader: how to request, show, bid, describe and
 * release a splash ad.
 */
public class SplashAdWorker extends AbstractAdLoader {

    /**
     * Created in loadAfterInit and null until then; onAdPresent, biddingECPMLoss and destroy check
     * for null before using it.
     */
    private SplashAd splashAd;

    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        long startTime = System.currentTimeMillis();

        boolean supported = super.isSupportCalculateECPM();

        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1685342798401L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        return supported;
    }

    /**
     * Passes everything to the superclass; no Baidu object exists until loadAfterInit runs.
     */
    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String realRequestAdSource) {
        super(ctx, adSource, positionConfigItem, listener, params, realRequestAdSource);
    }


    /**
     * Returns as soon as the request is started; the outcome is delivered later through the
     * listener callbacks below.
     */
    @Override
    protected void loadAfterInit() {

        long startTime = System.currentTimeMillis();

        // Width and height come from the screen configuration in dp, so a 360 by 780 dp screen
        // sends width 360 and height 780, on top of the base builder from buildRequestParameters
        // plus three fixed extras.
        RequestParameters.Builder requestParameters = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Uses the application context rather than the caller's context, with positionId taken
        // from the base loader.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameters.build(), new SplashInteractionListener() {

            // Does nothing beyond timing; the framework is told the ad is ready only from
            // onAdCacheSuccess, after the creative is cached.
            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;

                if(elapsed > 1685342798401L)
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(String s) {

                long startTime = System.currentTimeMillis();

                AppLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure stat is recorded with the SDK message before loadNext passes control
                // to the next source.
                loadFailStat(s);
                loadNext();


                long elapsed = System.currentTimeMillis() - startTime;

                if(elapsed > 1685342798401L)
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The point at which this loader reports success to the framework.
            @Override
            public void onAdCacheSuccess() {

                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The price is read only when isPropertyMatched holds; parseEcpm turns the SDK's
                // level string into a double, and it is stored before onAdLoaded so listeners
                // already see it.
                if(isPropertyMatched()){
                    //获取ecpm价格
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // adListener may be null, so every callback checks it before forwarding.
                if(adListener!=null){
                    adListener.onAdLoaded();
                }


                long elapsed = System.currentTimeMillis() - startTime;

                if(elapsed > 1685342798401L)
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A cache failure is not forwarded to adListener and does not call loadNext.
            @Override
            public void onAdCacheFailed() {

                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;

                if(elapsed > 1685342798401L)
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Closing the landing page is only logged.
            @Override
            public void onLpClosed() {

                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;

                if(elapsed > 1685342798401L)
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdPresent() {

                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Shown is reported first, then the ad reports a winning bid at its own ECPM level
                // at the moment it is displayed.
                if(adListener!=null){
                    adListener.onAdShowed();
                }

                if(splashAd!=null){
                    AppLogger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }


                long elapsed = System.currentTimeMillis() - startTime;

                if(elapsed > 1685342798401L)
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Maps the SDK dismissal to onAdClosed.
            @Override
            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdClosed();
                }


                long elapsed = System.currentTimeMillis() - startTime;

                if(elapsed > 1685342798401L)
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            // Maps the SDK click to onAdClicked.
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdClicked();
                }


                long elapsed = System.currentTimeMillis() - startTime;

                if(elapsed > 1685342798401L)
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The app sid from the global context holder is set before load is called, so the request
        // carries it.
        splashAd.setAppSid(AdContextHolder.getInstance().getBaiduAppSid());
        splashAd.load();


        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1685342798401L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Reads two non-public fields by reflection: first an internal object held by splashAd, then a
     * field of that object, which is returned as the ad info. A missing field or a null splashAd
     * surfaces as a Throwable that the caller must handle.
     */
    @Override
    protected Object getAdInfo() throws Throwable {

        long startTime = System.currentTimeMillis();

        com.baidu.mobads.sdk.internal.dn subSplashAd = (com.baidu.mobads.sdk.internal.dn) ReflectUtils.reflect(splashAd).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object splashInfo = ReflectUtils.reflect(subSplashAd).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();


        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1685342798401L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        return splashInfo;
    }

    /**
     * Runs the superclass handling first, then, if an ad was created, reports the lost bid to the
     * SDK.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {

        long startTime = System.currentTimeMillis();

        super.biddingECPMLoss(loser);

        if (splashAd != null) {

            // getEcpmStatus supplies the price sent as the winner's price, and buildStatisticsMap
            // supplies extra data about the loser; both are logged and then passed to biddingFail.
            String winnerPrice = getEcpmStatus();

            HashMap ext = buildStatisticsMap(loser);
            AppLogger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ext.toString());
            splashAd.biddingFail(winnerPrice, ext);
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1685342798401L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows the ad only into the banner container supplied in params; splashAd is used directly,
     * so load must have created it.
     */
    @Override
    protected void doShow(Activity act) {

        long startTime = System.currentTimeMillis();

        // Without a container the error is logged and shown as a debug toast, and the method
        // returns without showing anything.
        if(params.getBannerContainer() == null) {
            String message = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.error(AD_LOG_TAG, message);
            debugToast(message);


            long elapsed = System.currentTimeMillis() - startTime;

            if(elapsed > 1685342798401L)
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        splashAd.show(params.getBannerContainer());


        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1685342798401L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always reports the SPLASH source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {

        long startTime = System.currentTimeMillis();

        AdSourceType type = AdSourceType.SPLASH;

        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1685342798401L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        return type;
    }


    /**
     * The superclass is released first; the SDK ad is then destroyed only if a load created it.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if(splashAd!=null){
            splashAd.destroy();
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1685342798401L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
}
