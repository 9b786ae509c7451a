/*
 * Builds toasts from the application context and, only on API 25 (N_MR1), passes the toast to
 * Api25Toast.replaceHandler before returning it. show and showToast both route through makeText
 * with LENGTH_SHORT.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;

/**
 * Toast 工具，API 25 上换用安全的 Handler。
 */
public class ToastUtils {

    public static Toast makeText(Context context, String text, int duration) {
        // Using the application context keeps the toast from holding a reference to the Activity
        // that was passed in.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.replaceHandler(toast);
        }
        return toast;
    }

    public static void show(Context context, String text) {
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
