/*
 * Loads and shows one splash-screen ad through the Kuaishou SDK load manager, building on the
 * bidding loader base class. loadAd hands the request to the base class's SDK-readiness step. The
 * load callback then either moves on to the next source and records a failure, or stores the ad in
 * splashAd, copies a request id from its media extras and reports success. doShow adds the ad's
 * view to the container from the worker params and relays click, show and close events to the ad
 * listener. getAdvertisersInformation reads the stored ad by reflection to return its first
 * AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class SplashAdLoader extends KuaishouBiddingLoader {

    /**
     * Set only by a successful load callback and never cleared here; doShow and
     * getAdvertisersInformation both depend on it being non-null.
     */
    private KsSplashScreenAd splashAd;

    public SplashAdLoader(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String requestId) {
        super(ctx, config, positionConfigItem, listener, params, requestId);
    }

    private void getBidToken() {
        long timestamp = System.currentTimeMillis();
        // The request uses the scene built by the base class's createSceneBuilder, and every
        // outcome comes back through this listener.
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String message) {
                long timestamp = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On an SDK error the chain moves on to the next source, and the failure is
                // recorded with the code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797986L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                long timestamp = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797986L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                long timestamp = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A success callback with no ad is handled like an error: move to the next source
                // and record a failure, leaving splashAd unchanged.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1685342797986L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                splashAd = ksSplashScreenAd;
                // The request id is taken from this ad's media extra info before the listener is
                // told the ad loaded.
                setRequestIdFromExtras(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797986L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1685342797987L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long timestamp = System.currentTimeMillis();
        // The request is not issued directly but passed to runWhenSdkReady, so when it starts
        // depends on the base class's readiness handling.
        runWhenSdkReady(this::getBidToken);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1685342797987L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long timestamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1685342797987L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports that this loader supports the ECPM calculation.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long timestamp = System.currentTimeMillis();
        // Showing needs a loaded ad, params and a container from them; if any is missing the call
        // does nothing and no listener event is sent.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            addSplashView(activity, params.getBannerContainer());
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1685342797987L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addSplashView(Activity activity, ViewGroup viewGroup) {
        long timestamp = System.currentTimeMillis();
        // SDK events map to the ad listener as follows: click to onAdClicked, show start to
        // onAdShowed, and both show end and skip to onAdClosed, so a skipped splash closes the
        // same way as one that ran to its end.
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long timestamp = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797987L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A show error is only logged; the ad listener is not notified.
            @Override
            public void onAdShowError(int code, String message) {
                long timestamp = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797987L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long timestamp = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797987L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long timestamp = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797987L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long timestamp = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797987L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The three download-tips dialog callbacks take no action.
            @Override
            public void onDownloadTipsDialogShow() {
                long timestamp = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797987L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long timestamp = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797987L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long timestamp = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1685342797987L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Nothing is added when the SDK returns no view, and the container is not cleared first,
        // since addView appends after any existing children.
        if (splashView != null) {
            viewGroup.addView(splashView);
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1685342797987L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long timestamp = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's runtime class, not its superclasses, and throws
        // NoSuchFieldException if the name is absent; that propagates through the throws clause.
        // Calling this before a successful load leaves splashAd null and throws
        // NullPointerException.
        Field field_adTemplate = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field_adTemplate.setAccessible(true);
        // Throws ClassCastException if the field holds something other than an AdTemplate.
        AdTemplate adTemplate = (AdTemplate) field_adTemplate.get(splashAd);
        AdInfo mAdInfo = null;
        // Only the first entry of adInfoList is returned, and a null template or empty list gives
        // null. adInfoList is used without a null check, so it must be non-null whenever the
        // template is.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            mAdInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1685342797987L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdInfo;
    }
}
