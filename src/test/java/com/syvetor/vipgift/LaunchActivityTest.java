package com.syvetor.vipgift;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.syvetor.vipgift.application.VipgiftApplication;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocalAppServer;

/** Launch screen, its privacy gate, the stage version it reports to the app server once agreed. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void wireTheApp() {
        LocalAppServer.wireTheApp();
        // the app object that the launch screen asks for its start steps; its own start stops on hidden strings
        VipgiftApplication.vipgiftApplication = new VipgiftApplication();
    }

    @Test
    public void launchWaitsForThePrivacyAgreementThenReportsTheStageVersion() throws Exception {
        try (LocalAppServer server = new LocalAppServer(200, "{}")) {
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(privacy.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());

            privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // the dialog hands the click on through the main looper; only that task runs here: what follows the
            // device activation's answer stops on the hidden (one shared) preference key
            shadowOf(Looper.getMainLooper()).runOneTask();
            // the request's keys are hidden strings, which read as "": the stage version stands under ""
            long deadline = System.currentTimeMillis() + 10_000;
            while (server.bodies.stream().noneMatch(LaunchActivityTest::isLaunchVersionReport)
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertTrue(server.bodies.stream().anyMatch(LaunchActivityTest::isLaunchVersionReport));
        }
    }

    private static boolean isLaunchVersionReport(String body) {
        try {
            JSONObject info = new JSONObject(body).optJSONObject("");
            return info != null && info.optInt("", 0) == -4;
        } catch (Exception e) {
            return false; // not a JSON body: not the report looked for
        }
    }
}
