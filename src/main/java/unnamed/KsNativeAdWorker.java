/*
 * Loads one native ad from the Kuaishou SDK, keeps the first result, wraps it for display and
 * reports load success or failure to the listener. startLoad defers the request until the SDK is
 * ready; the load callback either stores the ad and calls onAdLoaded, or moves on to loadNext and
 * records a failure stat. doShow and getAdvertisersInformation both rely on the stored ad, so a
 * successful load has to come first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KuaishouBiddingLoader {
    /**
     * Set only in a successful load callback and null until then, so getAdvertisersInformation
     * throws a NullPointerException if it is called before a load succeeds.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdWorker(Context mContext, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigBean,
                            IAdListener adListener, AdWorkerParams requestInfo, String sinkTag) {
        super(mContext, adConfig, positionConfigBean, adListener, requestInfo, sinkTag);
    }

    private void getBidToken() {

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        KsScene.Builder builder = createSceneBuilder();
        KsScene scenes = builder.build();
        loadManager.loadNativeAd(scenes, new KsLoadManager.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<KsNativeAd> ads) {
                // A null list, an empty list or a null first element all count as a failure: the
                // next source is tried before the failure is recorded.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used and any others in the list are ignored.
                nativeAd = ads.get(0);
                setRequestIdFromExtras(nativeAd.getMediaExtraInfo());
                nativeAdData = new KuaishouNativeAd(nativeAd, adListener);
                // adListener may be null, in which case the loaded notification is skipped instead
                // of throwing.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onError(int code, String msg) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                // The SDK error code and message are both kept in the failure stat.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }
        });
    }

    @Override
    protected void startLoad() {
        runWhenSdkReady(this::getBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true unconditionally, so this worker always reports that it can compute eCPM.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    /**
     * Reads the ad info held in a private field of the loaded native ad.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field declaredField = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Access has to be forced because the field is private; the cast on the next line throws
        // ClassCastException if the field holds another type.
        declaredField.setAccessible(true);
        return (AdInfo) declaredField.get(nativeAd);
    }

}
