/*
 * Checks bridge calls that open another screen or post an event. nextStarted pops the next intent
 * the application started, so each read uses one up. The test first drains the intents queued
 * while the page opened, so each later read sees only what the preceding call started.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.polestar.core.adcore.web.CommonWebViewActivity;
import com.syvetor.vipgift.LaunchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CocosMainPageReadyEvent;

/** The page opens an address in the browser, an app, the ad SDK's page, the package-info gate, and tells the game page it is ready. */
@RunWith(RobolectricTestRunner.class)
public class PageNavigationTest {

    /**
     * Removes the intent it returns and gives null once the queue is empty.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pageOpensBrowserAppSdkPageAndTellsItIsReady() throws Exception {
        try (WebPage page = WebPage.open()) {
            // The loop condition does the draining itself, so the body is left empty.
            while (nextStarted() != null) {
                // the pages the web page itself opened
            }
            page.call("openByBrowser", "{\"\":\"https://example.test/rules\"}");
            assertEquals("https://example.test/rules", String.valueOf(nextStarted().getData()));
            assertEquals("{\"\":true}", page.answer());

            // Launching the app's own package starts LaunchActivity and answers 1. A package that
            // is not installed answers 0.
            page.call("launchApp", "{\"\":\"" + RuntimeEnvironment.getApplication().getPackageName() + "\"}");
            assertEquals(LaunchActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals("{\"\":1}", page.answer());
            page.call("launchApp", "{\"\":\"com.example.absent\"}");
            assertEquals("{\"\":0}", page.answer());

            page.call("launchSceneSdkPage", "{\"url\":\"https://example.test/sdk\"}");
            assertEquals(CommonWebViewActivity.class.getName(), nextStarted().getComponent().getClassName());

            // the package info sits behind the debug password
            page.call("showPackageInfo", "{}");
            // Only checks that a dialog is showing; no password is entered here.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            page.call("cocosMainPageReady", "{}");
            // The removed event is non-null only if cocosMainPageReady posted it sticky. Removing
            // it also stops it from reaching later tests in the same process.
            assertNotNull(EventBus.getDefault().removeStickyEvent(CocosMainPageReadyEvent.class));
        }
    }
}
