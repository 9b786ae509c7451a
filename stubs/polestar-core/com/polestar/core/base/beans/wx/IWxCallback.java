/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the answers of a WeChat sign-in. */
package com.polestar.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWxCallback {

    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult result);

    void onResp(BaseResp resp);
}
