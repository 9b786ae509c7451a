/* Stand-in for the Sigmob ad SDK's interstitial ad (com.sigmob.windad.interstitial.WindInterstitialAd), which no registry serves.
 * Loading reports success (or the load error, see WindStub); showing reports play start, play end, then closed. */
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindStub;

import java.util.Map;

public class WindInterstitialAd {

    private final String placementId;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.placementId = request.getPlacementId();
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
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
                    listener.onInterstitialAdLoadError(WindStub.error(), placementId);
                } else {
                    ready = true;
                    listener.onInterstitialAdPreLoadSuccess(placementId);
                    listener.onInterstitialAdLoadSuccess(placementId);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        ready = false;
        WindStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdPlayStart(placementId);
                listener.onInterstitialAdPlayEnd(placementId);
                listener.onInterstitialAdClosed(placementId);
            }
        });
    }

    public void destroy() {
    }
}
