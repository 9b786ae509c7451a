/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the answer of an Alipay sign-in. */
package com.polestar.core.base.beans.ali;

public interface IAliCallback {

    void onLoginSuccessful(a result);

    void onLoginFailure(String message);
}
