/*
 * Requests, shows and releases a Sigmob splash ad for this ad framework, passing the SDK's events
 * on to the shared adListener. loadAd builds the request from positionId, a user id and a fetch
 * delay taken from bestWaiting, then loads it with or without a bidding token. Load success, show,
 * click, close and show-error callbacks each call the matching adListener method when a listener
 * is set, while a load failure moves on with loadNext and records loadFailStat. doShow needs a
 * prior loadAd and a ready ad, and destroy clears the SDK object so later shows do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

/**
 * @描述 Sigmob的开屏广告
 **/
public class SigmobSplashWorker extends SigmobAdLoader {

    /**
     * Created anew on each loadAd call. It is null before the first load and after destroy, which
     * is why doShow checks it.
     */
    private WindSplashAD splashAd;

    /**
     * Keeps no state of its own and hands every argument to the superclass.
     */
    public SigmobSplashWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params, String versionTag) {
        super(ctx, loader, position, adListener, params, versionTag);

    }

    /**
     * Reports this worker as the splash ad type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Wires an SDK listener before loading so that no load result can arrive without a handler to
     * receive it.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        WindSplashAdRequest request = new WindSplashAdRequest(positionId,
                makeRewardCallbackUserid(),
                null);

        request.setDisableAutoHideAd(false);
        // bestWaiting is in milliseconds and integer division turns it into whole seconds, so 3500
        // gives 3 and any value below 1000 gives 0.
        request.setFetchDelay((int) (bestWaiting/1000L));//广告预加载最大超时时间

        // Each callback calls adListener only when it is non-null, so a worker built without a
        // listener still loads and logs.
        splashAd = new WindSplashAD(request,new WindSplashADListener() {
            @Override public void onSplashAdShow(String s) {
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Signals onAdLoaded, after which the caller may call doShow.
            @Override public void onSplashAdLoadSuccess(String s) {
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The error text holds the code and the error's toString only when error is non-null.
            // loadNext runs before loadFailStat, so the next source starts loading before the
            // failure is recorded.
            @Override public void onSplashAdLoadFail(WindAdError error, String s) {
                long start = System.currentTimeMillis();
                String errorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorCode = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
                loadNext();
                loadFailStat(errorCode);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // error is put into the log string directly, so a null error is logged as the text
            // "null".
            @Override public void onSplashAdShowError(WindAdError error, String s) {
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                if (adListener != null){
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onSplashAdClick(String s) {
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The listener gets onRewardFinish and then onAdClosed, in that order, even though
            // this is a splash ad.
            @Override public void onSplashAdClose(String s) {
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip is not passed on to adListener. Only the close callback reports the end of
            // the ad.
            @Override public void onSplashAdSkip(String s) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685342798670L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // in bidding mode the bid token is passed to the load call
        if(isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            splashAd.loadAd(biddingToken);
        } else {
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * If the ad is not loaded or not ready, nothing happens and no failure is reported. The ad is
     * placed in the container from params, not in the given activity.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (splashAd != null && splashAd.isReady()){
            splashAd.show(params.getBannerContainer());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The superclass cleanup runs first, then the SDK ad is destroyed. Clearing the field
     * afterwards makes any later doShow a no-op.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();

        if (splashAd != null){
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
