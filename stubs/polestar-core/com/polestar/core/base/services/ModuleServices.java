/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: module services by their interface.
   Implementations registered here are handed back; until one is, the SDK's own modules answer (LocalServices). */
package com.polestar.core.base.services;

import java.util.HashMap;
import java.util.Map;

public class ModuleServices {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(IModuleSceneAdService.class, new LocalServices.SceneAd());
        SERVICES.put(IUserService.class, new LocalServices.User());
        SERVICES.put(ISdkConfigService.class, new LocalServices.SdkConfig());
        SERVICES.put(ISupportService.class, new LocalServices.Support());
    }

    public static synchronized <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static synchronized <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
