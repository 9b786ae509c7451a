/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the answer of device activation. */
package com.polestar.core.deviceActivate;

public class DeviceActivateBean {

    public int code;
    public boolean isNatureChannel;
    public String activityChannel;
    public int attributionCount;
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}
