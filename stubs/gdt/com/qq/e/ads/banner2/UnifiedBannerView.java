/* Stand-in for the Tencent GDT ad SDK's banner (com.qq.e.ads.banner2.UnifiedBannerView), which no registry serves.
 * A plain empty view: loadAD reports the ad received, the first attach to a window reports exposure, a click reports clicked. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.GdtStub;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;
    private final int ecpm = GdtStub.ecpm();

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, final UnifiedBannerADListener listener, Map<String, String> params, String token) {
        super(activity);
        this.listener = listener;
        GdtStub.track(this, new Runnable() {
            @Override
            public void run() {
                listener.onADExposure();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        });
    }

    /**
     * The interval is ignored and nothing reloads, whereas the real banner refreshes itself every
     * given number of seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                if (GdtStub.fail()) {
                    listener.onNoAD(GdtStub.error());
                } else {
                    listener.onADReceive();
                }
            }
        });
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

    /**
     * Releases nothing here, unlike the real banner.
     */
    public void destroy() {
    }
}
