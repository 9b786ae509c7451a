/*
 * Opens the debug password dialog through the router's main service on a bare activity, types a
 * wrong password, and checks that nothing opens. findEditText walks the dialog's view tree to
 * reach its input field. wireTheApp runs first so the router can hand out the main service.
 */
package com.syvetor.main.dialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocalAppServer;
import unnamed.ProviderRouter;

/** The debug panel stays behind its password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {

    @Before
    public void wireTheApp() {
        LocalAppServer.wireTheApp();
    }

    @Test
    public void aWrongPasswordOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getInstance().getMainService().openDebugPasswordDialog(activity);
        // Idling lets the dialog show before it is read as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog passwordDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(passwordDialog.isShowing());

        // Any text other than the real password should be turned away.
        findEditText(passwordDialog.getWindow().getDecorView()).setText("guess");
        passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The same dialog is still the latest, so no other dialog appeared, and no activity was
        // started.
        assertSame(passwordDialog, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Depth-first search returning the first EditText found, or null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
