/* Stand-in for the Baidu ad SDK's full screen video ad (com.baidu.mobads.sdk.api.FullScreenVideoAd), which no registry serves.
 * Loading reports loaded and the video downloaded (or onAdFailed, see BaiduStub); showing reports shown, played through, closed. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

/**
 * No video is fetched or played, unlike the Baidu SDK: place id and surface flag are ignored, and
 * show reports a full play (scale 1) whether or not load succeeded.
 */
public class FullScreenVideoAd {

    private final FullScreenVideoAdListener listener;
    private final String ecpmLevel = BaiduStub.ecpmLevel();

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        BaiduStub.post(new Runnable() {
            @Override
            public void run() {
                if (BaiduStub.fail()) {
                    listener.onAdFailed(BaiduStub.ERROR_MSG);
                } else {
                    listener.onAdLoaded();
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    public void show() {
        BaiduStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.playCompletion();
                listener.onAdClose(1f);
            }
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
