/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: decides whether an event is kept from upload. */
package com.polestar.core.statistics.support;

import org.json.JSONObject;

public interface EventFilter {

    boolean filter(String eventName, JSONObject data);
}
