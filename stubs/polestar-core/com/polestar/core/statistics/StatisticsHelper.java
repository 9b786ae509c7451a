/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: records a statistics value the server handed out. */
package com.polestar.core.statistics;

public class StatisticsHelper {

    public static void record(String value) {
        StatisticsUpload.upload(null, "sdk_record", "value", value);
    }
}
