/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: string helpers. */
package com.polestar.core.base.utils;

public class StringUtils {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
