/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the app's supplier of the device parameters that the SDK's requests carry. */
package com.polestar.core.adcore.core;

import org.json.JSONObject;

public interface c {

    JSONObject a();
}
