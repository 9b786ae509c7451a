/*
 * Loads and shows a Tencent GDT UnifiedInterstitialAD on top of the reward loader base. loadAd
 * needs an activity and goes straight to the next source when there is none. Otherwise it creates
 * the ad with a listener. On receive, that listener stores the eCPM price and request id, sets
 * loadSucceed and notifies the ad listener; on no-ad it records the failure and moves on. doShow
 * applies the mute setting and shows the ad, and the bidding win and loss are reported back to the
 * SDK. fetchExtraInfo reads the advertiser info out of SDK internals through a chain of reflective
 * field reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 腾讯插屏广告（UnifiedInterstitialAD）加载器
 */
public class GdtHalfScreenInterstitialWorker extends BaseRewardAdLoader {


    public GdtHalfScreenInterstitialWorker(Context ctx, AdSource adsCfg, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener baseAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adsCfg, positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
    }

    /**
     * 通过反射读取sdk内部的广告信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long sysTime = System.currentTimeMillis();
        // Any failure in the reflective chain of fetchExtraInfo reaches the caller as a Throwable.
        JSONObject ecpmExtraData = fetchExtraInfo();
        if(System.currentTimeMillis() - sysTime > 1685342799566L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
        return ecpmExtraData;
    }

    /**
     * A new ad object is created on each loadAd that passes the activity check; it stays null
     * until then and is used by the bidding, show, mute and destroy methods.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * 广告对象加载后，调用sdk的方法反馈竞价失败
     */
    @Override
    protected void notifyBiddingFail(String winnerSDKName, int lossEcpm) {
        long sysTime = System.currentTimeMillis();
        // A loss notification is sent only once an ad object exists; the loss eCPM and the winner
        // name go to the SDK with the 1 passed as given.
        if (interstitialAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) + getSource().getSourceType() + StringDecoder.decode(new byte[] { }, new byte[] { }) + positionId + StringDecoder.decode(new byte[] { }, new byte[] { }) + winnerSDKName + StringDecoder.decode(new byte[] { }, new byte[] { }) + lossEcpm);
            interstitialAd.sendLossNotification(lossEcpm,
                    1, winnerSDKName);
        }
        if(System.currentTimeMillis() - sysTime > 1685342799566L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
    }

    /**
     * 开始拉取对应配置广告商的广告
     */
    @Override
    protected void loadAd() {
        long sysTime = System.currentTimeMillis();
        // The interstitial is built on an Activity, so without one the attempt ends at once: it is
        // logged, the next source is tried and the failure is recorded.
        if (activity == null) {
            String errorMsg = StringDecoder.decode(new byte[] { }, new byte[] { });
            AppLogger.info(AD_LOG_TAG, errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if (com.polestar.core.adcore.core.j.b().O()) {
                Toast.makeText(context, StringDecoder.decode(new byte[] { }, new byte[] { }) + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            if(System.currentTimeMillis() - sysTime > 1685342799566L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            return;
        }
        UnifiedInterstitialADListener  interactionListener = new UnifiedInterstitialADListener(){
            @Override
            public void onNoAD(AdError adError) {
                long sysTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) + adError.getErrorMsg());
                // A tracking request goes out first, then the next source is tried, then the
                // failure is recorded with the SDK error code and message.
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[] { }, new byte[] { }) + adError.getErrorMsg());
                if(System.currentTimeMillis() - sysTime > 1685342799565L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            }

            // The open, video-cached, left-application and render callbacks do nothing; only
            // receive, exposure, click and close reach the ad listener.
            @Override
            public void onADOpened() {
                long sysTime = System.currentTimeMillis();
                if(System.currentTimeMillis() - sysTime > 1685342799565L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            }

            @Override
            public void onADReceive() {
                long sysTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                // interstitialAd is assigned before loadAD, so it can be read here; the price and
                // level are stored as soon as the ad is received.
                GdtHalfScreenInterstitialWorker.this.applyEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                GdtHalfScreenInterstitialWorker.this.applyPlacementRequestId(interstitialAd.getExtraInfo());
                // loadSucceed is set before onAdLoaded, so a listener that checks it already sees
                // true.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if(System.currentTimeMillis() - sysTime > 1685342799565L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            }

            @Override
            public void onVideoCached() {
                long sysTime = System.currentTimeMillis();
                if(System.currentTimeMillis() - sysTime > 1685342799565L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            }

            @Override
            public void onADExposure() {
                long sysTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if(System.currentTimeMillis() - sysTime > 1685342799565L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            }

            @Override
            public void onADClicked() {
                long sysTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if(System.currentTimeMillis() - sysTime > 1685342799565L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            }

            @Override
            public void onADLeftApplication() {
                long sysTime = System.currentTimeMillis();
                if(System.currentTimeMillis() - sysTime > 1685342799565L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            }

            @Override
            public void onADClosed() {
                long sysTime = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[] { }, new byte[] { }));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if(System.currentTimeMillis() - sysTime > 1685342799565L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            }

            @Override
            public void onRenderSuccess() {
                long sysTime = System.currentTimeMillis();
                if(System.currentTimeMillis() - sysTime > 1685342799565L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            }

            @Override
            public void onRenderFail() {
                long sysTime = System.currentTimeMillis();
                if(System.currentTimeMillis() - sysTime > 1685342799565L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
            }
        };


        // With empty extraData the three-argument constructor is used; otherwise extraData goes
        // last, with null before it.
        if (TextUtils.isEmpty(extraData)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId,
                    interactionListener);
        }else{
            interstitialAd = new UnifiedInterstitialAD(activity, positionId,
                    interactionListener,null,extraData);
        }
        // The mute options are applied before loadAD and again in doShow.
        applyMutedConfig();
        // loadAD returns at once; the result arrives through the listener above.
        interstitialAd.loadAD();
        if(System.currentTimeMillis() - sysTime > 1685342799566L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
    }



    /**
     * Returns true; the price itself comes from the SDK's getECPM in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long sysTime = System.currentTimeMillis();
        if(System.currentTimeMillis() - sysTime > 1685342799566L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
        return true;
    }

    /**
     * 告知广告竞胜
     */
    @Override
    protected void reportBiddingWin() {
        long sysTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            // The win is reported with the loader's current price field, only once an ad object
            // exists.
            interstitialAd.sendWinNotification(price);
        }
        if(System.currentTimeMillis() - sysTime > 1685342799566L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
    }


    @Override
    protected void doShow(Activity activity) {
        long sysTime = System.currentTimeMillis();
        // Shows in the activity passed here, which may differ from the one the ad was loaded with;
        // the mute options are applied again right before.
        if (interstitialAd != null) {
            applyMutedConfig();
            interstitialAd.show(activity);
        }
        if(System.currentTimeMillis() - sysTime > 1685342799566L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
    }
    private void applyMutedConfig(){
        long sysTime = System.currentTimeMillis();
        // A mutedConfig of 0 keeps the SDK defaults. A value of 1 mutes both autoplay and the
        // detail page, and any other value unmutes them, so 2 gives mute = false.
        if (interstitialAd != null && mutedConfig != 0) {
            boolean mute = (mutedConfig == 1);
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(mute)
                    .setDetailPageMuted(mute)
                    .build();

            interstitialAd.setVideoOption(videoOption);
        }
        if(System.currentTimeMillis() - sysTime > 1685342799566L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
    }

    @Override
    public void destroy() {
        long sysTime = System.currentTimeMillis();
        // The base class is torn down before the SDK ad is destroyed.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if(System.currentTimeMillis() - sysTime > 1685342799566L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
    }

    /**
     * Follows a fixed chain of seven field reads. The first read looks two superclasses above the
     * ad's class, the last looks one superclass above, and the rest use each value's own class. A
     * null ad, or a null value before the last read, makes the next getClass() throw
     * NullPointerException.
     */
    protected JSONObject fetchExtraInfo()  throws Throwable{
        long sysTime = System.currentTimeMillis();
        // 逐层反射读取sdk内部字段，最终取得JSONObject
        Object baseAd = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[] { }, new byte[] { }));
        Object tempApiHandler = ReflectionUtils.getFieldValue(baseAd, baseAd.getClass(), StringDecoder.decode(new byte[] { }, new byte[] { }));
        Object adContainer = ReflectionUtils.getFieldValue(tempApiHandler, tempApiHandler.getClass(), StringDecoder.decode(new byte[] { }, new byte[] { }));
        Object adData = ReflectionUtils.getFieldValue(adContainer, adContainer.getClass(), StringDecoder.decode(new byte[] { }, new byte[] { }));
        Object innerData = ReflectionUtils.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[] { }, new byte[] { }));
        Object jsonObject  = ReflectionUtils.getFieldValue(innerData, innerData.getClass(), StringDecoder.decode(new byte[] { }, new byte[] { }));
        // The final value is cast to JSONObject, so a value of any other type throws
        // ClassCastException.
        JSONObject element = (JSONObject) ReflectionUtils.getFieldValue(jsonObject, jsonObject.getClass().getSuperclass(), StringDecoder.decode(new byte[] { }, new byte[] { }));
        if(System.currentTimeMillis() - sysTime > 1685342799566L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
        return element;
    }
}
