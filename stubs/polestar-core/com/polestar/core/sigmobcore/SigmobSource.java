/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the Sigmob ad network as an ad
   source, with the app id and app key the SDK's configuration gives it. */
package com.polestar.core.sigmobcore;

import com.polestar.core.adcore.ad.source.AdSource;

public class SigmobSource extends AdSource {

    private final String appId;
    private final String appKey;

    public SigmobSource(String sourceType, String appId, String appKey) {
        super(sourceType);
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return appKey;
    }
}
