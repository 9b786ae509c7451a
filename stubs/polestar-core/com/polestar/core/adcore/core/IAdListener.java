/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: what an ad worker or loader tells its user. */
package com.polestar.core.adcore.core;

public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onRewardFinish();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();
}
