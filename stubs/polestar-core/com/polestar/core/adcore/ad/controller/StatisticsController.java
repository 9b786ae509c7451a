/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: hands the SDK's statistics events to the statistics
   class that the app registered in its SDK configuration (i.a(Class)), which must have
   execUpload(Context, String, JSONObject). */
package com.polestar.core.adcore.ad.controller;

import android.content.Context;

import com.polestar.core.adcore.core.j;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class StatisticsController {

    private static StatisticsController instance;

    private final Context context;
    private Object statistics;
    private Method execUpload;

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
        Method method = statisticsMethod();
        if (method == null) {
            return;
        }
        try {
            method.invoke(statistics, context, event, properties);
        } catch (Exception e) {
            // a failing statistics class never stops the SDK
        }
    }

    private synchronized Method statisticsMethod() {
        if (execUpload == null && j.b() != null && j.b().getStatisticsClass() != null) {
            try {
                Class<?> cls = j.b().getStatisticsClass();
                statistics = cls.getDeclaredConstructor().newInstance();
                execUpload = cls.getMethod("execUpload", Context.class, String.class, JSONObject.class);
            } catch (Exception e) {
                execUpload = null;
            }
        }
        return execUpload;
    }
}
