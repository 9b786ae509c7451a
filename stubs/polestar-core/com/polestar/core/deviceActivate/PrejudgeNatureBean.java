/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's first guess whether the install is organic. */
package com.polestar.core.deviceActivate;

public class PrejudgeNatureBean {

    public boolean isNatureChannel;
}
