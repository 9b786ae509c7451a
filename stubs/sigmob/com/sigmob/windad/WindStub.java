/* Stand-in helper for the Sigmob ad SDK (com.sigmob.windad), which no registry serves; not an SDK class.
 * The stand-in reaches no network. Its settings are system properties:
 *   adsdk.stub.sigmob.fail=true (or adsdk.stub.fail=true): every load fails through the listener's load error callback.
 * Listeners are called on the main thread. */
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;

public final class WindStub {

    public static final long SPLASH_MS = 3000;

    private WindStub() {
    }

    public static boolean fail() {
        return Boolean.parseBoolean(System.getProperty("adsdk.stub.sigmob.fail", System.getProperty("adsdk.stub.fail", "false")));
    }

    public static WindAdError error() {
        return new WindAdError(-1, "stub load failed (adsdk.stub.fail)");
    }

    public static void post(Runnable r) {
        post(r, 0);
    }

    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
