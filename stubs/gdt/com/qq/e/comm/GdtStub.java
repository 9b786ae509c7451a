/* Stand-in helper for the Tencent GDT ad SDK (com.qq.e), which no registry serves; not an SDK class.
 * The stand-in reaches no network. Its settings are system properties:
 *   adsdk.stub.gdt.fail=true (or adsdk.stub.fail=true): every load fails through the listener's onNoAD / onError.
 *   adsdk.stub.gdt.ecpm=N (or adsdk.stub.ecpm=N): the eCPM in fen that loaded ads report (default 100);
 *   the eCPM level reads the same price in yuan.
 * Listeners are called on the main thread. */
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public final class GdtStub {

    public static final long SPLASH_MS = 3000;

    private GdtStub() {
    }

    public static boolean fail() {
        return Boolean.parseBoolean(System.getProperty("adsdk.stub.gdt.fail", System.getProperty("adsdk.stub.fail", "false")));
    }

    public static AdError error() {
        return new AdError(-1, "stub load failed (adsdk.stub.fail)");
    }

    public static int ecpm() {
        return Integer.parseInt(System.getProperty("adsdk.stub.gdt.ecpm", System.getProperty("adsdk.stub.ecpm", "100")));
    }

    public static String ecpmLevel() {
        return String.valueOf(ecpm() / 100.0);
    }

    public static Map<String, Object> extraInfo() {
        return new HashMap<>();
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
