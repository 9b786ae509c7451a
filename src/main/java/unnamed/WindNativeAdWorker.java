/*
 * Loads one native feed ad through WindNativeUnifiedAd and wraps it for the shared loader. loadAd
 * builds a request for positionId, registers a load listener, then starts either a bid-token load
 * or a plain load. On success the first returned item is kept in windAdData and wrapped in a
 * WindNativeAdWrapper stored in nativeAdData. On an empty result or an error, the loader moves to
 * the next source and records a failure. The lifecycle overrides pause, resume and release the
 * kept ad data and request object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class WindNativeAdWorker extends SigmobAdLoader{
    private WindNativeAdData windAdData;
    private WindNativeUnifiedAd unifiedAd;


    public WindNativeAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem posItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, sourceConfig, posItem, adListener, adWorkerParams, sceneAdId);

    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        WindNativeAdRequest request = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);

        // Kept in a field so destroy can release it after loading.
        unifiedAd = new WindNativeUnifiedAd(request);


        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                // Only the first item is used, and a null or empty list is handled the same way as
                // a load error.
                if(list != null && list.size() > 0) {
                    windAdData = list.get(0);
                    nativeAdData = new WindNativeAdWrapper(windAdData,adListener);
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }else {
                    // Falls through to the next ad source first, then records the failure.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError windAdError, String s) {
                loadNext();
                loadFailStat(windAdError.getErrorCode(), windAdError.getMessage());
            }
        });
        // The bid token is used only in bidding mode and only when it is non-empty, so a bidding
        // worker without a token still makes a plain load.
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            unifiedAd.loadAd(bidToken);
        } else {
            unifiedAd.loadAd();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        ((WindNativeAdWrapper) nativeAdData).setupMediaView(activity);
        renderNativeView();
    }

    @Override
    protected AdStyle wrapperRender(AdStyle renderHelper) {
        return renderHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // windAdData stays null until a load succeeds, so these calls are skipped before then.
        if (windAdData != null) {
            windAdData.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (windAdData != null) {
            windAdData.pauseVideo();

        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Both are released after the base cleanup, and either may be null if loading never ran or
        // never succeeded.
        if (windAdData != null) {
            windAdData.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }
}
