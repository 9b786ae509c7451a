package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layer over a web or game page that holds the feed/banner ad views; the page tells where each
 * banner goes (window coordinates) and when it leaves.
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Attaches the banner, not yet shown, so that the ad can render and be measured. */
    public void prepareBanner(int width, ViewGroup banner) {
        if (banner.getParent() != this) {
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            addView(banner, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        banner.setVisibility(View.INVISIBLE);
    }

    /** Shows the banner with its top-left corner at (x, y) in window coordinates. */
    public void placeBanner(ViewGroup banner, int x, int y, boolean keepAlive, boolean keepInvisible) {
        if (banner.getParent() != this) {
            prepareBanner(banner.getLayoutParams() != null ? banner.getLayoutParams().width : 0, banner);
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        LayoutParams lp = (LayoutParams) banner.getLayoutParams();
        lp.leftMargin = x - location[0];
        lp.topMargin = y - location[1];
        banner.setLayoutParams(lp);
        banner.setVisibility(keepInvisible ? View.INVISIBLE : View.VISIBLE);
    }

    /** Takes the banner off the page: hidden when it is kept for a later show, else removed. */
    public void releaseBanner(ViewGroup banner, boolean keep) {
        if (banner == null) {
            return;
        }
        if (keep) {
            banner.setVisibility(View.GONE);
        } else if (banner.getParent() == this) {
            removeView(banner);
        }
    }
}
