/* Stand-in for the Pangle (CSJ) ad SDK's self-rendered ad (com.bytedance.sdk.openadsdk.TTNativeAd), which no registry serves. */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TTNativeAd {

    public Map<String, Object> getMediaExtraInfo() {
        return TTStub.extraInfo();
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImageUrls() {
        return Collections.emptyList();
    }

    /** The ad counts as shown once registered; a click on a registered view reports clicked. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        listener.onAdShow(this);
    }

    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
