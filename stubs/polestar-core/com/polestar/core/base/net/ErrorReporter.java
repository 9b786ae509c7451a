/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: reports a failed SDK request to the app's
   statistics. */
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.VolleyError;
import com.polestar.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter {

    public static void report(Context context, VolleyError error) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("message", error != null ? error.getMessage() : null);
            if (error != null && error.networkResponse != null) {
                properties.put("status_code", error.networkResponse.statusCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ThirdPartyStatistics.getInstance().execUpload(context, "sdk_net_error", properties);
    }
}
