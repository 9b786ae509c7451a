/*
 * Loads one unified native ad from the Tencent ad SDK for a feed slot and wraps it as a
 * GdtNativeAd for rendering. loadAd creates the request, with the bid token when there is one. On
 * success, the callback stores the raw ad in adData, sets its price and request id, and tells
 * adListener. Win and loss results, app details for app-info styles, resume and destroy are
 * forwarded to adData. getAdJson reads the ad's raw JSON through private SDK fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.polestar.core.adcore.ad.view.style.AppInfoAdStyle;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedFeedAdWorker extends BaseRewardAdLoader {

    /**
     * The raw SDK ad behind nativeAdData; null until onADLoaded receives a list that is not empty.
     */
    private NativeUnifiedADData adData;

    public NativeUnifiedFeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params,String sceneAdId) {
        super(context, source, item, adListener, params,sceneAdId);
    }

    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long a = System.currentTimeMillis();
                // A tracking request is sent first, then the error is logged, the next source is
                // tried, and the failure is recorded with its code and message.
                sendTrackingRequest("", 0, 3);
                AppLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long b = System.currentTimeMillis();
                if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long a = System.currentTimeMillis();
                // A null or empty list only moves on to the next source; unlike onNoAD, no failure
                // is recorded.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long b = System.currentTimeMillis();
                    if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return;
                }
                adData = list.get(0);
                // The price and request id are set before onAdLoaded fires, so listeners reading
                // them get this ad's values.
                applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                applyPlacementRequestId(adData.getExtraInfo());
                nativeAdData = new GdtNativeAd(adData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // Marks the load as successful before adListener is notified.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long b = System.currentTimeMillis();
                if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        };
        // An empty bid token selects the constructor without a token; otherwise the token goes
        // with the request.
        NativeUnifiedAD mAdManager = TextUtils.isEmpty(bidToken) ? new NativeUnifiedAD(application, positionId, nativeADUnifiedListener)
                : new NativeUnifiedAD(application,positionId,nativeADUnifiedListener,bidToken);

        // Asks for exactly one ad, which matches onADLoaded reading only the first entry.
        mAdManager.loadData(1);
        long b = System.currentTimeMillis();
        if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public boolean isSupportCache() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }

    /**
     * Returns the raw ad JSON from getAdJson, so it throws in the same cases.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();
        Object obj = getAdJson();
        long b = System.currentTimeMillis();
        if (b - a> 1685342799564L) {
            System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void notifyBiddingFail(String rid, int price) {
        long a = System.currentTimeMillis();
        if (adData != null) {
            AppLogger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + rid + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            adData.sendLossNotification(price, 1, rid);
        }
        long b = System.currentTimeMillis();
        if (b - a> 1685342799564L) {
            System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long a = System.currentTimeMillis();
        if (adData != null) {
            adData.sendWinNotification(winPrice);
        }
        long b = System.currentTimeMillis();
        if (b - a> 1685342799564L) {
            System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The new listener only passes onAdShowed on to super, so events reach adListener
            // through MultiAdListener.
            nativeAdData.setAdListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long a = System.currentTimeMillis();
                    super.onAdShowed();
                    long b = System.currentTimeMillis();
                    if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            });
        }
        // Runs even when nativeAdData is null.
        renderNativeView();
        long b = System.currentTimeMillis();
        if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected AdStyle wrapperRender(AdStyle adStyle) {
        long a = System.currentTimeMillis();
        // Only app-info styles get the app details; every style then goes through the parent's
        // wrapping.
        if (adStyle instanceof AppInfoAdStyle) {
            fillAppInfo((AppInfoAdStyle) adStyle);
        }
        AdStyle obj = super.wrapperRender(adStyle);
        long b = System.currentTimeMillis();
        if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return obj;
    }

    public void fillAppInfo(AppInfoAdStyle adStyle) {
        long a = System.currentTimeMillis();
        if (adData != null) {
            // Each of the four app details comes from getAppMiitInfo. The style is left unchanged
            // when no ad has loaded or the info is null.
            if (adData.getAppMiitInfo() != null){
                adStyle.setVersionName(adData.getAppMiitInfo().getVersionName());
                adStyle.setAuthorName(adData.getAppMiitInfo().getAuthorName());
                adStyle.setPrivacyAgreement(adData.getAppMiitInfo().getPrivacyAgreement());
                adStyle.setPermissionsUrl(adData.getAppMiitInfo().getPermissionsUrl());
            }
        }
        long b = System.currentTimeMillis();
        if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void onResume() {
        long a = System.currentTimeMillis();
        // The parent's resume and destroy run before the SDK ad's own resume and destroy.
        super.onResume();
        if (adData != null) {
            adData.resume();
        }
        long b = System.currentTimeMillis();
        if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void onDestroy() {
        long a = System.currentTimeMillis();
        super.onDestroy();
        if (adData != null) {
            adData.destroy();
        }
        long b = System.currentTimeMillis();
        if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    // Reads the raw ad JSON through private fields of the SDK's ad data objects.
    protected JSONObject getAdJson() throws Throwable {
        long a = System.currentTimeMillis();
        // Three reflective hops: a field of the ad object, then a field of that value, then a
        // field declared on that second object's superclass, cast to JSONObject. It throws if
        // adData is null, if a hop finds no object, or if the last value is not JSON.
        NativeUnifiedADData unifiedData = adData;
        Object objPa1 = ReflectionUtils.getFieldValue(unifiedData, unifiedData.getClass(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        objPa1 = ReflectionUtils.getFieldValue(objPa1, objPa1.getClass(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object obj = ReflectionUtils.getFieldValue(objPa1, objPa1.getClass().getSuperclass(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject objJSONObject = (JSONObject) obj;
        long b = System.currentTimeMillis();
        if (b - a > 1685342799564L) {System.out.println(b-a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return objJSONObject;
    }
}
