/*
 * Adapts the com.qq.e reward-video SDK to the loader base class. loadAd builds one listener,
 * creates the RewardVideoAD with it and starts the request; the SDK callbacks then arrive on that
 * listener, which forwards them to adListener and records statistics on mStatisticsAdBean. The
 * loaded flag, set by the first onADLoad, lets onError tell a load failure (report, then loadNext)
 * from a show failure (stop monitoring, notifyShowFailed). doShow sets shown and starts
 * accidental-click monitoring under monitorKey before showAD, and onADShow or a post-load onError
 * stops it under that key. Bidding results go back through the ad once loadAd has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.AdActionControl;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance handles a single load-and-show cycle, since loaded and shown are set to true and
 * nothing here resets them.
 */
public class GdtRewardVideoWorker extends BaseRewardAdLoader{
    /**
     * Created in loadAd and null before it; the bidding methods and isShow check for null, while
     * fetchAdInfo reads it directly and so needs loadAd to have run first.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by the first onADLoad only; later onADLoad calls see it and return early, and onError
     * reads it to choose the show-failure branch over the load-failure branch.
     */
    private boolean loaded = false;
    /**
     * Set in doShow just before showAD is called; a later doShow then only warns, and isShow
     * reports true from then on without asking the SDK.
     */
    private boolean shown = false;
    /**
     * Shared key for AdActionControl: doShow starts monitoring under it, and onADShow or a
     * post-load onError stops monitoring under the same value, so it must not change after
     * construction.
     */
    private String monitorKey;
    /**
     * The four tags built in the constructor, handed unchanged to startMonitor each time doShow
     * begins monitoring.
     */
    private ArrayList<String> monitorTags;

