/* Stand-in helper for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves; not an SDK class.
 * The stand-in reaches no network. Its settings are system properties:
 *   adsdk.stub.pangle.fail=true (or adsdk.stub.fail=true): every load fails through the listener's error callback.
 * Listeners are called on the main thread. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class TTStub {

    public static final int ERROR_CODE = -1;
    public static final String ERROR_MSG = "stub load failed (adsdk.stub.fail)";
    public static final long SPLASH_MS = 3000;

    private TTStub() {
    }

    public static boolean fail() {
        return Boolean.parseBoolean(System.getProperty("adsdk.stub.pangle.fail", System.getProperty("adsdk.stub.fail", "false")));
    }

    public static void post(Runnable r) {
        post(r, 0);
    }

    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    public static Map<String, Object> extraInfo() {
        return new HashMap<>();
    }

    /** A plain view; a click on it runs onClick, its first attach to a window (shown) runs onShow. */
    public static View view(Context context, final Runnable onShow, final Runnable onClick) {
        View view = new View(context);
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
        return view;
    }
}
