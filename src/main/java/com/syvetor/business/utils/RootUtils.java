/*
 * Treats the device as rooted when the build tags contain test-keys or an su binary exists at any
 * path in a fixed list.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.io.File;

/**
 * 设备是否已 root。
 */
public class RootUtils {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        // Returns true at the first path that exists; false only when no path exists.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
