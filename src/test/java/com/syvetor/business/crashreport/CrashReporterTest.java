/*
 * Installs CrashReporter as the uncaught-exception handler and lets a background thread crash. It
 * then checks for one notification on a known channel, whose content intent opens
 * CrashReportDialog with the exception message in its extra. The reporter is disabled after each
 * test.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalAppServer;

/** An uncaught exception is offered for report through a notification that opens the report dialog. */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @After
    public void restoreTheHandler() {
        // Disabling the reporter after the test keeps it from handling exceptions in later tests
        // run in the same process.
        CrashReporter.getInstance().disable();
    }

    @Test
    public void crashIsOfferedForReportInANotification() throws Exception {
        LocalAppServer.wireTheApp();
        new CrashReporter().init(); // as MainAppInit.init starts it

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("gift list broke");
        });
        crashing.start();
        // join returns only after the thread has died, and the uncaught handler runs on that
        // thread before it dies, so the notification exists when it is checked.
        crashing.join();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The channel id must name a channel the manager knows, so the reporter must have created
        // the channel before posting.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        Intent report = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), report.getComponent().getClassName());
        // the dialog's extra, whose name is hidden ("")
        assertTrue(report.getStringExtra("").contains("gift list broke"));
    }
}
