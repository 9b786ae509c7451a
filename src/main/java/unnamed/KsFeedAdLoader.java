/*
 * Loads one Kuaishou feed ad through the SDK's load manager, sends its click, show and dislike
 * callbacks on to the shared ad listener, and later adds the ad's view to the banner container
 * from the worker params. loadAd builds the scene request and waits for the SDK to be ready before
 * requesting. The load callback stores the ad and its interaction listener in fields that doShow
 * and getAdvertisersInformation read later, so both depend on a successful load first. On a failed
 * load, the loader moves on with loadNext and records a failure stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends KuaishouBiddingLoader {

    /**
     * Null until onFeedAdLoad receives a usable ad; doShow checks for null, but
     * getAdvertisersInformation does not.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can set the same listener again before it adds the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sourceConfig, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        KsScene.Builder builder = createSceneBuilder();

        // Asks for a single ad, matching onFeedAdLoad, which reads only element 0 of the returned
        // list.
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null){
            int width = params.getBannerContainer().getWidth();
            // A width of 0 usually means the container has not been laid out yet, so no width is
            // set and the builder keeps whatever createSceneBuilder gave it.
            if (width != 0){
                builder.width(width);
            }
        }
        // The builder is captured by the lambda and built only when the request runs, so the width
        // settings above are included.
        runWhenSdkReady(()->{
            requestFeedAd(builder);
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342797985L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the scene and sends the request; the result arrives through the listener below, not
     * as a return value.
     */
    private void requestFeedAd(KsScene.Builder builder) {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Hands off to the next source before recording the failure, with the SDK's error
                // code and message in the stat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342797985L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all take the failure path,
                // like onError but without an SDK error code.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null){
                    //加载失败的情况
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Any extra ads in the list are ignored, since only one was requested.
                feedAd = adList.get(0);

                setRequestIdFromExtras(feedAd.getMediaExtraInfo());
                // Video sound is off by default for this feed ad.
                feedAd.setVideoSoundEnable(false);

                interactionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Each callback checks adListener for null, so a loader built without a
                        // listener still loads and shows.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1685342797984L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1685342797984L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A dislike click is reported to the ad listener as a close.
                            adListener.onAdClosed();
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1685342797984L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        long startTime = System.currentTimeMillis();
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1685342797984L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        long startTime = System.currentTimeMillis();
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1685342797984L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // The interaction listener is set before onAdLoaded, so events from an ad shown
                // right after loading are not lost.
                feedAd.setAdInteractionListener(interactionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685342797985L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342797985L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342797985L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Always reports that eCPM can be calculated for this source.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The parent check stops the view from being added twice; Android throws
        // IllegalStateException when adding a view that already has a parent.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
            if (params != null && params.getBannerContainer() != null){
                // The stored listener is set again before the view is attached, so show and click
                // events still reach adListener.
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342797985L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Throws NullPointerException if called before a successful load; the method declares
        // Throwable, so the caller must handle this and any reflection failure.
        Class<?> clazz = feedAd.getClass();
        // getDeclaredField looks only at the runtime class of the ad, not its superclasses, so a
        // missing field throws NoSuchFieldException.
        Field advertisersInformation = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        advertisersInformation.setAccessible(true);
        // The cast throws ClassCastException if the field does not hold an AdInfo; a null field
        // value is returned as null.
        AdInfo value = (AdInfo) advertisersInformation.get(feedAd);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685342797985L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }
}
