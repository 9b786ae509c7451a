/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the ad source id configurations the SDK's server gave,
   by weight. The server is not rebuilt, so there are none. */
package com.polestar.core.adcore.ad.loader.cache;

import com.polestar.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class e {

    private static final Map<String, AdSourceIDConfig> CONFIGS = new HashMap<>();

    public static Map<String, AdSourceIDConfig> c() {
        return new HashMap<>(CONFIGS);
    }
}
