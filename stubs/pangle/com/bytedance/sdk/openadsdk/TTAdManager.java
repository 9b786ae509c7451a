/* Stand-in for the Pangle (CSJ) ad SDK's manager (com.bytedance.sdk.openadsdk.TTAdManager), which no registry serves.
 * No bidding token: the loaders then load without server bidding. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return "";
    }
}
