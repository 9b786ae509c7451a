/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: ties an ad view's release to its container: when the
   container leaves the window, the ad is destroyed. */
package com.polestar.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

public class ViewDestroyBinder {

    public static void bind(ViewGroup container, View adView, Runnable onDestroy) {
        if (container == null || onDestroy == null) {
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                onDestroy.run();
            }
        });
    }
}
