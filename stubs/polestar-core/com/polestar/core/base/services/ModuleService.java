/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: module services by their interface (same registry as ModuleServices). */
package com.polestar.core.base.services;

public class ModuleService {

    public static <T> T getService(Class<T> type) {
        return ModuleServices.getService(type);
    }
}
