/* Stand-in for the Tencent GDT ad SDK's self-rendered ad (com.qq.e.ads.nativ.NativeUnifiedADData), which no registry serves.
 * Empty texts and images; binding views reports exposure, a click on a bound view reports clicked,
 * binding the media view plays the (empty) video through. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.GdtStub;
import com.qq.e.comm.pi.AdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData implements AdData {

    private final int ecpm = GdtStub.ecpm();
    private NativeADEventListener eventListener;

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAppAd() {
        return false;
    }

    /**
     * Fixed at 1 whatever the ad, where the real value reflects its content.
     */
    public int getAdPatternType() {
        return 1;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return new NativeUnifiedADAppMiitInfo();
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    @Override
    public String getECPMLevel() {
        return GdtStub.ecpmLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return GdtStub.extraInfo();
    }

    /**
     * Container and logo layout are ignored, and exposure is posted at once, not when the ad
     * becomes visible as in the real SDK.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null) {
                            eventListener.onADClicked();
                        }
                    }
                });
            }
        }
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Ignores the view and options: the listener hears a zero-length video start and complete at
     * once.
     */
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, final NativeADMediaListener mediaListener) {
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                mediaListener.onVideoInit();
                mediaListener.onVideoLoaded(0);
                mediaListener.onVideoReady();
                mediaListener.onVideoStart();
                mediaListener.onVideoCompleted();
            }
        });
    }

    public void resume() {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
    }
}
