/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the activation state. */
package com.polestar.core.deviceActivate;

public class DeviceActivateManager {

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    /** Organic until an activation answer says otherwise. */
    public boolean isNatureChannel() {
        DeviceActivateBean bean = b.a().d();
        return bean == null || bean.isNature();
    }
}
