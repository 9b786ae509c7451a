/*
 * Classifies the device by its build manufacturer string and by the system resources'
 * configuration. The five ROM checks all go through one case-insensitive substring match on
 * Build.MANUFACTURER. The form-factor checks read the screen-size and UI-mode bits from the system
 * Configuration rather than from an app context.
 */
package com.syvetor.base.qmui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * 厂商 ROM 与设备形态的检测。
 */
public class DeviceRomHelper {

    /**
     * Lower-casing with Locale.ROOT keeps the match independent of the device language, and a null
     * manufacturer becomes empty, so nothing matches. Because the match is a substring test,
     * "Xiaomi Inc." still counts for "xiaomi". A name containing upper-case letters can never
     * match.
     */
    private static boolean isManufacturer(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** 小米 MIUI */
    public static boolean isModifiedRom() {
        return isManufacturer("xiaomi", "redmi");
    }

    /** 华为 / 荣耀 EMUI */
    public static boolean isVendorRom() {
        return isManufacturer("huawei", "honor");
    }

    /** 魅族 Flyme */
    public static boolean isCustomRom() {
        return isManufacturer("meizu");
    }

    /** OPPO / 一加 / realme ColorOS */
    public static boolean isThirdPartyRom() {
        return isManufacturer("oppo", "oneplus", "realme");
    }

    /** vivo FuntouchOS */
    public static boolean isForkedRom() {
        return isManufacturer("vivo");
    }

    public static boolean isPad() {
        // Masking keeps only the size bits, so both LARGE and XLARGE pass the >= test.
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isWatch() {
        int type = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_WATCH;
    }
}
