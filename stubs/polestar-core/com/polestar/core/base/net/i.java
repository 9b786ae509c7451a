/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the common header of the SDK's requests
   (product id, app, device and time). */
package com.polestar.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleServices;

import org.json.JSONException;
import org.json.JSONObject;

public class i {

    public static JSONObject a(Context context) {
        JSONObject header = new JSONObject();
        IModuleSceneAdService service = ModuleServices.getService(IModuleSceneAdService.class);
        try {
            header.put("prdid", service != null ? service.getPrdId() : "");
            header.put("deviceid", NetUtils.getAndroidId(context));
            header.put("phone", Build.MODEL);
            header.put("sys", Build.VERSION.RELEASE);
            if (context != null) {
                header.put("pkg", context.getPackageName());
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                header.put("version", info.versionName);
            }
            header.put("timestamp", System.currentTimeMillis());
        } catch (JSONException | android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return header;
    }
}
