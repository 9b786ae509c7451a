/* Stand-in for the Kuaishou ad SDK's feed ad (com.kwad.sdk.api.KsFeedAd), which no registry serves. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsFeedAd {

    private AdInteractionListener listener;
    private View feedView;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The stub ignores this setting because it plays no video, so there is no sound to turn on.
     */
    public void setVideoSoundEnable(boolean videoSoundEnable) {
    }

    /**
     * A blank View replaces the real feed ad, and onAdShow fires on the next main-thread turn even
     * if the view is never shown.
     */
    public View getFeedView(Activity activity) {
        if (feedView == null) {
            feedView = KsStub.view(activity, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
        }
        return feedView;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
