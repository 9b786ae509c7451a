/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the current time. */
package com.polestar.core.base.utils;

public class TimeUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
