/* Stand-in for the Sigmob ad SDK's native ad request (com.sigmob.windad.natives.WindNativeAdRequest), which no registry serves. */
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {

    private final String placementId;

    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    String getPlacementId() {
        return placementId;
    }
}
