/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: what the GDT app dialog offers for a downloaded ad app. */
package com.polestar.core.gdtcore.apk;

public class GdtApkType {

    public enum Type {
        INSTALL, OPEN, NO_APP
    }
}
