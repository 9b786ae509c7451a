/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the full-height video ad style, with a coloured
   action button. */
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

public class DrawVideoAdStyle extends BannerContainerStyle {

    public DrawVideoAdStyle(Context context, ViewGroup container) {
        super(context, container);
    }

    /** The action button's colours: the first is its background. */
    public void setButtonColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            actionView.setBackgroundColor(colors[0]);
        }
    }

    public void setButtonTextColor(int color) {
        actionView.setTextColor(color);
    }
}
