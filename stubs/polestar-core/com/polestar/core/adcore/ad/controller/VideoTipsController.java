/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the tips shown while a video ad plays, as a toast. */
package com.polestar.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class VideoTipsController {

    private static VideoTipsController instance;

    private final Context context;
    private Toast toast;

    private VideoTipsController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized VideoTipsController getInstance(Context context) {
        if (instance == null) {
            instance = new VideoTipsController(context);
        }
        return instance;
    }

    public void show(String tips) {
        hide();
        if (!TextUtils.isEmpty(tips)) {
            toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void hide() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public void showTips(String tips) {
        show(tips);
    }

    public void hideTips() {
        hide();
    }

    public void showVideoTips(String tips) {
        show(tips);
    }

    public void onVideoShow(String tips) {
        show(tips);
    }

    public void onVideoComplete() {
        hide();
    }
}
