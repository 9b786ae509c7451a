/*
 * Each call builds and shows a new alert with retry and cancel buttons. Retry runs the given
 * callback and cancel only closes it.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.main.R;

import unnamed.NetworkRetryCallback;

/**
 * Tells that there is no network and lets the user try again.
 */
public class NoNetworkDialog {

    public static void showNoNetworkDialog(Context context, NetworkRetryCallback retryCallback) {
        // A finishing activity gets no dialog; a context that is not an activity skips this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.start_no_network_title)
                .setMessage(R.string.start_no_network_message)
                .setPositiveButton(R.string.start_retry, (d, which) -> {
                    // With a null callback, retry just closes the dialog, as cancel does.
                    if (retryCallback != null) {
                        retryCallback.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
