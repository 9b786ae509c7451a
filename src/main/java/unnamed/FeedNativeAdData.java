package unnamed;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.polestar.core.adcore.core.IAdListener;

/** The CSJ (Pangle) TTFeedAd as the ad core's native ad data; the same wrapper as CsjNativeAdData. */
public class FeedNativeAdData extends CsjNativeAdData {

    public FeedNativeAdData(TTFeedAd data, IAdListener adListener, CsjBiddingAdLoader adLoader) {
        super(data, adListener, adLoader);
    }
}
