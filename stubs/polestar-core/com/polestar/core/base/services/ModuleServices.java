/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: module services by their interface. */
package com.polestar.core.base.services;

import java.util.HashMap;
import java.util.Map;

public class ModuleServices {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
