/* Stand-in for the Sigmob ad SDK's splash ad (com.sigmob.windad.Splash.WindSplashAD), which no registry serves.
 * Loading reports success (or the load error, see WindStub); show puts a plain view in the container and reports
 * shown, a click on it reports a click, and it closes after WindStub.SPLASH_MS. */
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindStub;

public class WindSplashAD {

    private final String placementId;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.placementId = request.getPlacementId();
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        WindStub.post(new Runnable() {
            @Override
            public void run() {
                if (WindStub.fail()) {
                    listener.onSplashAdLoadFail(WindStub.error(), placementId);
                } else {
                    ready = true;
                    listener.onSplashAdLoadSuccess(placementId);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        View view = new View(container.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSplashAdClick(placementId);
            }
        });
        container.addView(view);
        WindStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdShow(placementId);
            }
        });
        WindStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClose(placementId);
            }
        }, WindStub.SPLASH_MS);
    }

    public void destroy() {
    }
}
