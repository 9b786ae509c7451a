/*
 * Calls the page's app and device info methods under Robolectric's default device and checks their
 * results. Some methods return their value directly from call, while others hand it back later
 * through answer, so each assertion reads whichever one that method uses. The use-time check runs
 * MainActivity through five seconds of looper time and pauses it before asking for the total.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The page asks about the app and the device: installed apps, status bar and notch, notifications, app use time. */
@RunWith(RobolectricTestRunner.class)
public class PageInfoTest {

    @Test
    public void pageLearnsAppAndDeviceFacts() throws Exception {
        try (WebPage page = WebPage.open()) {
            String ownPackage = RuntimeEnvironment.getApplication().getPackageName();
            assertEquals("true", page.call("isAppInstall", "{\"\":\"" + ownPackage + "\"}"));
            assertEquals("false", page.call("isAppInstall", "{\"\":\"com.example.absent\"}"));
            page.call("getStatusBarHeight", "{}");
            // On this device the status bar height comes back as the int 24 through answer. The
            // notch height comes back as the string "24.0" from call.
            assertEquals("{\"\":24}", page.answer());
            assertEquals("24.0", page.call("notchHeight", "{}"));
            page.call("isNotificationEnabled", "{}");
            assertEquals("{\"\":1}", page.answer());

            // the time spent on the main screen counts as app use time
            try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
                // Advances the looper clock by five seconds. Pausing ends the session, so at least
                // 5000 ms should be counted as use time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                main.pause();
            }
            assertTrue(Long.parseLong(page.call("getAppUserTime", "{}")) >= 5000);
        }
    }
}
