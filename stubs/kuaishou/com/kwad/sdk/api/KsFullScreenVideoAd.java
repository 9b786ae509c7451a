/* Stand-in for the Kuaishou ad SDK's full screen video ad (com.kwad.sdk.api.KsFullScreenVideoAd), which no registry serves.
 * Showing it plays at once: start, end, then the page closes. */
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class KsFullScreenVideoAd {

    /**
     * The price is read once, when the ad is built, where the real SDK reports the price from its
     * server; changing the property later leaves loaded ads unchanged.
     */
    private final int ecpm = KsStub.ecpm();
    private FullScreenVideoAdInteractionListener listener;

    public int getECPM() {
        return ecpm;
    }

    public boolean isAdEnable() {
        return true;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsStub.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                    listener.onVideoPlayEnd();
                    listener.onPageDismiss();
                }
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
