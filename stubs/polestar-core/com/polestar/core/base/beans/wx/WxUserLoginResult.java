/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the signed-in user. */
package com.polestar.core.base.beans.wx;

public class WxUserLoginResult {

    private String userId;
    private String currentIp;
    private String currentCity;

    public WxUserLoginResult(String userId, String currentIp, String currentCity) {
        this.userId = userId;
        this.currentIp = currentIp;
        this.currentCity = currentCity;
    }

    public String getUserId() {
        return userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }
}
