/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: decides whether a statistics event is kept from upload. */
package com.polestar.core.statistics.support;

import org.json.JSONObject;

public interface StatFilter {

    boolean shouldFilter(String eventName, JSONObject content);
}
