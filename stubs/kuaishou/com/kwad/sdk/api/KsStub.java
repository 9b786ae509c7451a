/* Stand-in helper for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves; not an SDK class.
 * The stand-in reaches no network. Its settings are system properties:
 *   adsdk.stub.kuaishou.fail=true (or adsdk.stub.fail=true): every load fails through the listener's onError.
 *   adsdk.stub.kuaishou.ecpm=N (or adsdk.stub.ecpm=N): the eCPM in fen that loaded ads report (default 100).
 * Listeners are called on the main thread. */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class KsStub {

    public static final int ERROR_CODE = -1;
    public static final String ERROR_MSG = "stub load failed (adsdk.stub.fail)";
    public static final long SPLASH_MS = 3000;

    private KsStub() {
    }

    public static boolean fail() {
        return Boolean.parseBoolean(System.getProperty("adsdk.stub.kuaishou.fail", System.getProperty("adsdk.stub.fail", "false")));
    }

    public static int ecpm() {
        return Integer.parseInt(System.getProperty("adsdk.stub.kuaishou.ecpm", System.getProperty("adsdk.stub.ecpm", "100")));
    }

    public static void post(Runnable r) {
        post(r, 0);
    }

    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** A plain view: showing it is reported at once, a click on it reports a click. */
    public static View view(Context context, Runnable onShow, final Runnable onClick) {
        View view = new View(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        post(onShow);
        return view;
    }
}
