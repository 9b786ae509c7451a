/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the application context, taken
   from the registered module service, else the running application. */
package com.polestar.core.base;

import android.app.Application;
import android.content.Context;

import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleServices;

public class ContextProvider {

    public static Context getContext() {
        IModuleSceneAdService service = ModuleServices.getService(IModuleSceneAdService.class);
        Application application = service != null ? service.getApplication() : null;
        return application != null ? application : currentApplication();
    }

    /** The running application, as the framework knows it; null outside an app process. */
    public static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
