/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: an ad network that fills ad positions, named by its
   source type. */
package com.polestar.core.adcore.ad.source;

public class AdSource {

    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
