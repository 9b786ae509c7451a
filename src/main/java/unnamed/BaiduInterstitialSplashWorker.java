/*
 * Reuses the Baidu interstitial loading and display path of its superclass and changes only the ad
 * source type it reports, so the same interstitial flow is classified as a splash placement.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import com.syvetor.vipgift.StringDecoder;

public class BaiduInterstitialSplashWorker extends BaiduInterstitialWorker {
    /**
     * Passes every argument straight to the interstitial worker and adds no state of its own.
     */
    public BaiduInterstitialSplashWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, item, adListener, adWorkerParams, str);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // SPLASH replaces the type the superclass reports, and the timing block below does not
        // change the returned value.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        // elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342798406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
