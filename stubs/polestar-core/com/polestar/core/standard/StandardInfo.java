/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the device and app facts a debug page shows. */
package com.polestar.core.standard;

import android.os.Build;

import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleServices;

public class StandardInfo {

    public static String getInfo() {
        IModuleSceneAdService service = ModuleServices.getService(IModuleSceneAdService.class);
        StringBuilder sb = new StringBuilder();
        sb.append("manufacturer: ").append(Build.MANUFACTURER)
                .append("\nmodel: ").append(Build.MODEL)
                .append("\nandroid: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(')');
        if (service != null) {
            sb.append("\nproduct: ").append(service.getPrdId())
                    .append("\ndebug: ").append(service.isDebug());
        }
        return sb.toString();
    }
}
