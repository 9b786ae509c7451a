/* Stand-in for the Sigmob ad SDK's reward result (com.sigmob.windad.rewardVideo.WindRewardInfo), which no registry serves. */
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {

    private final boolean reward;

    WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