    /**
     * Passes every argument to the base loader first, then builds the monitoring key and tag list,
     * which doShow and the listener read later.
     */
    public GdtRewardVideoWorker(Context ctx,
                              AdSource config,
                              PositionConfigBean.PositionConfigItem adPosItem,
                              IAdListener adListener,
                              AdWorkerParams params,
                              String adPlaceId) {
        super(ctx, config, adPosItem, adListener, params, adPlaceId
        );
        // Appending hashCode() gives two workers with the same ad position type different keys, so
        // their monitoring entries stay apart in the shared AdActionControl.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports a lost auction to the SDK ad with the winning ecpm and winner id, after logging
     * them; when loadAd has not yet created the ad, nothing is sent.
     */
    @Override
    protected void notifyBiddingFail(String winAdnId, int ecpm) {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            rewardVideoAd.sendLossNotification(ecpm, 1, winAdnId);
        }
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1685342799563L) {;
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    /**
     * The listener is built before the ad because createRewardVideoAd takes it; loadAD only starts
     * the request, and every result, success or failure, comes back through that listener.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Create the ad and request it here
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            // Handles a successful load: price and request id are applied before loadSucceed is
            // set and adListener.onAdLoaded fires, so both are recorded by the time the listener
            // is told.
            @Override
            public void onADLoad() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A repeated load callback returns here, so the price is not applied twice and
                // onAdLoaded is not sent a second time.
                if (loaded) {
                    long elapsed = System.currentTimeMillis() - startTime;;
                    if (elapsed > 1685342799563L) {;
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    };
                    return;
                }
                loaded = true;
                // Reads ECPM and its level from the ad just loaded; this works because loadAd
                // assigned rewardVideoAd before calling loadAD.
                applyEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;;
                if (elapsed > 1685342799563L) {;
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            // Only logs; caching the video changes no state and tells adListener nothing.
            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;;
                if (elapsed > 1685342799563L) {;
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            // The SDK's show callback is where onAdShowed is sent, after two statistics are
            // stored: the result of stopping the monitor and the result of saving the placement
            // request id.
            @Override
            public void onADShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stop the accidental-click monitoring started in doShow
                boolean isFullStayShow = AdActionControl.getInstance().stopMonitor(monitorKey);
                // stopMonitor's return value is kept as the show-with-view flag, so it must be
                // called only here and on a post-load error, after doShow started monitoring.
                mStatisticsAdBean.setIsShowWithView(isFullStayShow);
                boolean isSameResurece = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}),mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResurece);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;;
                if (elapsed > 1685342799563L) {;
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            // Only logs; the exposure event does not reach adListener, which learns of display
            // from onADShow.
            @Override
            public void onADExpose() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long elapsed = System.currentTimeMillis() - startTime;;
                if (elapsed > 1685342799563L) {;
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            // Reads a single entry from the reward map for logging only; onStimulateSuccess is
            // sent whatever that entry holds.
            @Override
            public void onReward(Map<String, Object> map) {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object info = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + info);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;;
                if (elapsed > 1685342799563L) {;
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            // The click-same check is stored only when an adListener exists, right before
            // onAdClicked, so a worker without a listener records no click statistic.
            @Override
            public void onADClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On click, quickly check whether it was an accidental touch
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;;
                if (elapsed > 1685342799563L) {;
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            // Forwards video completion as onVideoFinish; reward and close are reported separately
            // by onReward and onADClose.
            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;;
                if (elapsed > 1685342799563L) {;
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            // On close, onRewardFinish is sent before onAdClosed, with the click-same check stored
            // between them; without an adListener none of this happens.
            @Override
            public void onADClose() {
                long startTime = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    // On close, quickly check whether it was an accidental touch
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;;
                if (elapsed > 1685342799563L) {;
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            // A null error is only logged. With an error, loaded decides the path: before any
            // onADLoad it is a load failure, and afterwards it is a failure while showing.
            @Override
            public void onError(AdError error) {
                long startTime = System.currentTimeMillis();
                int errorCode = 500;
                String msg = "";
                if(error!=null){
                    errorCode = error.getErrorCode();
                    msg = error.getErrorMsg();
                }

                AppLogger.debug(AD_LOG_TAG, GdtRewardVideoWorker.this.toString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (error!=null? error.getErrorMsg(): ""));
                if(error!=null) {
                    // After a load, the monitoring that doShow started is stopped, the failure is
                    // logged as a show statistic, and notifyShowFailed passes the SDK's code and
                    // message on.
                    if (loaded) {
                        // End the accidental-click monitoring
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        notifyShowFailed(errorCode,msg);
                    } else {
                        // Before a load, a tracking request and load-failure statistic are sent,
                        // then loadNext hands the slot to the next source instead of reporting a
                        // show failure.
                        sendTrackingRequest("", 0, 3);
                        loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        loadNext();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;;
                if (elapsed > 1685342799563L) {;
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }
        };
        // The ad is assigned before loadAD is called so the listener, which reads rewardVideoAd in
        // onADLoad, can see it once callbacks start arriving.
        rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoADListener, adUnitId);
        rewardVideoAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1685342799563L) {;
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    /**
     * Sends winPrice to the SDK ad as the winning bid; when loadAd has not created the ad, nothing
     * is sent.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1685342799563L) {;
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    /**
     * Returns true unconditionally, telling the framework this ad may be cached.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1685342799563L) {;
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return true;
    }

    /**
     * true once this worker called showAD, otherwise whatever the SDK's hasShown reports, and
     * false when no ad exists yet.
     */
    @Override
    public boolean isShow(){
        long startTime = System.currentTimeMillis();
        boolean show = shown ? true : rewardVideoAd != null?rewardVideoAd.hasShown():false;
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1685342799563L) {;
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return show;
    }

    /**
     * Returns true unconditionally: an ECPM is expected from the ad and is applied in onADLoad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1685342799563L) {;
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return true;
    }

    /**
     * Returns true unconditionally, marking this source as video.
     */
    @Override
    protected boolean isVideo(){
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1685342799563L) {;
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return true;
    }

    /**
     * Three outcomes: already shown by this worker, warn and return; ad present and not yet shown
     * per the SDK, mark shown, start monitoring, call showAD; SDK says shown, warn. With no ad,
     * nothing happens.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(shown){
            AppLogger.warn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;;
            if (elapsed > 1685342799563L) {;
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return;
        }
        if (rewardVideoAd != null) {
            if(!rewardVideoAd.hasShown()){
                // shown is set before showAD, so a second doShow during or after the show returns
                // at the first check.
                shown = true;
                // Start the accidental-click monitoring
                AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
                rewardVideoAd.showAD();
            }else{
                AppLogger.warn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1685342799563L) {;
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    /**
     * Delegates to fetchAdInfo, so any reflection failure there is thrown on to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        Object info = fetchAdInfo();;
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1685342799563L) {;
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return info;
    }

    // Walks a chain of private fields of the SDK ad object by reflection to reach its JSON data
    protected JSONObject fetchAdInfo() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Each level reads one named field: the first from the class two levels above the ad's own
        // class, the next two from the runtime class of the object just read, and the last from
        // that object's superclass. A null level throws on getClass(), and a final value that is
        // not a JSONObject fails the cast.
        RewardVideoAD ad = this.rewardVideoAd;
        Object firstLevel = ReflectionUtils.getFieldValue(ad,ad.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object secondLevel = ReflectionUtils.getFieldValue(firstLevel,firstLevel.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdLevel = ReflectionUtils.getFieldValue(secondLevel,secondLevel.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) ReflectionUtils.getFieldValue(thirdLevel,thirdLevel.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1685342799563L) {;
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return result;
    }
}
