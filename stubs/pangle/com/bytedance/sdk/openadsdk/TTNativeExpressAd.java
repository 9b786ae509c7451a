/* Stand-in for the Pangle (CSJ) ad SDK's template ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd), which no registry serves.
 * render() reports the render; its view reports shown when first attached to a window and clicked when clicked;
 * showInteractionExpressAd reports shown, then dismissed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public class TTNativeExpressAd {

    private final View expressAdView;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        width = adSlot.expressWidth;
        height = adSlot.expressHeight;
        expressAdView = TTStub.view(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The int type argument is always 0 here, unlike the SDK, where it carries the
                    // ad's interaction type.
                    listener.onAdShow(expressAdView, 0);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(expressAdView, 0);
                }
            }
        });
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return TTStub.extraInfo();
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /**
     * Ignored in this stub, so the dislike callbacks never fire.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering never fails in this stub, so onRenderFail is never called.
     */
    public void render() {
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(expressAdView, width, height);
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        TTStub.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(expressAdView, 0);
                    if (listener instanceof AdInteractionListener) {
                        ((AdInteractionListener) listener).onAdDismiss();
                    }
                }
            }
        });
    }

    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
