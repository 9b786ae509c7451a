/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a short toast. */
package com.polestar.core.base.utils.toast;

import android.app.Activity;
import android.widget.Toast;

public class b {

    public static void a(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
