/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: one row of a debug page; each kind makes its
   own plain view that calls the item's callbacks. */
package com.polestar.core.debugtools.model.subitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public abstract class DebugModelItem {

    public abstract View createView(Context context);

    static String label(String text, String fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }
}
