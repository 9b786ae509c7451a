/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's server address (see NetUrls). */
package com.polestar.core.base.net;

public class NetUrlUtils {

    public static String getBaseHost() {
        return NetUrls.getHost();
    }

    public static String buildUrl(String host, String service, String path) {
        return NetUrls.buildUrl(host, service, path);
    }
}
