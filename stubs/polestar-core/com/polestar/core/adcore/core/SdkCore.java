/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's context, parameters and device
   identity (OAID, CDID). */
package com.polestar.core.adcore.core;

import android.content.Context;

public class SdkCore {

    public static Context getContext() {
        return j.j();
    }

    public static SdkParams getParams() {
        return j.b();
    }

    public static boolean isDebug() {
        return j.d();
    }

    public static String getChannel() {
        return j.k();
    }

    public static MdidInfo getDeviceIdentity() {
        return j.w();
    }

    public static void setCdid(String cdid) {
        j.w().setCdid(cdid);
    }
}
