/* Stand-in for the Baidu ad SDK's interstitial ad (com.baidu.mobads.sdk.api.ExpressInterstitialAd), which no registry serves.
 * Loading reports loaded and cached (or onNoAd, see BaiduStub); showing reports exposure, then closed. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * Nothing is fetched or drawn, unlike the Baidu SDK: place id, app sid and request parameters are
 * ignored, and isReady is true from a successful load until show.
 */
public class ExpressInterstitialAd {

    private final String ecpmLevel = BaiduStub.ecpmLevel();
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        BaiduStub.post(new Runnable() {
            @Override
            public void run() {
                if (BaiduStub.fail()) {
                    listener.onNoAd(BaiduStub.ERROR_CODE, BaiduStub.ERROR_MSG);
                } else {
                    ready = true;
                    listener.onADLoaded();
                    listener.onAdCacheSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        BaiduStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
                listener.onAdClose();
            }
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
