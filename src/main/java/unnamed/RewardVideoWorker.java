/*
 * Loads and shows a reward-video ad through the imported RewardVideoAd library, as one source in a
 * chain of loaders driven by AbstractAdLoader. loadAfterInit builds the ad with a listener,
 * configures it and starts the request. Library callbacks are forwarded to adListener, and each
 * failure records a stat and calls loadNext so the next source gets its turn. The rewardVideoAd
 * field is shared by all methods and is only assigned in loadAfterInit, so doShow and getAdInfo
 * depend on that call having run. Bidding outcomes go back to the library: onAdShow reports a win
 * at the ad's own ECPM level, and biddingECPMLoss reports a loss together with data about the
 * winner.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoWorker extends AbstractAdLoader {

    /**
     * Null until loadAfterInit runs. onAdShow and biddingECPMLoss check it for null, but doShow
     * and getAdInfo use it directly.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams requestInfo, String realPositionId) {
        // All arguments go to the base loader, which provides the context, positionId and
        // adListener used below.
        super(ctx, source, positionConfigItem, adListener, requestInfo, realPositionId);
    }

    @Override
    protected void loadAfterInit() {
        long lStartTime = System.currentTimeMillis();
        (rewardVideoAd = new RewardVideoAd(context, positionId,  new RewardVideoAd.RewardVideoAdListener(){

            @Override
            public void onVideoDownloadSuccess() {
                long lStartTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A price is recorded only when isPropertyMatched holds; otherwise the ad is still
                // reported as loaded, just without an ECPM price for this source.
                if (isPropertyMatched()) {
                    // The library returns the ECPM level as a string, and parseEcpm turns it into
                    // the double that the base loader stores.
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // adListener may be null, so every callback checks it before forwarding.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long diffTime = System.currentTimeMillis() - lStartTime;
                if (diffTime > 1685342798402L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long lStartTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This callback carries no message of its own, so a fixed text is recorded. The
                // stat is written before loadNext so the failure is counted against this source
                // before the next one starts.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                //加载下一个广告
                loadNext();
                long diffTime = System.currentTimeMillis() - lStartTime;
                if (diffTime > 1685342798402L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long lStartTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long diffTime = System.currentTimeMillis() - lStartTime;
                if (diffTime > 1685342798402L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long lStartTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
					adListener.onAdShowed();
				}

				// The win is reported at the ad's own ECPM level, read again from the library at
				// the moment the ad is shown.
				if (rewardVideoAd != null) {
					AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
					rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
				}
                long diffTime = System.currentTimeMillis() - lStartTime;
                if (diffTime > 1685342798402L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long lStartTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // The library's error text is passed through unchanged, both to the log and to the
                // failure stat.
                loadFailStat(error);
                //加载下一个广告
                loadNext();
                long diffTime = System.currentTimeMillis() - lStartTime;
                if (diffTime > 1685342798402L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long lStartTime = System.currentTimeMillis();
                long diffTime = System.currentTimeMillis() - lStartTime;
                if (diffTime > 1685342798402L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long lStartTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long diffTime = System.currentTimeMillis() - lStartTime;
                if (diffTime > 1685342798402L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long lStartTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long diffTime = System.currentTimeMillis() - lStartTime;
                if (diffTime > 1685342798402L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long lStartTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long diffTime = System.currentTimeMillis() - lStartTime;
                if (diffTime > 1685342798402L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long lStartTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diffTime = System.currentTimeMillis() - lStartTime;
                if (diffTime > 1685342798402L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false)).setAppSid(AdContextHolder.getInstance().getAppSid());

        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // User id and extra data come from base-class helpers. Like the other settings here, they
        // are applied before load() starts the request.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        rewardVideoAd.setRequestParameters(buildRequestParameters().build());

        // The result arrives later through the listener above, either as a download success or as
        // onVideoDownloadFailed / onAdFailed.
        rewardVideoAd.load();
        long diffTime = System.currentTimeMillis() - lStartTime;
        if (diffTime > 1685342798403L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        long lStartTime = System.currentTimeMillis();
        // Reads a field of rewardVideoAd by reflection, then reads a field of the object found
        // there. If either field is missing, ReflectUtils throws, and the declared Throwable
        // passes that error to the caller.
        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long diffTime = System.currentTimeMillis() - lStartTime;
        if (diffTime > 1685342798403L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long lStartTime = System.currentTimeMillis();
        // The base loader receives FULL_VIDEO as the type for this source.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long diffTime = System.currentTimeMillis() - lStartTime;
        if (diffTime > 1685342798403L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void doShow(Activity activity) {
        long lStartTime = System.currentTimeMillis();
        // There is no null check here, so this throws if called before loadAfterInit has created
        // the ad. The activity argument is not passed on, because the library's show() takes none.
        rewardVideoAd.show();
        long diffTime = System.currentTimeMillis() - lStartTime;
        if (diffTime > 1685342798403L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long lStartTime = System.currentTimeMillis();
        // The base loader handles the loss first; only then is the library told about it.
        super.biddingECPMLoss(winner);
        if (rewardVideoAd != null) {
            // The price string from getEcpmStatus and the statistics map built from the winning
            // loader are the two values biddingFail receives. If no ad was ever created, the whole
            // report is skipped.
            String ecpm = getEcpmStatus();
            HashMap stsMap = buildStatisticsMap(winner);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + stsMap.toString());
            rewardVideoAd.biddingFail(ecpm, stsMap);
        }
        long diffTime = System.currentTimeMillis() - lStartTime;
        if (diffTime > 1685342798403L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM(){
        long lStartTime = System.currentTimeMillis(); //获取开始时间
        // Delegates to the base loader unchanged.
        boolean result = super.isSupportCalculateECPM();
        long lEndTime = System.currentTimeMillis(); //获取结束时间
        long diffTime = lEndTime - lStartTime;
        if(diffTime > 1685342798403L){
            System.out.println(diffTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
