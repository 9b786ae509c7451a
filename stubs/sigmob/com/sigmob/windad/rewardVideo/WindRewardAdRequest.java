/* Stand-in for the Sigmob ad SDK's reward video request (com.sigmob.windad.rewardVideo.WindRewardAdRequest), which no registry serves. */
package com.sigmob.windad.rewardVideo;

import java.util.Map;

public class WindRewardAdRequest {

    private final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    String getPlacementId() {
        return placementId;
    }
}
