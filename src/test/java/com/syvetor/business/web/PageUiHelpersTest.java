/*
 * Drives the page's toast, loading, cover-loading and no-network calls on one page. Each dialog is
 * taken from ShadowDialog.getLatestDialog right after its show call, before the next show replaces
 * it as the latest one. Each hide call is then checked against that captured instance.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The page's UI helpers: toast, loading dialogs, the no-network dialog whose retry answers the page. */
@RunWith(RobolectricTestRunner.class)
public class PageUiHelpersTest {

    @Test
    public void pageShowsToastLoadingAndNoNetworkDialogs() throws Exception {
        try (WebPage page = WebPage.open()) {
            page.call("toast", "{\"\":\"Saved\"}");
            assertEquals("Saved", ShadowToast.getTextOfLatestToast());

            page.call("showLoading", "{}");
            Dialog loading = ShadowDialog.getLatestDialog();
            // The show call must create this dialog type and show it. The hide call below has to
            // close this same instance.
            assertTrue(loading instanceof LoadingV2Dialog && loading.isShowing());
            page.call("hideLoading", "{}");
            assertFalse(loading.isShowing());

            page.call("showCoverPageLoading", "{\"\":\"Loading\"}");
            Dialog cover = ShadowDialog.getLatestDialog();
            // Same check for the cover loading dialog, which is shown with a text argument.
            assertTrue(cover instanceof CoverPageLoadingDialog && cover.isShowing());
            page.call("hideCoverPageLoading", "{}");
            assertFalse(cover.isShowing());

            page.call("showNoNetworkDialog", "{}");
            AlertDialog noNetwork = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(noNetwork.isShowing());
            // Clicking retry has to answer the page. Idling delivers that answer, which is an
            // empty JSON object.
            noNetwork.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            WebPage.idle();
            assertEquals("{}", page.answer());
        }
    }
}
