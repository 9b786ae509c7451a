/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's server address (see NetUrls) and the
   device's Android id (left out when the app turns Android ids off). */
package com.polestar.core.base.net;

import android.content.Context;
import android.provider.Settings;

import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleServices;

public class NetUtils {

    public static String getBaseHost() {
        return NetUrls.getHost();
    }

    public static String buildUrl(String host, String service, String path) {
        return NetUrls.buildUrl(host, service, path);
    }

    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleServices.getService(IModuleSceneAdService.class);
        if (context == null || (service != null && service.isDisableAndroidId())) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
