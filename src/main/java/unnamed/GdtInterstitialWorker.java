/*
 * Loads and shows a full-screen interstitial ad from the com.qq.e SDK on top of the base reward
 * loader, and passes the SDK's load, exposure, click, video and close events on to the shared
 * IAdListener. loadAd builds a single callback object, creates the SDK ad with the base class's
 * activity and positionId, and starts the load. When the ad arrives, onADReceive records price and
 * request id, sets loadSucceed and attaches a video listener. The show, bidding-report and destroy
 * methods act through the ad field and do nothing until loadAd has assigned it. getAdInfo reads a
 * JSONObject of ad details out of the SDK's internal fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialWorker extends BaseRewardAdLoader {
    /**
     * Stays null until loadAd gets past its activity check; each later method except getAdInfo
     * checks it for null before use.
     */
    private UnifiedInterstitialAD ad;
    /**
     * Hands every argument to the base loader; this class keeps no state of its own beyond the ad
     * field.
     */
    public GdtInterstitialWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams loaderParams, String sceneAdId) {
        super(context, source, configItem, adListener, loaderParams, sceneAdId);

    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad needs an Activity, so without one the load fails at once: it logs, moves on
        // to the next source, records a failure stat, shows a toast with sceneAdId only in debug
        // mode, and returns with ad still null.
        if (activity == null) {
            String error = StringDecoder.decrypt(new byte[]{}, new byte[]{});
            AppLogger.info(AD_LOG_TAG, error);
            // loadNext runs before the failure stat is recorded, the same order that onNoAD uses.
            loadNext();
            loadFailStat(error);
            if (AdContextHolder.getInstance().isDebugEnabled()) {
                Toast.makeText(context, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + this.sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342799560L) {
                System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This one anonymous listener receives every SDK event for this load. It is built before
        // the ad because both SDK constructors below take it as an argument.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // A tracking request with an empty string and the values 0 and 3 goes out before
                // the error is logged or the chain advances.
                sendTrackingRequest("", 0, 3);
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The stat text is the numeric error code, then a separator string, then the SDK
                // message; a code of 5004 gives text starting with 5004.
                loadFailStat(adError.getErrorCode() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342799560L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342799560L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                // Price and request id are read from the loaded ad and stored before onAdLoaded
                // fires, so both calls have finished by the time the listener runs.
                applyEcpmPrice(ad.getECPM(), ad.getECPMLevel());
                applyPlacementRequestId(ad.getExtraInfo());
                // Set before the listener is told, so code reacting to onAdLoaded already sees the
                // load as successful.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The video listener is attached only once an ad has been received, so video
                // events are observed only for a loaded ad.
                ad.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1685342799559L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1685342799559L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The reported video duration is appended to the log text exactly as the
                        // SDK passes it.
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + videoDuration);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1685342799559L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1685342799559L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1685342799559L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                        // Video completion is the only event that sends onVideoFinish; the other
                        // video callbacks only log.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1685342799559L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // With a null error only the prefix is logged; otherwise message and code
                        // are added, each after its own separator.
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + (adError != null ? (StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode()) : ""));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1685342799559L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1685342799559L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1685342799559L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342799560L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342799560L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                // Exposure, not onADOpened, is the event that reports the ad as shown to the
                // listener.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342799560L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Each SDK click is forwarded once to onAdClicked.
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342799560L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342799560L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                // A close sends onRewardFinish and then onAdClosed, so closing the interstitial
                // also counts as finishing the reward, in that order.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342799560L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342799560L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342799560L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        };
        // With null or empty extraData the three-argument constructor is used; otherwise the
        // five-argument one is given null and extraData.
        if (TextUtils.isEmpty(extraData)) {
            ad = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            ad = new UnifiedInterstitialAD(activity, positionId, listener, null, extraData);
        }
        // Returns before the result is known; the outcome arrives later through onADReceive or
        // onNoAD on the listener above.
        ad.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342799560L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342799560L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (ad != null) {
            ad.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342799560L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (ad != null) {
            ad.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342799560L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void notifyBiddingFail(String winSource, int price) {
        long currentTimeMillis = System.currentTimeMillis();
        if (ad != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + winSource + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + price);
            ad.sendLossNotification(price, 1, winSource);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342799560L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342799560L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (ad != null) {
            ad.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342799560L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to getAdInfo; anything it throws reaches the caller unchanged.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject adInfo = getAdInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342799560L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    // 通过反射逐层读取 SDK 内部对象中的广告信息
    protected JSONObject getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The walk starts two superclass levels above the ad's runtime class. Each step reads a
        // named field from the object found in the step before, and the last read uses the
        // superclass of the holder's class. If ad is null, or if any field read returns null, the
        // next getClass call throws a NullPointerException. The final cast throws a
        // ClassCastException if the last field is not a JSONObject.
        Class clazz = ad.getClass().getSuperclass().getSuperclass();
        Object adBaseInfo = ReflectionUtils.getFieldValue(ad, clazz, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        Object delegate = ReflectionUtils.getFieldValue(adBaseInfo, adBaseInfo.getClass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        Object nestedDelegate = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        Object dataHolder = ReflectionUtils.getFieldValue(nestedDelegate, nestedDelegate.getClass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        JSONObject adInfo = (JSONObject) ReflectionUtils.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342799560L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
