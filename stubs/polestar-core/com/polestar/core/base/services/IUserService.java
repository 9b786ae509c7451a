/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's user account (sign-in is a server, not rebuilt). */
package com.polestar.core.base.services;

import com.android.volley.Response;
import com.polestar.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

public interface IUserService {

    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    long getUserAttributionTime();

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
