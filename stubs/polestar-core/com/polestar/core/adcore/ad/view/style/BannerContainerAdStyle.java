/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the banner-container ad style used by banner ads. */
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

public class BannerContainerAdStyle extends BannerContainerStyle {

    public BannerContainerAdStyle(Context context, ViewGroup container) {
        super(context, container);
    }
}
