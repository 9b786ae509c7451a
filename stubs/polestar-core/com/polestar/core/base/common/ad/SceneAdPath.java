/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: where an ad was entered from (activity entrance and position). */
package com.polestar.core.base.common.ad;

public class SceneAdPath {

    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
