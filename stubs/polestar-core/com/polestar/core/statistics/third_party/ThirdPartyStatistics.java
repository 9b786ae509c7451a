/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: hands the SDK's statistics to the
   IThirdPartyStatistics class that the app registered in its SDK configuration (through adcore's
   StatisticsController, which holds that class). */
package com.polestar.core.statistics.third_party;

import android.content.Context;

import com.polestar.core.adcore.ad.controller.StatisticsController;
import com.polestar.core.base.ContextProvider;

import org.json.JSONObject;

public class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String event, JSONObject properties) {
        StatisticsController.getInstance(context != null ? context : ContextProvider.getContext()).upload(event, properties != null ? properties : new JSONObject());
    }
}
