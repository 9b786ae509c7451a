/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the result of a WeChat authorisation. */
package com.polestar.core.base.beans.wx;

public class WxLoginResult {

    private int resultCode;

    public WxLoginResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
