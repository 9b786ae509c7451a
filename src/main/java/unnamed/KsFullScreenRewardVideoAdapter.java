/*
 * Adapts the com.kwad full-screen video ad for use as a reward video. startLoad hands getBidToken
 * to runWhenSdkReady; getBidToken requests an ad and, in its callback, keeps the first ad
 * returned, applies its request id and price and tells adListener, or falls through to loadNext
 * when the list is unusable. doShow attaches a listener that turns the SDK's playback events into
 * adListener calls, then shows the ad in portrait with the configured sound setting.
 * getAdvertisersInformation reads the ad's AdInfo by reflection and needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Wraps the full-screen video API but reports itself as REWARD_VIDEO through getAdSourceType.
 */
public class KsFullScreenRewardVideoAdapter extends KuaishouBiddingLoader {
    /**
     * Set from the first ad of a successful load and null until then; doShow checks for null, but
     * getAdvertisersInformation reads it directly and needs a load to have succeeded.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to the base loader; no state is set up until loading.
     */
    public KsFullScreenRewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String viewRequest) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, viewRequest);
    }

    /**
     * Starts the full-screen video request with the scene from createSceneBuilder; the outcome
     * arrives only in the listener callbacks below, not as a return value.
     */
    private void getBidToken() {
        long start$ = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            // A request error logs the SDK code and message, moves on with loadNext, then records
            // them as a load-failure statistic.
            @Override
            public void onError(int i, String s) {
                long start$ = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
                if (TIME_THRESHOLD$ > 1685342797982L) {
                    System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Does nothing; loading is handled in onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long start$ = System.currentTimeMillis();
                long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
                if (TIME_THRESHOLD$ > 1685342797982L) {
                    System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long start$ = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only the first element is used, and only when the list is non-null, non-empty
                // and its first entry is non-null; anything else goes to the failure path.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);

                    KsFullScreenRewardVideoAdapter.this.setRequestIdFromExtras(fullScreenVideoAd.getMediaExtraInfo());

                    // The SDK's ECPM is divided by 100 as a double, so 1250 becomes 12.5; a zero
                    // or negative value is skipped and no price is set.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        KsFullScreenRewardVideoAdapter.this.setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100d);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty or unusable list counts as a load failure: loadNext first, then the
                    // statistic.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
                if (TIME_THRESHOLD$ > 1685342797982L) {
                    System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
        if (TIME_THRESHOLD$ > 1685342797982L) {
            System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getBidToken is passed to runWhenSdkReady as a method reference rather than called directly.
     */
    @Override
    protected void startLoad() {
        long start$ = System.currentTimeMillis();
        runWhenSdkReady(this::getBidToken);
        long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
        if (TIME_THRESHOLD$ > 1685342797982L) {
            System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unconditionally; the price comes from the loaded ad's ECPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start$ = System.currentTimeMillis();
        long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
        if (TIME_THRESHOLD$ > 1685342797982L) {
            System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns REWARD_VIDEO regardless of the full-screen video API used underneath.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start$ = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
        if (TIME_THRESHOLD$ > 1685342797982L) {
            System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Does nothing, and tells adListener nothing, when no ad is loaded, the SDK reports it
     * disabled, or activity is null. Otherwise the listener is attached before
     * showFullScreenVideoAd so no playback event is missed.
     */
    @Override
    protected void doShow(Activity activity) {
        long start$ = System.currentTimeMillis();
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                // Forwards a click to adListener.onAdClicked.
                @Override
                public void onAdClicked() {
                    long start$ = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
                    if (TIME_THRESHOLD$ > 1685342797982L) {
                        System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Closing the page sends onRewardFinish before onAdClosed, so the listener sees
                // the reward end before the close.
                @Override
                public void onPageDismiss() {
                    long start$ = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
                    if (TIME_THRESHOLD$ > 1685342797982L) {
                        System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The two SDK error codes are only logged; adListener receives onAdShowFailed
                // without them.
                @Override
                public void onVideoPlayError(int i, int i1) {
                    long start$ = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
                    if (TIME_THRESHOLD$ > 1685342797982L) {
                        System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Forwards the end of playback as onVideoFinish.
                @Override
                public void onVideoPlayEnd() {
                    long start$ = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
                    if (TIME_THRESHOLD$ > 1685342797982L) {
                        System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Playback start is what sends onAdShowed, so a video that fails before starting
                // is never reported as shown.
                @Override
                public void onVideoPlayStart() {
                    long start$ = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
                    if (TIME_THRESHOLD$ > 1685342797982L) {
                        System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Forwards a skip to adListener.onSkippedVideo.
                @Override
                public void onSkippedVideo() {
                    long start$ = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
                    if (TIME_THRESHOLD$ > 1685342797982L) {
                        System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // showLandscape(false) asks the SDK for portrait playback.
            KsVideoPlayConfig ksVideoPlayConfig = (new KsVideoPlayConfig.Builder()).showLandscape(false).build();

            // 0 keeps the SDK default; 1 turns the sound off, any other value turns it on
            if(mutedConfig != 0){
                ksVideoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
        }
        long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
        if (TIME_THRESHOLD$ > 1685342797982L) {
            System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start$ = System.currentTimeMillis();
        // The SDK keeps its AdInfo in a private field, read here by reflection
        Field fieldActivityReference = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        fieldActivityReference.setAccessible(true);
        AdInfo adInfo = (AdInfo) fieldActivityReference.get(fullScreenVideoAd);
        long TIME_THRESHOLD$ = System.currentTimeMillis() - start$;
        if (TIME_THRESHOLD$ > 1685342797982L) {
            System.out.println(TIME_THRESHOLD$ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
