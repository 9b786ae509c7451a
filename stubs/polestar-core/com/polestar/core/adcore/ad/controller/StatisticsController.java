/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: hands the SDK's statistics events to the
   IThirdPartyStatistics class that the app registered in its SDK configuration (i.a(Class)); one instance, made on first
   use. The SDK's other statistics reach it through ThirdPartyStatistics. */
package com.polestar.core.adcore.ad.controller;

import android.content.Context;

import com.polestar.core.adcore.core.j;
import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

public class StatisticsController {

    private static StatisticsController instance;

    private final Context context;
    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private IThirdPartyStatistics statistics;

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
        IThirdPartyStatistics target = statistics();
        if (target == null) {
            return;
        }
        try {
            target.execUpload(context, event, properties != null ? properties : new JSONObject());
        } catch (RuntimeException e) {
            // a failing statistics class never stops the SDK
        }
    }

    private synchronized IThirdPartyStatistics statistics() {
        Class<? extends IThirdPartyStatistics> registered = j.b() != null ? j.b().getStatisticsClass() : null;
        if (registered != statisticsClass) {
            statisticsClass = registered;
            statistics = null;
            if (registered != null) {
                try {
                    statistics = registered.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    statistics = null;
                }
            }
        }
        return statistics;
    }
}
