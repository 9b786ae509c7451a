/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: device values for statistics; merging and the
   manufacturer are handed on to the Sensors Analytics SDK. */
package com.polestar.core.sensorsdata;

import android.view.Surface;

import org.json.JSONObject;

public class SensorsDataUtils {

    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils.mergeJSONObject(source, dest);
    }

    public static String getManufacturer() {
        return com.sensorsdata.analytics.android.sdk.util.DeviceUtils.getManufacturer();
    }

    /** The width in the device's natural (portrait) orientation. */
    public static int getScreenWidth(int rotation, int width, int height) {
        return isTurned(rotation) ? height : width;
    }

    /** The height in the device's natural (portrait) orientation. */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isTurned(rotation) ? width : height;
    }

    private static boolean isTurned(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
