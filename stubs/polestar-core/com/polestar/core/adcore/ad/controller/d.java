/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: ties a banner view's release to its container (as
   ViewDestroyBinder). */
package com.polestar.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

public class d {

    public static void a(ViewGroup container, View bannerView, Runnable onDestroy) {
        ViewDestroyBinder.bind(container, bannerView, onDestroy);
    }
}
