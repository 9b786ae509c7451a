/*
 * Chooses an ad loader for one ad source and placement config. The source type must equal a
 * decoded constant; then the config's ad type 1 to 4 picks one of four worker classes, each built
 * from the same six arguments. Any other combination returns null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class AdLoaderFactory5 {

    /**
     * Null inputs are tolerated. A null adSource leaves sourceType empty, whose hashCode is 0, so
     * the first test fails and null is returned. A null adConfig keeps adType at -1, which matches
     * no branch.
     */
    public static AdLoader createAdLoader(Context c, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener listener, AdWorkerParams p, String adUnitId) {
        long x = System.currentTimeMillis();
        AdLoader w = null;
        String sourceType = "";

        if(adSource != null) {
            sourceType = adSource.getSourceType();
        }

        int adType = -1;

        if(adConfig != null) {
            adType = adConfig.getAdType();
        }

        // The hashCode comparison is a cheap filter, and equals still confirms the match because
        // different strings can share a hash.
        if (sourceType.hashCode() == -1818601297 && sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            if (adType == 1) {
                w = new SigmobSplashWorker(c, adSource, adConfig, listener, p, adUnitId);
            }
            else if (adType == 2) {
                w = new RewardVideoAdapter(c, adSource, adConfig, listener, p, adUnitId);
            }
            else if (adType == 3) {
                w = new WindInterstitialAdapter(c, adSource, adConfig, listener, p, adUnitId);
            }
            else if (adType == 4) {
                w = new WindNativeAdWorker(c, adSource, adConfig, listener, p, adUnitId);
            }
        }

        // The elapsed time is printed only when it exceeds the fixed threshold.
        long y = System.currentTimeMillis();
        if((y - x) > 1685342798674L) {
            System.out.println((y - x) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return w;
    }

}
