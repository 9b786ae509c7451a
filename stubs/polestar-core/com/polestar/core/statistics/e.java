/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: adds where a page was entered from to its url. */
package com.polestar.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.polestar.core.base.common.ad.SceneAdPath;

public class e {

    public static String b(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getActivityEntrance())) {
            builder.appendQueryParameter("activity_entrance", path.getActivityEntrance());
        }
        if (!TextUtils.isEmpty(path.getActivitySource())) {
            builder.appendQueryParameter("activity_source", path.getActivitySource());
        }
        return builder.build().toString();
    }
}
