/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: reports one app session (its length and the ads shown today). */
package com.polestar.core.common;

import com.polestar.core.base.ContextProvider;
import com.polestar.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionStats implements Runnable {

    private final long sessionDuration;
    private final int showCount;

    public SessionStats(long sessionDuration, int showCount) {
        this.sessionDuration = sessionDuration;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("session_duration", sessionDuration);
            properties.put("show_count", showCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ThirdPartyStatistics.getInstance().execUpload(ContextProvider.getContext(), "sdk_session", properties);
    }
}
