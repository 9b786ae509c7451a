/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's settings page, not rebuilt: a plain
   dialog that lists the entries the page would show. */
package com.polestar.core.support.functions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.polestar.core.support.functions.setting.SettingBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a {

    public static void a(Context context, SettingBean settingBean) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null || settingBean == null) {
            return;
        }
        List<String> shown = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : settingBean.getEntries().entrySet()) {
            if (entry.getValue()) {
                shown.add(entry.getKey());
            }
        }
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("Settings")
                .setItems(shown.toArray(new String[0]), null)
                .setPositiveButton("OK", null)
                .show());
    }
}
