/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the application context, taken
   from the registered module service, else from the running application. */
package com.polestar.core.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleServices;

public class ContextProvider {

    public static Context getContext() {
        IModuleSceneAdService service = ModuleServices.getService(IModuleSceneAdService.class);
        Application application = service != null ? service.getApplication() : null;
        return application != null ? application : Utils.getApp();
    }
}
