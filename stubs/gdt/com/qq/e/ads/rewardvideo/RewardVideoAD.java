/* Stand-in for the Tencent GDT ad SDK's reward video ad (com.qq.e.ads.rewardvideo.RewardVideoAD), which no registry serves.
 * Loading reports loaded and cached; showing reports shown, exposure, the reward, the video complete, then closed. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.GdtStub;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {

    private final RewardVideoADListener listener;
    private final int ecpm = GdtStub.ecpm();
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.listener = listener;
    }

    /**
     * Ignored here, and no server callback is made.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                if (GdtStub.fail()) {
                    listener.onError(GdtStub.error());
                } else {
                    listener.onADLoad();
                    listener.onVideoCached();
                }
            }
        });
    }

    /**
     * Shows nothing: the full sequence, including a reward with an empty info map, runs in one
     * posted task, whereas the real ad grants the reward only after the user watches enough.
     */
    public void showAD() {
        shown = true;
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onReward(new HashMap<String, Object>());
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }

    public boolean hasShown() {
        return shown;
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
