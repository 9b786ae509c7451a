/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the small splash window that stays after a splash ad
   ("click eye"). The stand-in keeps the state and moves the splash view into the given container. */
package com.polestar.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

public class ClickEyeHelper {

    private static final ClickEyeHelper INSTANCE = new ClickEyeHelper();

    private Object splashAd;
    private View splashView;
    private View decorView;
    private boolean clickEyeShown;

    public static ClickEyeHelper getInstance() {
        return INSTANCE;
    }

    public void bindSplash(Object splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public boolean isClickEyeShown() {
        return clickEyeShown;
    }

    public void setClickEyeShown(boolean clickEyeShown) {
        this.clickEyeShown = clickEyeShown;
    }

    public void reset() {
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeShown = false;
    }

    public void startAnimation(View view, ViewGroup container, AnimationCallback callback) {
        if (callback != null) {
            callback.onStart(0);
        }
        if (view != null && container != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        if (callback != null) {
            callback.onEnd();
        }
    }

    public interface AnimationCallback {

        void onStart(int leftOffset);

        void onEnd();
    }
}
