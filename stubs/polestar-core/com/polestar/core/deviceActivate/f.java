/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: whether the device has been activated. */
package com.polestar.core.deviceActivate;

public class f {

    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public boolean c() {
        return b.a().d() != null;
    }
}
