/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the app's own statistics uploader, registered with the SDK. */
package com.polestar.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

public interface IThirdPartyStatistics {

    void execUpload(Context context, String event, JSONObject properties);
}
