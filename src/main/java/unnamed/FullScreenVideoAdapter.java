/*
 * Adapts a full-screen video ad from the TTAdSdk to the base bidding loader's lifecycle. loadAd
 * requests the ad asynchronously; the load callback stores the ad and builds an interaction
 * listener that forwards show, click, skip, completion and close events to the shared IAdListener.
 * doShow can only display an ad after that callback has run, because it needs the stored ad and
 * listener. getAdvertisersInformation reads a JSON object out of the loaded ad's internals by
 * reflection, so it too depends on a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.VideoTipsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdapter extends CsjBiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs. doShow checks it, but readAdInfo does not and
     * throws NullPointerException if it is called before a successful load.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Created once per successful load and attached to the ad right away. doShow attaches the same
     * instance again before each display.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object;
        object = readAdInfo();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685342799535L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public FullScreenVideoAdapter(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        // Passes every argument to the base loader unchanged; this adapter keeps no state of its
        // own until an ad loads.
        super(context, sdkSupplier, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // Builds its slot with the same createAdSlot call that loadAd uses, so the bidding token
        // describes the same request that is later loaded.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685342799535L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The load is asynchronous: this method returns at once, and the outcome arrives through
        // exactly one of the listener's onError or onFullScreenVideoAdLoad callbacks.
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Logs the scene id, position id, SDK error code and message together so a failed
                // position can be traced.
                AppLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // A failure hands control to the next source through loadNext, then records the
                // failure statistic with code and message joined into one string.
                loadNext();
                loadFailStat((code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message));

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685342799535L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad must be stored before the listener is built and before onAdLoaded fires,
                // because doShow and readAdInfo read this field.
                fullScreenAd = ad;
                applyMediaExtraInfo(fullScreenAd.getMediaExtraInfo());
                // Download events for app-install ads are reported through a listener that holds
                // this adapter.
                fullScreenAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdapter.this));
                // Each callback below forwards one SDK event to adListener after a null check, so
                // an adapter created without a listener still loads and shows.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Falls back to an empty string when params is null, so onVideoShow never
                        // receives a null from this path.
                        String tips = "";
                        if (params != null) {
                            tips = params.getVideoTips();
                        }
                        // Notifies the tips controller when the ad appears, paired with
                        // onVideoComplete below.
                        VideoTipsController.getInstance(application).onVideoShow(tips);

                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1685342799535L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A click on the video bar is reported as an ordinary ad click.
                            adListener.onAdClicked();
                        }

                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1685342799535L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Closing always reports onRewardFinish before onAdClosed, even when
                            // the video was skipped and not completed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1685342799535L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Completion is reported to both adListener and the tips controller; a
                            // skipped video reaches neither path.
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).onVideoComplete();

                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1685342799535L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Forwards the skip event only; no completion or reward is signalled
                            // here.
                            adListener.onSkippedVideo();
                        }

                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1685342799535L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attaching the listener at load time means events are delivered even if the ad is
                // shown without going through doShow.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (null != adListener) {
                    // Fired last, so a listener that calls show from onAdLoaded finds fullScreenAd
                    // and interactionListener already set.
                    adListener.onAdLoaded();
                }

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685342799535L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                // The no-argument cache callback only logs and changes no state.
                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685342799535L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685342799535L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685342799535L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685342799535L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the base loader treats every ad from this adapter as a video.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Does nothing when no ad has loaded yet or the activity is null, and gives no failure
        // callback in that case.
        if (fullScreenAd != null && activity != null) {
            // Re-attaches the listener just before display so events from this show reach the
            // current interactionListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685342799535L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's internal info object by reflection and returns its JSON form
    protected JSONObject readAdInfo() throws Throwable {
        // The result depends on the ad's concrete runtime class, since reflection looks up members
        // by name on that class.
        long startTime = System.currentTimeMillis();
        // getDeclaredField searches only the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException if the name is absent.
        Field sourceField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read a field that is not public; without it, get throws
        // IllegalAccessException.
        sourceField.setAccessible(true);
        // Reads the field's current value from the loaded ad; a null value makes the next line
        // throw NullPointerException.
        Object map = sourceField.get(fullScreenAd);
        // Asks for a method taking no parameters, declared directly on the value's own class.
        Method method = map.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Invoked with no arguments; a return value that is not a JSONObject raises
        // ClassCastException, and a null return passes through to the caller.
        JSONObject jsonObject = (JSONObject) method.invoke(map);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685342799535L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
