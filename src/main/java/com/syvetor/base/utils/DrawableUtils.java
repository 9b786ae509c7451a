/*
 * Loads resource drawables with bounds set to their intrinsic size, and conditionally appends a
 * suffix to URL strings; neither method keeps state.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    public static Drawable loadScaledDrawable(Context context, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static String appendSuffixIfNeeded(String url) {
        String contain1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String contain2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String contain3 = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The suffix is added only when the first decoded string occurs and neither of the other
        // two does.
        if (url.contains(contain1) && !url.contains(contain2) && !url.contains(contain3)) {
            url += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return url;
    }

}
