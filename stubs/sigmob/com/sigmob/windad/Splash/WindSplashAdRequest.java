/* Stand-in for the Sigmob ad SDK's splash request (com.sigmob.windad.Splash.WindSplashAdRequest), which no registry serves. */
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {

    private final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    String getPlacementId() {
        return placementId;
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
    }

    public void setFetchDelay(int fetchDelay) {
    }
}
