package com.syvetor.vipgift;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.application.VipgiftAppDelegate;
import com.syvetor.vipgift.application.VipgiftApplication;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ProviderRouter;

/** J02 launch screen, J03 its privacy gate, J49 the stage version it reports to the app server once agreed. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void wireTheApp() {
        VipgiftAppDelegate delegate = new VipgiftAppDelegate();
        delegate.init(RuntimeEnvironment.getApplication());
        ProviderRouter.getInstance().setAppService(delegate);
        ARouter.init(RuntimeEnvironment.getApplication());
        // the app object that the launch screen asks for its start steps; its own start stops on hidden strings
        VipgiftApplication.vipgiftApplication = new VipgiftApplication();
    }

    @Test
    public void launchWaitsForThePrivacyAgreementThenReportsTheStageVersion() throws Exception {
        List<JSONObject> received = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", exchange -> {
            try {
                received.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                // not a JSON body: not the report looked for
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        try {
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
            while (received.stream().noneMatch(LaunchActivityTest::isLaunchVersionReport)
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertTrue(received.stream().anyMatch(LaunchActivityTest::isLaunchVersionReport));
        } finally {
            server.stop(0);
        }
    }

    private static boolean isLaunchVersionReport(JSONObject body) {
        JSONObject info = body.optJSONObject("");
        return info != null && info.optInt("", 0) == -4;
    }
}
