/* Stand-in for the Baidu ad SDK's template ad (com.baidu.mobads.sdk.api.ExpressResponse), which no registry serves.
 * render() reports the render; its view reports exposure when first attached to a window and a click when clicked. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * The Baidu SDK lays out an ad template here; this stub gives an empty View, render reports a size
 * of 0 by 0, isAdAvailable returns true, and bidding and activity binding do nothing.
 */
public class ExpressResponse {

    private final View expressAdView;
    private final String ecpmLevel = BaiduStub.ecpmLevel();
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        expressAdView = new View(context);
        BaiduStub.track(expressAdView, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdExposed();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public int getStyleType() {
        return 0;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        BaiduStub.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdRenderSuccess(expressAdView, 0, 0);
                }
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);

        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();
    }
}
