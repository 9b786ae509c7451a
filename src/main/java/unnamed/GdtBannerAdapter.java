/*
 * Adapts the GDT unified banner SDK to the ad-core loader. loadAd builds a UnifiedBannerView for
 * the current activity and position id, and its listener forwards load, exposure, click and close
 * events to adListener. On receipt, the view's ECPM feeds applyEcpmPrice, so the bidding callbacks
 * can later report a win or a loss through the same view. doShow attaches the loaded view to the
 * container from params, and destroy releases it. bannerView is the shared state: the bidding,
 * show and destroy methods null-check it because loadAd may return before creating it.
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
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtBannerAdapter extends BaseRewardAdLoader {
    private UnifiedBannerView bannerView;
    /**
     * Set true the first time onNoAD runs, so a repeated no-ad callback on the same adapter does
     * not call loadNext and loadFailStat a second time; nothing in this class resets it.
     */
    private boolean fallbackDone;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
        }
        // Always true: this source reports its own price, which onADReceive reads from the view
        // and passes to applyEcpmPrice.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (this.bannerView != null) {
            // Passes the stored bidPrice, so this only reports a meaningful price after
            // onADReceive has applied the view's ECPM.
            this.bannerView.sendWinNotification(this.bidPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
        }
    }

    @Override
    protected void notifyBiddingFail(String winnerSource, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        if (this.bannerView != null) {
            // Logs the source type, position id, winning source and winning price before reporting
            // the loss to the SDK.
            AppLogger.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            // Reports the winner's price and source with the fixed reason code 1.
            this.bannerView.sendLossNotification(winnerPrice, 1, winnerSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
        }
    }

    public GdtBannerAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // A UnifiedBannerView needs an Activity, so without one the load fails at once and no view
        // is created.
        if (this.activity == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{
});
            AppLogger.info(this.AD_LOG_TAG, errorMsg);
            // Fallback runs before the failure statistic, so the next source starts loading
            // whether or not stats or the toast succeed.
            loadNext();
            loadFailStat(errorMsg);
            // The toast, showing sceneAdId and the error, appears only when this flag check
            // returns true.
            if (com.polestar.core.adcore.core.j.b().O()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{
}) + this.sceneAdId + " " + errorMsg, 0).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799558L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
                return;
            }
            return;
        }
        UnifiedBannerADListener bannerAdListener = new UnifiedBannerADListener() {

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // The price is applied before onAdLoaded fires, so listeners that react to the
                // load already see this source's ECPM.
                GdtBannerAdapter.this.applyEcpmPrice(GdtBannerAdapter.this.bannerView.getECPM(), GdtBannerAdapter.this.bannerView.getECPMLevel());
                // Passes the view's extra info to logRequestResponse; this runs before onAdLoaded.
                GdtBannerAdapter.this.logRequestResponse(GdtBannerAdapter.this.bannerView.getExtraInfo());
                if (GdtBannerAdapter.this.adListener != null) {
                    GdtBannerAdapter.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799558L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                if (GdtBannerAdapter.this.adListener != null) {
                    GdtBannerAdapter.this.adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799558L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (GdtBannerAdapter.this.adListener != null) {
                    GdtBannerAdapter.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799558L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if (GdtBannerAdapter.this.adListener != null) {
                    GdtBannerAdapter.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799558L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
                }
            }

            // Leaving the app is not forwarded to adListener.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799558L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Logs only the error code here; the code and message together go to loadFailStat
                // below.
                AppLogger.info(GdtBannerAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // Only fall back to the next source once per load
                if (!GdtBannerAdapter.this.fallbackDone) {
                    // Sends a tracking request with an empty string, 0 and 3 before falling back,
                    // and only on the first no-ad.
                    GdtBannerAdapter.this.sendTrackingRequest("", 0, 3);
                    GdtBannerAdapter.this.loadNext();
                    // The failure statistic combines the SDK error code and message.
                    GdtBannerAdapter.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    GdtBannerAdapter.this.fallbackDone = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799558L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
                }
            }
        };
        // An empty or null customParam selects the three-argument constructor. Otherwise the
        // five-argument form passes null and customParam to the SDK.
        if (TextUtils.isEmpty(this.customParam)) {
            this.bannerView = new UnifiedBannerView(this.activity, this.positionId, bannerAdListener);
        } else {
            this.bannerView = new UnifiedBannerView(this.activity, this.positionId, bannerAdListener, null, this.customParam);
        }
        // A refresh interval of 0 keeps the view on the single ad loaded here instead of rotating
        // ads on a timer.
        this.bannerView.setRefresh(0);
        // The result arrives asynchronously through onADReceive or onNoAD, not as a return value.
        this.bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Attaches only when the view, params and container all exist and the view has no parent.
        // Android throws IllegalStateException when adding a child that already has a parent, so a
        // second doShow leaves the view where it is.
        if (!(this.bannerView == null || this.params == null || this.params.getBannerContainer() == null || this.bannerView.getParent() != null)) {
            this.params.getBannerContainer().addView(this.bannerView);
            // Hands the container, the view and this adapter's destroy method to d.a.
            com.polestar.core.adcore.ad.controller.d.a(this.params.getBannerContainer(), this.bannerView, this::destroy);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject readRawAdInfo = readRawAdInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
        }
        return readRawAdInfo;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base-class cleanup runs first, then the SDK view is destroyed. The bannerView field
        // keeps its reference afterwards.
        super.destroy();
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{
}));
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
        }
    }

    // Walks the SDK's internal fields by reflection to reach the raw ad JSON
    protected JSONObject readRawAdInfo() throws Throwable {
        // Ten reflective reads in sequence. Each one names a field and the class it is read
        // through, either the object's own class, its parent or, on the second hop, its
        // grandparent. Each intermediate result is dereferenced by getClass, so a null at any
        // link, or a null bannerView before loadAd, throws NullPointerException.
        long startTime = System.currentTimeMillis();
        UnifiedBannerView unifiedBannerView = this.bannerView;
        Object fieldValue = ReflectionUtils.getFieldValue(unifiedBannerView, unifiedBannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{
}));
        // Reads through the grandparent class, two levels above the object's runtime class.
        Object fieldValue2 = ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{
}));
        Object fieldValue3 = ReflectionUtils.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{
}));
        Object fieldValue4 = ReflectionUtils.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{
}));
        // From here on, some hops read through getSuperclass, so a change in the SDK's class
        // hierarchy breaks the chain.
        Object fieldValue5 = ReflectionUtils.getFieldValue(fieldValue4, fieldValue4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{
}));
        Object fieldValue6 = ReflectionUtils.getFieldValue(fieldValue5, fieldValue5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{
}));
        Object fieldValue7 = ReflectionUtils.getFieldValue(fieldValue6, fieldValue6.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{
}));
        Object fieldValue8 = ReflectionUtils.getFieldValue(fieldValue7, fieldValue7.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{
}));
        Object fieldValue9 = ReflectionUtils.getFieldValue(fieldValue8, fieldValue8.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{
}));
        // The final field is cast to JSONObject, which throws ClassCastException if it holds any
        // other type.
        JSONObject adInfo = (JSONObject) ReflectionUtils.getFieldValue(fieldValue9, fieldValue9.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{
}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{
}));
        }
        return adInfo;
    }
}
