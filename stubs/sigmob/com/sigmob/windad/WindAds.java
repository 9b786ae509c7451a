/* Stand-in for the Sigmob ad SDK entry (com.sigmob.windad.WindAds), which no registry serves.
 * No SDK token: the loaders then load without server bidding. */
package com.sigmob.windad;

public class WindAds {

    private static final WindAds SHARED = new WindAds();

    public static WindAds sharedAds() {
        return SHARED;
    }

    public String getSDKToken() {
        return "";
    }
}
