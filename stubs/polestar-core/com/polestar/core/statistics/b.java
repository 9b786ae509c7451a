/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: reports an ad position's error. */
package com.polestar.core.statistics;

import android.content.Context;

public class b {

    private final Context context;

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public void a(int type, String source, String scene, String slot, String message) {
        StatisticsUpload.adError(context, type, source, scene, slot, message);
    }
}
