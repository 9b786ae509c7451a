package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.polestar.core.adcore.core.IAdListener;

/** The CSJ (Pangle) TTNativeAd as the ad core's native ad data; the same wrapper as CsjNativeAdData. */
public class ToutiaoNativeAdData extends CsjNativeAdData {

    public ToutiaoNativeAdData(TTNativeAd data, IAdListener adListener, CsjBiddingAdLoader adLoader) {
        super(data, adListener, adLoader);
    }
}
