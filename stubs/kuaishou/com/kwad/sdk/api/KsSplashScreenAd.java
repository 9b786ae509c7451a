/* Stand-in for the Kuaishou ad SDK's splash ad (com.kwad.sdk.api.KsSplashScreenAd), which no registry serves.
 * Its view reports the show at once and the end after KsStub.SPLASH_MS. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * Unlike the real splash view, this view shows nothing. onAdShowStart fires on the next
     * main-thread turn even if the view is never added to a window.
     */
    public View getView(Activity activity, final SplashScreenAdInteractionListener listener) {
        return KsStub.view(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdShowStart();
                KsStub.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShowEnd();
                    }
                }, KsStub.SPLASH_MS);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        });
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
