/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the statistics of the ads shown, by ad view id. */
package com.polestar.core.adcore.ad.loader.cache;

import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.concurrent.ConcurrentHashMap;

public class g {

    private static final g INSTANCE = new g();

    private final ConcurrentHashMap<String, StatisticsAdBean> shown = new ConcurrentHashMap<>();

    public static g a() {
        return INSTANCE;
    }

    public void a(String adViewId, StatisticsAdBean bean) {
        if (adViewId != null && bean != null) {
            shown.put(adViewId, bean);
        }
    }

    public StatisticsAdBean a(String adViewId) {
        return adViewId == null ? null : shown.get(adViewId);
    }
}
