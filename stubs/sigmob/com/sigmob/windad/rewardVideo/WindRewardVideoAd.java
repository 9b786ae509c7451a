/* Stand-in for the Sigmob ad SDK's reward video ad (com.sigmob.windad.rewardVideo.WindRewardVideoAd), which no registry serves.
 * Loading reports success (or the load error, see WindStub); showing reports play start, the reward, play end, then closed. */
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindStub;

import java.util.Map;

public class WindRewardVideoAd {

    private final String placementId;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.placementId = request.getPlacementId();
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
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
                    listener.onRewardAdLoadError(WindStub.error(), placementId);
                } else {
                    ready = true;
                    listener.onRewardAdPreLoadSuccess(placementId);
                    listener.onRewardAdLoadSuccess(placementId);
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
                listener.onRewardAdPlayStart(placementId);
                listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
                listener.onRewardAdPlayEnd(placementId);
                listener.onRewardAdClosed(placementId);
            }
        });
    }

    public void destroy() {
    }
}
