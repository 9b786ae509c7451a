/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the failure of a support function. */
package com.polestar.core.support.functions.common;

public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
