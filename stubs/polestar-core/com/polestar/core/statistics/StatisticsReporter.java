/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: reports an ad network's error. */
package com.polestar.core.statistics;

import android.content.Context;

public class StatisticsReporter {

    private final Context context;

    private StatisticsReporter(Context context) {
        this.context = context;
    }

    public static StatisticsReporter get(Context context) {
        return new StatisticsReporter(context);
    }

    public void report(int type, String source, String scene, String slot, String message) {
        StatisticsUpload.adError(context, type, source, scene, slot, message);
    }
}
