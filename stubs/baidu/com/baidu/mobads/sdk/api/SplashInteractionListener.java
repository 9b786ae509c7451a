/* Stand-in for the Baidu ad SDK's splash listener (com.baidu.mobads.sdk.api.SplashInteractionListener), which no registry serves. */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {

    void onADLoaded();

    void onAdFailed(String reason);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
