/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the application context, taken from the registered module service. */
package com.polestar.core.base;

import android.content.Context;

import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleServices;

public class ContextProvider {

    public static Context getContext() {
        IModuleSceneAdService service = ModuleServices.getService(IModuleSceneAdService.class);
        return service != null ? service.getApplication() : null;
    }
}
