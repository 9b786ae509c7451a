/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the answers of the GDT open-or-install dialog. */
package com.polestar.core.gdtcore.apk;

public interface a {

    void a(GdtApkType.Type type);

    void b(GdtApkType.Type type);
}
