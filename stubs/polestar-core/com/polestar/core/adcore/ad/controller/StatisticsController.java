/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: hands the SDK's ad statistics events to the
   statistics class that the app registered in its SDK configuration (i.a(Class), kept by ThirdPartyStatistics). */
package com.polestar.core.adcore.ad.controller;

import android.content.Context;

import com.polestar.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONObject;

public class StatisticsController {

    private static StatisticsController instance;

    private final Context context;

    private StatisticsController(Context context) {
        this.context = context;
    }

    public static synchronized StatisticsController getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsController(context != null && context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void upload(String event, JSONObject properties) {
        try {
            ThirdPartyStatistics.getInstance().execUpload(context, event, properties);
        } catch (RuntimeException e) {
            // a failing statistics class never stops the SDK
        }
    }
}
