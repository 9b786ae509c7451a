/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the kinds of ad. */
package com.polestar.core.adcore.global;

public enum AdSourceType {
    SPLASH(1), FEED(2), INTERACTION(3), FULL_VIDEO(4), REWARD_VIDEO(5);

    public final int type;

    AdSourceType(int type) {
        this.type = type;
    }
}
