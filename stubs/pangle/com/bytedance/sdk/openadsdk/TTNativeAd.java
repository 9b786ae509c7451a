/* Stand-in for the Pangle (CSJ) ad SDK's self-rendered ad (com.bytedance.sdk.openadsdk.TTNativeAd), which no registry serves. */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class TTNativeAd {

    public Map<String, Object> getMediaExtraInfo() {
        return TTStub.extraInfo();
    }

    public void destroy() {
    }
}
