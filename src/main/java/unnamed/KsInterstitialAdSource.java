/*
 * Adapts the Kuaishou SDK interstitial ad to the base loader's load-and-show lifecycle. startLoad
 * sends the request through runWhenSdkReady. A successful load callback keeps the first returned
 * ad in interstitialAd and builds interactionListener, which passes click, show, dismiss and skip
 * events on to adListener. A failed or empty load calls loadNext and loadFailStat instead. doShow
 * and getAdvertisersInformation both read the stored ad, so they rely on a successful load having
 * happened first, and doShow returns without action when none has.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Interstitial source for the Kuaishou SDK. Its only own state is the two fields below, which are
 * written in the load callback and read later when the ad is shown or inspected.
 */
public class KsInterstitialAdSource extends KuaishouBiddingLoader {

    /**
     * First ad of the latest successful load. It stays null until onInterstitialAdLoad receives a
     * non-empty list, and each later successful load replaces it.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Listener built with interstitialAd in the load callback. It is kept in a field so doShow can
     * attach the same instance again just before showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdSource(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
            AdWorkerParams params, String posId) {
        // All arguments go unchanged to the base loader and nothing else is set here, so both
        // fields start as null.
        super(ctx, adSource, positionConfigItem, adListener, params, posId);

    }

    // 请求插屏广告，成功后保存广告并注册交互回调
    private void getBidToken() {
        // Elapsed-time measurement around the method body. The result is printed only when it
        // exceeds the fixed threshold below, and the same pattern ends every method in this class.
        long startTime = System.currentTimeMillis();
        // Results come back only through the listener's callbacks, and this method stores nothing
        // itself. The request comes from the inherited createSceneBuilder.
        KsAdSDK.getLoadManager()
               .loadInterstitialAd(createSceneBuilder().build(),
                       new KsLoadManager.InterstitialAdListener() {

                           @Override
                           public void onError(int code, String msg) {
                               // Request failure. The code and message are logged, then loadNext
                               // runs and loadFailStat records the code and message joined by a
                               // decoded literal. For example, code 40003 with message m gives a
                               // record that starts with 40003 and ends with m.
                               long startTime = System.currentTimeMillis();
                               AppLogger.error(
                                       AD_LOG_TAG,
                                       StringDecoder.decode(new byte[]{},
                                               new byte[]{}) + code + StringDecoder.decode(
                                               new byte[]{},
                                               new byte[]{}) + msg);
                               loadNext();
                               loadFailStat(code + StringDecoder.decode(new byte[]{},
                                       new byte[]{}) + msg);
                               long elapsed = System.currentTimeMillis() - startTime;
                               if (elapsed > 1685342797987L) {
                                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                               }
                           }

                           @Override
                           public void onRequestResult(int adNumber) {
                               // Only logs the number of ads the SDK reports. The stored ad and
                               // the onAdLoaded notification come from onInterstitialAdLoad, not
                               // from here.
                               long startTime = System.currentTimeMillis();
                               AppLogger.info(AD_LOG_TAG,
                                       StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                               long elapsed = System.currentTimeMillis() - startTime;
                               if (elapsed > 1685342797987L) {
                                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                               }
                           }

                           @Override
                           public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                               long startTime = System.currentTimeMillis();
                               AppLogger.info(AD_LOG_TAG,
                                       StringDecoder.decode(new byte[]{}, new byte[]{})
                                               + list);
                               // A null list and an empty list are handled like an error. The next
                               // source is tried, a failure is recorded, and adListener.onAdLoaded
                               // is not called.
                               if (list == null || list.size() == 0) {
                                   loadNext();
                                   loadFailStat(StringDecoder.decode(
                                           new byte[]{},
                                           new byte[]{}));
                               } else {
                                   // Only the first ad is kept and any others in the list are
                                   // ignored. For a list of three ads, index 0 is stored.
                                   interstitialAd = list.get(0);
                                   // Takes the request id from this ad's media extra info using
                                   // the inherited setter, so it matches the ad actually stored.
                                   setRequestIdFromExtras(interstitialAd.getMediaExtraInfo());
                                   // Only some events reach adListener: click, show, page dismiss
                                   // and skip are forwarded. Close, video start, video end and
                                   // video error are only logged.
                                   interactionListener = new KsInterstitialAd.AdInteractionListener() {
                                       @Override
                                       public void onAdClicked() {
                                           long startTime = System.currentTimeMillis();
                                           AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
                                           // adListener may be null, so every event forwarded to
                                           // it is checked first.
                                           if (adListener != null) {
                                               adListener.onAdClicked();
                                           }
                                           long elapsed = System.currentTimeMillis() - startTime;
                                           if (elapsed > 1685342797987L) {
                                               System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
                                           }
                                       }

                                       @Override
                                       public void onAdShow() {
                                           long startTime = System.currentTimeMillis();
                                           AppLogger.info(AD_LOG_TAG,
                                                   StringDecoder.decode(new byte[]{}, new byte[]{}));
                                           if (adListener != null) {
                                               adListener.onAdShowed();
                                           }
                                           long elapsed = System.currentTimeMillis() - startTime;
                                           if (elapsed > 1685342797987L) {
                                               System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
                                           }
                                       }

                                       @Override
                                       public void onAdClosed() {
                                           long startTime = System.currentTimeMillis();
                                           AppLogger.info(AD_LOG_TAG,
                                                   StringDecoder.decode(new byte[]{}, new byte[]{}));
                                           long elapsed = System.currentTimeMillis() - startTime;
                                           if (elapsed > 1685342797987L) {
                                               System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
                                           }
                                       }

                                       @Override
                                       public void onPageDismiss() {
                                           // This callback is the one that maps to
                                           // adListener.onAdClosed.
                                           long startTime = System.currentTimeMillis();
                                           AppLogger.info(AD_LOG_TAG,
                                                   StringDecoder.decode(new byte[]{},
                                                           new byte[]{}));
                                           if (adListener != null) {
                                               adListener.onAdClosed();
                                           }
                                           long elapsed = System.currentTimeMillis() - startTime;
                                           if (elapsed > 1685342797987L) {
                                               System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
                                           }
                                       }

                                       @Override
                                       public void onVideoPlayError(int code, int extra) {
                                           long startTime = System.currentTimeMillis();
                                           AppLogger.info(AD_LOG_TAG,
                                                   StringDecoder.decode(new byte[]{},
                                                           new byte[]{}) + code + StringDecoder.decode(new byte[]{},
                                                           new byte[]{}) + extra);
                                           long elapsed = System.currentTimeMillis() - startTime;
                                           if (elapsed > 1685342797987L) {
                                               System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
                                           }
                                       }

                                       @Override
                                       public void onVideoPlayEnd() {
                                           long startTime = System.currentTimeMillis();
                                           AppLogger.info(AD_LOG_TAG,
                                                   StringDecoder.decode(new byte[]{},
                                                           new byte[]{}));
                                           long elapsed = System.currentTimeMillis() - startTime;
                                           if (elapsed > 1685342797987L) {
                                               System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
                                           }
                                       }

                                       @Override
                                       public void onVideoPlayStart() {
                                           long startTime = System.currentTimeMillis();
                                           AppLogger.info(AD_LOG_TAG,
                                                   StringDecoder.decode(new byte[]{},
                                                           new byte[]{}));
                                           long elapsed = System.currentTimeMillis() - startTime;
                                           if (elapsed > 1685342797987L) {
                                               System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
                                           }
                                       }

                                       @Override
                                       public void onSkippedAd() {
                                           long startTime = System.currentTimeMillis();
                                           AppLogger.info(AD_LOG_TAG,
                                                   StringDecoder.decode(new byte[]{}, new byte[]{}));
                                           if (adListener != null) {
                                               adListener.onSkippedVideo();
                                           }
                                           long elapsed = System.currentTimeMillis() - startTime;
                                           if (elapsed > 1685342797987L) {
                                               System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
                                           }
                                       }
                                   };

                                   // The listener is attached at load time and again in doShow, so
                                   // events are routed to it however the ad is later shown.
                                   interstitialAd.setAdInteractionListener(interactionListener);
                                   // onAdLoaded fires only after both fields are set, so a caller
                                   // that reacts by showing the ad finds the ad and its listener
                                   // ready.
                                   if (adListener != null) {
                                       adListener.onAdLoaded();
                                   }
                               }
                               long elapsed = System.currentTimeMillis() - startTime;
                               if (elapsed > 1685342797987L) {
                                   System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                           new byte[]{}));
                               }
                           }
                       });
        long elapsed = System.currentTimeMillis() - startTime;
        // Same elapsed-time check for the outer request call. It covers only issuing the request,
        // not the callbacks.
        if (elapsed > 1685342797988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(this::getBidToken);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the runtime class itself and not at its superclasses, so
        // the named field must be declared directly on the concrete SDK ad class. Otherwise
        // NoSuchFieldException is thrown.
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is not public. Without it, field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        AdTemplate adTemplate = ((AdTemplate) field.get(interstitialAd));
        // A null template or an empty adInfoList gives null. A list holding two entries gives the
        // entry at index 0.
        AdInfo object = (adTemplate != null && adTemplate.adInfoList.size() > 0) ? adTemplate.adInfoList.get(0) : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Both a loaded ad and an activity are required. Otherwise the method returns without
        // showing anything and without notifying adListener.
        if (interstitialAd == null || activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342797988L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 视频播放配置
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();

        // Attaches the stored listener again before each show, so events from this display reach
        // adListener.
        interstitialAd.setAdInteractionListener(interactionListener);
        // mutedConfig is inherited. With 0 the SDK's default sound setting is left alone, with 1
        // sound is disabled, and any other non-zero value such as 2 enables sound.
        if (mutedConfig != 0) {
            videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
        }

        //展示插屏广告
        interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        // Elapsed-time check for the show call, matching the early-return branch above.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
