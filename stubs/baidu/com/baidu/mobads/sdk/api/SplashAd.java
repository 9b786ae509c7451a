/* Stand-in for the Baidu ad SDK's splash ad (com.baidu.mobads.sdk.api.SplashAd), which no registry serves.
 * Loading reports loaded and cached (or onAdFailed, see BaiduStub); show puts a plain view in the container and
 * reports present, a click on it reports a click, and it is dismissed after BaiduStub.SPLASH_MS. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {

    private final SplashInteractionListener listener;
    private final String ecpmLevel = BaiduStub.ecpmLevel();

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        BaiduStub.post(new Runnable() {
            @Override
            public void run() {
                if (BaiduStub.fail()) {
                    listener.onAdFailed(BaiduStub.ERROR_MSG);
                } else {
                    listener.onADLoaded();
                    listener.onAdCacheSuccess();
                }
            }
        });
    }

    public void show(ViewGroup container) {
        View view = new View(container.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        container.addView(view);
        BaiduStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
            }
        });
        BaiduStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, BaiduStub.SPLASH_MS);
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void destroy() {
    }
}
