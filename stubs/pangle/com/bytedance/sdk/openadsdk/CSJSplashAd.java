/* Stand-in for the Pangle (CSJ) ad SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd), which no registry serves.
 * showSplashView puts a plain view in the container and reports shown, a click on it reports clicked,
 * and the splash closes after TTStub.SPLASH_MS. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class CSJSplashAd {

    public static final int CLOSE_TYPE = 1;

    private final View splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        splashView = TTStub.view(context, new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
            }
        });
    }

    /**
     * Returns 0 in this stub for every ad, while the SDK reports the loaded ad's interaction type,
     * such as TTAdConstant.INTERACTION_TYPE_DOWNLOAD, so branches on download ads are never taken
     * here.
     */
    public int getInteractionType() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return TTStub.extraInfo();
    }

    public View getSplashView() {
        return splashView;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener clickEyeListener) {
    }

    public void showSplashView(ViewGroup container) {
        if (splashView.getParent() == null) {
            container.addView(splashView);
        }
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
            }
        });
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE);
                }
            }
        }, TTStub.SPLASH_MS);
    }

    /**
     * Does nothing in this stub, so no click-eye view is ever shown and SplashClickEyeListener is
     * never called.
     */
    public void showSplashClickEyeView(ViewGroup container) {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
