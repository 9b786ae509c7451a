/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: what the app asks of one ad worker: the container a
   banner or feed ad is drawn in, the tips shown over a video, the colours of a video ad's button, whether to use cached ads. */
package com.polestar.core.adcore.core;

import android.widget.FrameLayout;

public class AdWorkerParams {

    private FrameLayout bannerContainer;
    private String videoTips;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean useCache;
    private boolean forceCache;
    private boolean shouldShowTTSplashAnim;

    public FrameLayout getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(FrameLayout bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }
}
