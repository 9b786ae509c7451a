/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a request for the ad of one ad position. */
package com.polestar.core.base.common.ad;

public class SceneAdRequest {

    private final String adPositionId;
    private String scene;
    private String subScene;

    public SceneAdRequest(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String c() {
        return adPositionId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getScene() {
        return scene;
    }

    public String getSubScene() {
        return subScene;
    }
}
