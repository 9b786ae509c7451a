/*
 * Builds once, in the constructor, a dialog with a masked text field. When OK is pressed it
 * compares the entry with a password string resource, and only an exact match runs onOk. Because
 * the dialog is built once, repeated show calls reuse the same field and its typed text.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvetor.main.R;

/**
 * Asks for the debug password before the debug page opens; a wrong or empty entry opens nothing.
 */
public class PasswordDialog {
    private final AlertDialog dialog;

    public PasswordDialog(Activity activity, Runnable onOk) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Read once at construction, not at each press.
        String password = activity.getString(R.string.start_debug_password);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.start_password_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // An empty resource rejects every entry, even an empty one. The match is
                    // exact, case-sensitive and untrimmed: "abc " does not match "abc".
                    if (!TextUtils.isEmpty(password) && password.equals(input.getText().toString())) {
                        onOk.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
