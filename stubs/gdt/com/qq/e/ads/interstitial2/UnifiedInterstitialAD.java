/* Stand-in for the Tencent GDT ad SDK's interstitial ad (com.qq.e.ads.interstitial2.UnifiedInterstitialAD), which no registry serves.
 * Loading reports received, cached and rendered; showing reports opened, exposure, the video played through, then closed. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.GdtStub;

import java.util.Map;

public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener listener;
    private final int ecpm = GdtStub.ecpm();
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> params, String token) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                if (GdtStub.fail()) {
                    listener.onNoAD(GdtStub.error());
                } else {
                    listener.onADReceive();
                    listener.onVideoCached();
                    listener.onRenderSuccess();
                }
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * The activity is unused and no screen opens: the whole open-to-close sequence runs in one
     * posted task, while the real ad closes only when the user dismisses it.
     */
    public void show(Activity activity) {
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                    mediaListener.onVideoComplete();
                }
                listener.onADClosed();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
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
     * Releases nothing here, unlike the real ad.
     */
    public void destroy() {
    }
}
