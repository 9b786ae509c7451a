/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: hands the SDK's statistics to the
   IThirdPartyStatistics class that the app registered (one instance, made on first use). */
package com.polestar.core.statistics.third_party;

import android.content.Context;

import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

public class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private IThirdPartyStatistics statistics;

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    /** The SDK's start registers the app's class here. */
    public synchronized void setStatisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
        this.statisticsClass = statisticsClass;
        this.statistics = null;
    }

    public void execUpload(Context context, String event, JSONObject properties) {
        IThirdPartyStatistics target = statistics();
        if (target != null) {
            target.execUpload(context, event, properties != null ? properties : new JSONObject());
        }
    }

    private synchronized IThirdPartyStatistics statistics() {
        if (statistics == null && statisticsClass != null) {
            try {
                statistics = statisticsClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statistics;
    }
}
