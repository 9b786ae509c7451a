/*
 * Wraps a Tencent GDT unified full-screen interstitial ad so that it can run inside the base
 * reward-ad loader flow. loadAd builds an SDK listener, creates the ad object for the current
 * Activity, with or without a bidding token, applies the mute option and starts an asynchronous
 * load. SDK callbacks are turned into the base class's state (price, request id, loadSucceed) and
 * into IAdListener events. After a successful load, the base class may call doShow,
 * reportBiddingWin or notifyBiddingFail, all of which act on the same interstitialAd field, and
 * destroy releases it.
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
import com.polestar.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 插全屏广告的封装类
 */

public class InterstitialAdWorker extends BaseRewardAdLoader {
    /**
     * SDK ad object shared by every method below; it stays null until loadAd gets past the
     * Activity check, so each later method tests it before use.
     */
    private UnifiedInterstitialAD interstitialAd;

    
    public InterstitialAdWorker(Context ctx, AdSource loadParam, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams requestInfo, String sceneAdId) {
        super(ctx, loadParam, position, adListener, requestInfo, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long times = System.currentTimeMillis();
        // The SDK ad constructor needs an Activity; without one this source gives up at once,
        // passes the request on to the next source and records the failure, and it returns before
        // any ad object is created.
        if (activity == null) {
            String msg = StringDecoder.decrypt(new byte[]{}, new byte[]{});
            AppLogger.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            // Only in debug mode is the failure also shown as a toast, prefixed with sceneAdId so
            // the failing placement can be identified on screen.
            if (AdContextHolder.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - times;
            if (elapsed > 1685342799561L) {
                System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listener's callbacks read the interstitialAd field rather than a local; the field is
        // assigned below before loadFullScreenAD is called, so it already holds the ad when load
        // results arrive.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            /**
             * 广告加载成功，可在此回调后进行广告展示
             */
            @Override
            public void onADReceive() {
                long times = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                // Price and request id are stored on the base class before onAdLoaded fires, so
                // that anything reacting to the load event, such as bidding, already sees this
                // source's eCPM.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // Marks the load as successful before the listener is notified, keeping the base
                // state consistent with the event it receives.
                loadSucceed = true;
                if (InterstitialAdWorker.this.adListener != null) {
                    InterstitialAdWorker.this.adListener.onAdLoaded();
                }

                // Video playback callbacks are registered only once an ad has been received; most
                // of them only log, and the completion callback is the only one forwarded to the
                // outer listener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    /**
                     * 视频初始化完成回调
                     */
                    @Override
                    public void onVideoInit() {
                        long times = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - times;
                        if (elapsed > 1685342799561L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long times = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - times;
                        if (elapsed > 1685342799561L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频资源缓存成功
                     */
                    @Override
                    public void onVideoReady(long videoDuration) {
                        long times = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + videoDuration);
                        long elapsed = System.currentTimeMillis() - times;
                        if (elapsed > 1685342799561L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 以下是视频状态回调
                     */
                    @Override
                    public void onVideoStart() {
                        long times = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - times;
                        if (elapsed > 1685342799561L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long times = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - times;
                        if (elapsed > 1685342799561L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频播放完毕回调
                     */
                    @Override
                    public void onVideoComplete() {
                        // Playback reaching its end is reported as onVideoFinish; closing the ad
                        // is reported separately through onADClosed.
                        long times = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        if (InterstitialAdWorker.this.adListener != null) {
                            InterstitialAdWorker.this.adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - times;
                        if (elapsed > 1685342799561L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频加载失败回调
                     */
                    @Override
                    public void onVideoError(com.qq.e.comm.util.AdError adError) {
                        long times = System.currentTimeMillis();
                        // Error message and code are appended only when adError is non-null;
                        // otherwise an empty string is added, so the log line still prints.
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long elapsed = System.currentTimeMillis() - times;
                        if (elapsed > 1685342799561L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long times = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - times;
                        if (elapsed > 1685342799561L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long times = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - times;
                        if (elapsed > 1685342799561L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - times;
                if (elapsed > 1685342799561L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载失败，adError为错误信息
             */
            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                long times = System.currentTimeMillis();
                // A tracking request goes out through the base class first, with fixed arguments,
                // before the failure is logged and handled.
                sendTrackingRequest("", 0, 3);
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Failover order matches the missing-Activity path: hand off to the next source,
                // then record the failure statistic as the SDK error code joined to its message.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - times;
                if (elapsed > 1685342799561L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 全屏页曝光回调
             */
            @Override
            public void onADExposure() {
                // Exposure of the full-screen page is what the outer listener treats as the ad
                // having been shown.
                long times = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (InterstitialAdWorker.this.adListener != null) {
                    InterstitialAdWorker.this.adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - times;
                if (elapsed > 1685342799561L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onADClicked() {
                long times = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (InterstitialAdWorker.this.adListener != null) {
                    InterstitialAdWorker.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - times;
                if (elapsed > 1685342799561L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the app, render success and render failure are accepted from the SDK but
            // forwarded to no one.
            @Override
            public void onADLeftApplication() {
                long times = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - times;
                if (elapsed > 1685342799561L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告被关闭时回调
             */
            @Override
            public void onADClosed() {
                long times = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (InterstitialAdWorker.this.adListener != null) {
                    // Closing the interstitial is reported to the reward-style listener as a
                    // finished reward followed by a close, in that order, so reward handling runs
                    // before close handling.
                    InterstitialAdWorker.this.adListener.onRewardFinish();
                    InterstitialAdWorker.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - times;
                if (elapsed > 1685342799561L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long times = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - times;
                if (elapsed > 1685342799561L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long times = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - times;
                if (elapsed > 1685342799561L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                // Opening is only logged; exposure, not opening, drives onAdShowed.
                long times = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - times;
                if (elapsed > 1685342799561L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        };

        // TextUtils.isEmpty is true for both null and "", so either value takes the plain
        // constructor; a non-empty bidResponse selects the constructor that takes the bid token,
        // with null passed for its fourth argument.
        if (TextUtils.isEmpty(bidResponse)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener, null, bidResponse);
        }

        // The video option has to be set on the ad object before the load starts so that it
        // applies to the ad being fetched.
        applyVideoOption();

        // The load runs asynchronously, and every result comes back through the listener built
        // above rather than through a return value.
        interstitialAd.loadFullScreenAD();

        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置视频是否静音
     */
    private void applyVideoOption() {
        // mutedConfig 0 leaves the SDK defaults untouched. A value of 1 mutes both autoplay and
        // the detail page. Any other non-zero value, for example 2, gives mutedConfig == 1 as
        // false, so both are explicitly unmuted.
        long times = System.currentTimeMillis();
        if (interstitialAd != null && mutedConfig != 0) {
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(mutedConfig == 1)
                    .setDetailPageMuted(mutedConfig == 1)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long times = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        // Sends the base class's winPrice to the SDK as the win notice; nothing is sent if no ad
        // object was ever created.
        long times = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity containerAc) {
        // Shows the ad in the Activity supplied by the caller, which may differ from the Activity
        // used for loading; a call before loadAd created the ad does nothing.
        long times = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(containerAc);
        }
        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void notifyBiddingFail(String winnerSourceId, int winnerPrice) {
        // Logs the source type, position, winning source and winning price, then passes the
        // winner's price and id to the SDK loss notice with a fixed reason argument of 1; it is
        // skipped when no ad object exists.
        long times = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + winnerSourceId + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + winnerPrice);
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerSourceId);
        }
        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        // Always true, so the base class handles this source as video content.
        long times = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad object is destroyed if one was created.
        long times = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long times = System.currentTimeMillis();
        // Returns REWARD_VIDEO, so this interstitial source is classified with reward-video
        // sources.
        AdSourceType temp = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the JSON gathered by fetchExtraInfo; any failure during the reflective walk
        // propagates to the caller as a Throwable.
        long times = System.currentTimeMillis();
        JSONObject info = fetchExtraInfo();
        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * 通过反射逐层读取广告对象内部的 JSON 信息
     */
    protected JSONObject fetchExtraInfo() throws Throwable {
        // Follows a chain of five private fields by reflection. The first field is looked up on
        // the ad object's grandparent class, the next three on each object's own class, and the
        // last on the fourth object's superclass. The result depends on the field layout of the
        // SDK classes at every level. A null at any step fails on the following getClass call, and
        // a final value that is not a JSONObject fails the cast. Either way the exception
        // propagates out of this method.
        long times = System.currentTimeMillis();
        Object firstLevel = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        Object secondLevel = ReflectionUtils.getFieldValue(firstLevel, firstLevel.getClass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        Object thirdLevel = ReflectionUtils.getFieldValue(secondLevel, secondLevel.getClass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        Object fourthLevel = ReflectionUtils.getFieldValue(thirdLevel, thirdLevel.getClass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        JSONObject extraInfo = (JSONObject) ReflectionUtils.getFieldValue(fourthLevel, fourthLevel.getClass().getSuperclass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - times;
        if (elapsed > 1685342799561L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

}
