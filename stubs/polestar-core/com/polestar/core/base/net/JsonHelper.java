/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: takes a copy of a statistics JSON before it is queued. */
package com.polestar.core.base.net;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public static JSONObject process(JSONObject json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return json;
        }
    }
}
