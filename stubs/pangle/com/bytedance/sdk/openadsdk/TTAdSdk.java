/* Stand-in for the Pangle (CSJ) ad SDK entry (com.bytedance.sdk.openadsdk.TTAdSdk), which no registry serves. */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
