/* Stand-in for the Pangle (CSJ) ad SDK's feed ad (com.bytedance.sdk.openadsdk.TTFeedAd), which no registry serves. */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class TTFeedAd extends TTNativeAd {

    public Map<String, Object> getMediaExtraInfo() {
        return TTStub.extraInfo();
    }

    public void destroy() {
    }
}
