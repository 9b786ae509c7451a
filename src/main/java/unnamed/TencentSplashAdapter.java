/*
 * Wraps an SDK splash ad for the base reward loader: loadAd builds a callback listener and a
 * SplashAD object that only fetches, and doShow later puts the fetched ad into the container
 * carried by params. The listener callbacks set adLoaded, loadSucceed and videoFinished, and pass
 * load, show, click, close and finish events to adListener. When a bid token is present, the ad is
 * built for bidding. Its price and request id are applied in onADLoaded, and reportBiddingWin or
 * notifyBiddingFail send the outcome back to the SDK. Advertiser details are read out of the
 * SplashAD object by reflection.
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
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class TencentSplashAdapter extends BaseRewardAdLoader {
    /**
     * Assigned in loadAd before fetchAdOnly runs; the two bidding notifications skip their SDK
     * call while it is still null.
     */
    private SplashAD splashAd;
    /**
     * Becomes true in onADLoaded; onNoAD uses it to report an error after a load as a show
     * failure, and an error before a load as a load failure.
     */
    private boolean adLoaded;
    /**
     * Guards onVideoFinish so it is sent at most once per adapter instance; only onADTick sets it.
     */
    private boolean videoFinished;

    public TencentSplashAdapter(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener
            , AdWorkerParams params, String bidId) {
        super(ctx, adsource, positionConfigItem, adListener, params, bidId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject advertiserJson = getAdvertiserJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserJson;
    }

    @Override
    protected void notifyBiddingFail(String winnerSource, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            AppLogger.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            splashAd.sendLossNotification(winnerPrice, 1, winnerSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 载入广告
     */
    @Override
    protected void loadAd() {
        // The listener is created before splashAd is assigned, but its callbacks read the splashAd
        // field when they run, and by then the field is set, because the SDK can only call back
        // after the object exists.
        long startTime = System.currentTimeMillis();
        SplashADListener adCallBack = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long callbackStart = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1685342799564L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                long callbackStart = System.currentTimeMillis();
                final int errorCode;
                final String errorMsg;
                // A null error object is replaced by code 500 and an empty message, so that the
                // log and the stats below still get values.
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                } else {
                    errorCode = 500;
                    errorMsg = "";
                }
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Cleared on every failure, including one that comes after a successful load.
                loadSucceed = false;

                // An ad that already loaded and then fails is a show failure, so the caller is
                // notified and a show stat is recorded. A failure before any load sends a tracking
                // request, records a load stat and calls loadNext, which passes control back to
                // the base loader.
                if (adLoaded) {
                    notifyShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    sendTrackingRequest("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1685342799564L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long callbackStart = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1685342799564L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADClicked() {
                long callbackStart = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1685342799564L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long callbackStart = System.currentTimeMillis();
                // Report the video as finished once, when less than 900 ms remain
                if (millisUntilFinished <= 900 && adListener != null && !videoFinished) {
                    // For example, with ticks of 1850, 850 and 0 ms, only the 850 tick gets here,
                    // and the flag then stops the 0 tick. If adListener is null, the flag stays
                    // false.
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1685342799564L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long callbackStart = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1685342799564L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long callbackStart = System.currentTimeMillis();
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                applyPlacementRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1685342799564L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // Both TextUtils.isEmpty cases, null and empty, use the plain constructor. Any other token
        // uses the variant that takes it for bidding. Both pass the same 5000 argument.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), adCallBack, 5000);
        } else {
            //具备竞价能力的类型使用此方法
            splashAd = new SplashAD(context, getPositionId(), adCallBack, 5000, bidToken);
        }
        // Fetches without displaying; display happens only when showSplashAd calls showAd.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows only if params has a banner container, that container is attached to a window, and the
     * activity is non-null and not finishing. In any other case it reports a show failure with
     * code -500 and records a show stat instead.
     */
    private void showSplashAd(Activity activity) {
        boolean canShow = false;
        long startTime = System.currentTimeMillis();
        boolean hasContainer = params != null && params.getBannerContainer() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();
        // hasContainer is checked first, so getBannerContainer is not dereferenced when params or
        // the container is null.
        if (hasContainer && params.getBannerContainer().isAttachedToWindow() && activityAlive) {
            canShow = true;
        }
        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
        if (canShow) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞胜通知
     */
    @Override
    protected void reportBiddingWin() {
        // Sends the inherited price field to the SDK as the winning price; this does nothing if no
        // ad object was created.
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(price);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        showSplashAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799565L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal object chain by reflection to reach the advertiser JSON
    protected JSONObject getAdvertiserJson() throws Throwable {
        // The first lookup starts two superclasses above splashAd's runtime class. Each later step
        // reads a field declared on the previous value's own class, and the last step reads from
        // that value's superclass. A null link throws when getClass is called on it, and a final
        // value that is not a JSONObject fails the cast. Both escape as a Throwable.
        long startTime = System.currentTimeMillis();

        Object first = ReflectionUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object second = ReflectionUtils.getFieldValue(first, first.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object third = ReflectionUtils.getFieldValue(second, second.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourth = ReflectionUtils.getFieldValue(third, third.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object advertiserValue = ReflectionUtils.getFieldValue(fourth, fourth.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject advertiserJson = (JSONObject) advertiserValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserJson;
    }
}
