/*
 * Restarts the app by launching its launch activity in a fresh task, finishing the caller if it is
 * an activity, and then exiting the process.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 重启应用：重新打开启动页并结束当前进程。
 */
public class ProcessPhoenix {

    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // The process exits even when no launch intent was found, in which case the app simply
        // closes.
        Runtime.getRuntime().exit(0);
    }
}
