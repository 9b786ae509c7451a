/* Stand-in for the Sigmob ad SDK's interstitial request (com.sigmob.windad.interstitial.WindInterstitialAdRequest), which no registry serves. */
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {

    private final String placementId;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    String getPlacementId() {
        return placementId;
    }
}
