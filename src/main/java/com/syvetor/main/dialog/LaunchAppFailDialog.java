package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.main.R;

/**
 * Tells that the app could not start (device activation failed) and offers to start it again.
 */
public class LaunchAppFailDialog {
    private final AlertDialog dialog;

    public LaunchAppFailDialog(Activity activity, Runnable onRetry) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.start_launch_fail_title)
                .setMessage(R.string.start_launch_fail_message)
                .setCancelable(false)
                .setPositiveButton(R.string.start_retry, (d, which) -> onRetry.run())
                .setNegativeButton(R.string.start_exit, (d, which) -> activity.finish())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
