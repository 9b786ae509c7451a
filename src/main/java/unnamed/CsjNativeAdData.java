/*
 * Adapts a Pangle TTNativeAd to the BaseAdView contract. The text and image getters forward to the
 * wrapped ad, and the app name reuses the title. Binding registers the clickable views with the
 * SDK, so its click and show callbacks reach clickAd and showAd in the base class. load does
 * nothing, getAdView returns null, getLayoutId returns 0 and isVideo returns false.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.polestar.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/** The CSJ (Pangle) self-rendered ad (native, feed or draw feed) as the ad core's native ad data. */
public class CsjNativeAdData extends BaseAdView<TTNativeAd> {
    /**
     * The loader argument is accepted but not stored; only the ad data and the listener go to the
     * base class.
     */
    public CsjNativeAdData(TTNativeAd data, IAdListener adListener, CsjBiddingAdLoader adLoader) {
        super(data, adListener);
    }

    @Override
    protected void onBindView(ViewGroup container, View adView) {
        // A single view is wrapped in a one-element list, so both bind paths share the
        // registration in onBindViews.
        onBindViews(container, java.util.Collections.singletonList(adView));
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickableViews) {
        // Nothing is registered without ad data or without at least one view.
        if (data == null || clickableViews == null || clickableViews.isEmpty()) {
            return;
        }
        // With no container given, the parent of the first clickable view is used if it is a
        // ViewGroup; otherwise the container passed on stays null.
        if (container == null && clickableViews.get(0).getParent() instanceof ViewGroup) {
            container = (ViewGroup) clickableViews.get(0).getParent();
        }
        // The SDK's click and show callbacks are forwarded to the base class hooks without their
        // arguments.
        data.registerViewForInteraction(container, clickableViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                clickAd();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                showAd();
            }
        });
    }

    @Override
    public void load() {
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDescription();
    }

    @Override
    public String getButtonText() {
        return data.getButtonText();
    }

    @Override
    public List<String> getImageUrls() {
        return data.getImageUrls();
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getAppName2() {
        return data.getTitle();
    }

    @Override
    public String getAdTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
