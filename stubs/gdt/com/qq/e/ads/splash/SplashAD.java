/* Stand-in for the Tencent GDT ad SDK's splash ad (com.qq.e.ads.splash.SplashAD), which no registry serves.
 * fetchAdOnly reports loaded; showAd puts a plain view in the container and reports present and exposure,
 * a click on it reports clicked, and it is dismissed after GdtStub.SPLASH_MS. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.GdtStub;

import java.util.Map;

public class SplashAD {

    private final SplashADListener listener;
    private final int ecpm = GdtStub.ecpm();

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /**
     * fetchDelay and posId are ignored here.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                if (GdtStub.fail()) {
                    listener.onNoAD(GdtStub.error());
                } else {
                    // Always an hour past the current wall clock, not a time taken from a fetched
                    // ad.
                    listener.onADLoaded(System.currentTimeMillis() + 3600_000L);
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        View view = new View(container.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(view);
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
                // Reported once with the full length, while the real splash ticks repeatedly with
                // the time left.
                listener.onADTick(GdtStub.SPLASH_MS);
            }
        });
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, GdtStub.SPLASH_MS);
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return GdtStub.ecpmLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return GdtStub.extraInfo();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
