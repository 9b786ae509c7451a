/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a one-line description of the device. */
package com.polestar.core.base.utils;

import android.os.Build;

public class DeviceInfoUtils {

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
