/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: module services by their interface. The app (or the SDK's
   start) registers its implementations; the SDK's user, support and config modules, which are servers and
   screens not rebuilt here, answer with plain local stand-ins until something else is registered. */
package com.polestar.core.base.services;

import java.util.HashMap;
import java.util.Map;

public class ModuleServices {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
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
