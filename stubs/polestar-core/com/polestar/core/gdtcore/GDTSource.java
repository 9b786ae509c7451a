/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the GDT ad network as an ad source,
   with the app id the SDK's configuration gives it. */
package com.polestar.core.gdtcore;

import com.polestar.core.adcore.ad.source.AdSource;

public class GDTSource extends AdSource {

    private final String appId;

    public GDTSource(String sourceType, String appId) {
        super(sourceType);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
