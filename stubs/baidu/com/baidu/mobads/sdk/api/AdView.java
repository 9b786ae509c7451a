/* Stand-in for the Baidu ad SDK's banner view (com.baidu.mobads.sdk.api.AdView), which no registry serves: a plain empty view. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}
