/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's own settings as a module
   service (from the configuration the app gave the SDK), and plain local answers of the SDK's user, config and
   support modules (their servers and screens are not rebuilt). */
package com.polestar.core.base.services;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.j;
import com.polestar.core.base.ContextProvider;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

class LocalServices {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("polestar_local_services", Context.MODE_PRIVATE);
    }

    /** The SDK's settings: what the app configured (adcore's j); Android ids stay on. */
    static class SceneAd implements IModuleSceneAdService {
        @Override
        public Application getApplication() {
            return j.j() != null ? j.j() : ContextProvider.currentApplication();
        }

        @Override
        public String getPrdId() {
            return AdContextHolder.getProductId();
        }

        @Override
        public boolean isDebug() {
            return j.d();
        }

        @Override
        public boolean isDisableAndroidId() {
            return false;
        }

        @Override
        public boolean isOnlyPreInit() {
            return j.isRestricted();
        }
    }

    /** No account server: the first sign-in makes a local user id that stays on this device. */
    static class User implements IUserService {
        private WxUserLoginResult user;
        private long attributionTime;

        @Override
        public synchronized WxUserLoginResult getWxUserInfo() {
            return user;
        }

        @Override
        public boolean hasBindWxInfo() {
            return false;
        }

        @Override
        public boolean hasBindAliInfo() {
            return false;
        }

        @Override
        public synchronized long getUserAttributionTime() {
            if (attributionTime == 0) {
                Context context = ContextProvider.getContext();
                if (context == null) {
                    return System.currentTimeMillis();
                }
                SharedPreferences prefs = prefs(context);
                attributionTime = prefs.getLong("attribution_time", 0);
                if (attributionTime == 0) {
                    attributionTime = System.currentTimeMillis();
                    prefs.edit().putLong("attribution_time", attributionTime).apply();
                }
            }
            return attributionTime;
        }

        @Override
        public synchronized void loginByAdHead(Response.Listener<WxUserLoginResult> listener,
                                               Response.ErrorListener errorListener) {
            if (user == null) {
                Context context = ContextProvider.getContext();
                String id = context != null ? prefs(context).getString("user_id", null) : null;
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    if (context != null) {
                        prefs(context).edit().putString("user_id", id).apply();
                    }
                }
                user = new WxUserLoginResult(id, "", "");
            }
            if (listener != null) {
                listener.onResponse(user);
            }
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
            JSONObject response = new JSONObject();
            try {
                response.put("cdid", cdid);
            } catch (JSONException ignored) {
            }
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }

    /** Counts kept by the ad layer are not rebuilt: nothing shown or clicked yet. */
    static class SdkConfig implements ISdkConfigService {
        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }

    /** The SDK's withdraw page and general dialog are not rebuilt. */
    static class Support implements ISupportService {
        @Override
        public void launchWithdrawActivity(Context context) {
        }

        @Override
        public void LaunchGeneralDialog(Context context, int template, String jump, SceneAdPath path) {
        }
    }
}
