/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the frame that holds an ad's video or images. */
package com.polestar.core.adcore.ad.view.media;

import android.app.Activity;
import android.widget.FrameLayout;

public class MediaViewLayout extends FrameLayout {

    private final FrameLayout mediaContainer;

    public MediaViewLayout(Activity activity) {
        super(activity);
        mediaContainer = new FrameLayout(activity);
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public FrameLayout getMediaContainer() {
        return mediaContainer;
    }
}
