/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: shows debug models as one plain scrolling
   list in a dialog over the current activity; rows call the items' own callbacks. */
package com.polestar.core.debugtools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

public class DebugToolsLauncher {

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugToolsLauncher(Context context) {
        this.context = context;
    }

    public static DebugToolsLauncher with(Context context) {
        return new DebugToolsLauncher(context);
    }

    public DebugToolsLauncher addModel(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    /** Shows the list; returns the dialog, or null when no activity is on screen. */
    public Dialog show() {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        for (final DebugModel model : models) {
            String title = TextUtils.isEmpty(model.getTitle()) ? "Debug" : model.getTitle();
            if (model.getOnClick() != null) {
                Button open = new Button(activity);
                open.setText(title);
                open.setOnClickListener(v -> model.getOnClick().run());
                list.addView(open);
            } else {
                TextView header = new TextView(activity);
                header.setText(title);
                header.setTypeface(Typeface.DEFAULT_BOLD);
                header.setPadding(0, pad, 0, pad / 2);
                list.addView(header);
            }
            for (DebugModelItem item : model.getItems()) {
                list.addView(item.createView(activity));
            }
        }
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        list.addView(close);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        dialog.setContentView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }
}
