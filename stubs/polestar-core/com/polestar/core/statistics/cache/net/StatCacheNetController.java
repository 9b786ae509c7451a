/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's cached statistics. Events
   are kept in the stat cache (the app's StatReporter over StatRepository) and each batch goes to the app's
   registered statistics class (ThirdPartyStatistics) as one "sdk_stat_batch" event, then counts as uploaded. */
package com.polestar.core.statistics.cache.net;

import android.content.Context;

import com.polestar.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.ReportConfig;
import unnamed.StatReceiver;
import unnamed.StatReporter;

public class StatCacheNetController implements StatReceiver, ReportConfig {

    private final Context context;
    private final StatReporter reporter;

    public StatCacheNetController(Context context) {
        this.context = context;
        this.reporter = new StatReporter(this);
    }

    @Override
    public void report(String eventName, JSONObject content) {
        reporter.report(eventName, content);
    }

    @Override
    public void flush() {
        reporter.flush();
    }

    @Override
    public void upload(JSONObject payload) {
        ThirdPartyStatistics.getInstance().execUpload(context, "sdk_stat_batch", payload);
        reporter.add(payload);
    }
}
