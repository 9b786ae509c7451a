/* Stand-in helper for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves; not an SDK class.
 * The stand-in reaches no network. Its settings are system properties:
 *   adsdk.stub.baidu.fail=true (or adsdk.stub.fail=true): every load fails through the listener's onNoAd / onAdFailed.
 *   adsdk.stub.baidu.ecpm=N (or adsdk.stub.ecpm=N): the eCPM in fen that getECPMLevel() reports (default 100).
 * Listeners are called on the main thread. */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class BaiduStub {

    public static final int ERROR_CODE = -1;
    public static final String ERROR_MSG = "stub load failed (adsdk.stub.fail)";
    public static final long SPLASH_MS = 3000;

    private BaiduStub() {
    }

    public static boolean fail() {
        return Boolean.parseBoolean(System.getProperty("adsdk.stub.baidu.fail", System.getProperty("adsdk.stub.fail", "false")));
    }

    public static String ecpmLevel() {
        return System.getProperty("adsdk.stub.baidu.ecpm", System.getProperty("adsdk.stub.ecpm", "100"));
    }

    public static void post(Runnable r) {
        post(r, 0);
    }

    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** Runs onShow when the view is first attached to a window, onClick when it is clicked. */
    public static void track(View view, final Runnable onShow, final Runnable onClick) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    onShow.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
    }
}
