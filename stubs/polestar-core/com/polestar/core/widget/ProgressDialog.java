/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a plain waiting dialog with a spinner. */
package com.polestar.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
        setView(new ProgressBar(context));
    }
}
