/* Stand-in for the Pangle (CSJ) ad SDK's draw feed ad (com.bytedance.sdk.openadsdk.TTDrawFeedAd), which no registry serves. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public class TTDrawFeedAd extends TTFeedAd {

    public Map<String, Object> getMediaExtraInfo() {
        return TTStub.extraInfo();
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void destroy() {
    }
}
