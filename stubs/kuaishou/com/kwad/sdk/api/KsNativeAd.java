/* Stand-in for the Kuaishou ad SDK's self-rendered ad (com.kwad.sdk.api.KsNativeAd), which no registry serves.
 * Empty texts and images; registering views reports the show, a click on one of them reports a click. */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAd {

    public String getActionDescription() {
        return "";
    }

    public String getAdDescription() {
        return "";
    }

    public String getAdSource() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public int getInteractionType() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * Returns a blank View where the real SDK gives a playing video view, and ignores the config.
     */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return new View(context);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        final KsNativeAd ad = this;
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(v, ad);
                    }
                });
            }
        }
        // The show is reported on the next main-thread turn whether or not the container is on
        // screen, with no real exposure check.
        KsStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(ad);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
