/*
 * Calls startPermissionRequest from a WebPage and checks that MustCheckPermissionActivity starts
 * with FLAG_ACTIVITY_NEW_TASK.
 */
package com.syvetor.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvetor.business.web.WebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page asks for the app's permissions, and the permission screen opens. */
@RunWith(RobolectricTestRunner.class)
public class MustCheckPermissionActivityTest {

    @Test
    public void pagesPermissionRequestOpensThePermissionScreen() throws Exception {
        // try-with-resources closes the page after the check, even when an assertion fails.
        try (WebPage page = WebPage.open()) {
            page.call("startPermissionRequest", "{}");

            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MustCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
            // The start is recorded on the application context, and Android needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }
}
