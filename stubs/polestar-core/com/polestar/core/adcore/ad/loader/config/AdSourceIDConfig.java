/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the ids of one ad source, as the SDK's server gives them. */
package com.polestar.core.adcore.ad.loader.config;

public class AdSourceIDConfig {
}
