/*
 * Adds one lazily created loading dialog to BaseActivity. showLoadingDialog builds the dialog on
 * first use and reuses it afterwards, hideLoadingDialog dismisses it only if it is visible, and
 * onDestroy hides it before the activity goes away.
 */
package com.syvetor.business.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A screen that can cover itself with a loading indicator while its content loads.
 */
public abstract class BaseLoadingActivity extends BaseActivity {
    private Dialog loadingDialog;

    public Activity getActivity() {
        return this;
    }

    public void showLoadingDialog() {
        // Once the activity is finishing, nothing is shown and the dialog is not created either.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cancelable, so the back key can dismiss the indicator before hideLoadingDialog is
            // ever called.
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        hideLoadingDialog();
        super.onDestroy();
    }
}
