/* Stand-in for the Sigmob ad SDK's self-rendered ad (com.sigmob.windad.natives.WindNativeAdData), which no registry serves.
 * An image ad with empty texts; binding views reports exposure, a click on a click view reports a click. */
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStub;

import java.util.List;

public class WindNativeAdData {

    public static final int PATTERN_IMAGE = 2;

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public void bindViewForInteraction(ViewGroup adView, List<View> clickViews, List<View> creativeViews, View dislikeView, final NativeADEventListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked();
                    }
                });
            }
        }
        WindStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
    }

    public void bindMediaView(ViewGroup mediaContainer, final NativeADMediaListener listener) {
        WindStub.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoLoad();
                listener.onVideoStart();
                listener.onVideoCompleted();
            }
        });
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void destroy() {
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindAdError error);
    }
}
