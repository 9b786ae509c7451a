/*
 * Connects the Sigmob WindRewardVideoAd SDK to the ad loader framework as a reward video source.
 * loadRewardAd builds a listener that turns SDK callbacks into IAdListener events and load or show
 * statistics. It then builds a request from the position id, the reward callback user id and a
 * JSON options map, and starts the load, using the bid token when bidding. doShow plays the ad
 * only after a load has produced a ready ad, and destroy releases it. Calling doShow before
 * loadRewardAd, or after destroy, shows nothing because the ad field is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdapter extends SigmobAdLoader {

    /**
     * A new instance is made on every loadRewardAd call. It is null before the first load and
     * after destroy, and doShow checks for that.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Kept in a field so doShow can attach the same listener again right before showing.
     */
    private WindRewardVideoAdListener rewardVideoListener;
    public RewardVideoAdapter(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String ecpm) {
        super(ctx, adsource, position, listener, params, ecpm);
    }


    @Override
    protected AdSourceType getAdSourceType() {
         AdSourceType type = AdSourceType.REWARD_VIDEO;

        return type;
    }


    @Override
    protected void loadRewardAd() {
        // Each callback forwards to adListener only when it is non-null, so a loader built without
        // a listener still logs and records statistics.
        rewardVideoListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(String s) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardAdPreLoadFail(String s) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardAdPlayStart(String s) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardAdPlayEnd(String s) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onRewardAdClicked(String s) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardAdClosed(String s) {
                // Reward finish is reported before close, so listeners see the reward phase end
                // before the ad is dismissed.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                // A reward counts only when the SDK supplies reward info that reports isReward.
                // Null info, or isReward false, logs the result but skips onStimulateSuccess.
                boolean isRewarded = windRewardInfo != null && windRewardInfo.isReward();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewarded);
                if (adListener != null && isRewarded) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                // Starts as a default text and is replaced by the error code, a separator and the
                // error's toString when an error object is given.
                String code = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    code = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                // A failed load calls loadNext before the failure statistic is recorded with the
                // built code.
                loadNext();
                loadFailStat(code);
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
                String code = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    code = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                // A play error records a show failure and notifies the listener. Unlike a load
                // error, it does not call loadNext.
                showFailStat(code);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }
        };
        String extraData = makeRewardCallbackExtraData();
        // The reward callback extra data is parsed from JSON into the options map that goes with
        // the request.
        Map<String, Object> options = JSON.parseObject(extraData, new TypeReference<HashMap<String, Object>>() {
        });
        WindRewardAdRequest request = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), options);
        rewardVideoAd = new WindRewardVideoAd(request);
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
        // in bidding mode the ad is loaded with the bid token
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            rewardVideoAd.loadAd(bidToken);
        } else {
            rewardVideoAd.loadAd();
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader nextAdLoader) {

        // Both bidding overrides only delegate to the superclass and add nothing specific to this
        // SDK.
        super.biddingECPMWin(nextAdLoader);

    }

    @Override
    protected void biddingECPMLoss(AdLoader nextAdLoader) {

        super.biddingECPMLoss(nextAdLoader);

    }

    @Override
    protected boolean isVideo() {

        // Always true, so the framework treats this source as video.
        return true;
    }

    @Override
    protected void doShow(Activity act) {

        try {

            // When the ad is missing or not ready, the method returns without showing and without
            // any callback or statistic.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
                // No show options are set, so an empty map is passed.
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);

            }
        } catch (Exception e) {
            // An exception thrown while showing is recorded only as a show failure statistic, and
            // adListener is not told about it.
            showFailStat(e.getMessage());
        }
    }

    @Override
    public void destroy() {

        // The superclass is torn down first, then the SDK ad. The field is then cleared so a later
        // doShow does nothing.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
    }




}
