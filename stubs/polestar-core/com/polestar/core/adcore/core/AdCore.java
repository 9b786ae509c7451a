/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's application and parameters. */
package com.polestar.core.adcore.core;

import android.app.Application;

public class AdCore {

    public static Application getApplication() {
        return j.j();
    }

    public static SdkParams getParams() {
        return j.b();
    }

    public static boolean isDebug() {
        return j.d();
    }
}
