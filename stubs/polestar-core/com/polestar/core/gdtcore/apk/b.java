/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the GDT open-or-install dialog. The GDT SDK
   keeps no downloaded ad apps here, so there is nothing to offer: the listener hears NO_APP. */
package com.polestar.core.gdtcore.apk;

public class b {

    public static void a(a listener) {
        if (listener != null) {
            listener.a(GdtApkType.Type.NO_APP);
        }
    }
}
