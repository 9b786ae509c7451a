package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.syvetor.business.net.NetWorkChangeBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A page that listens for network changes is told when the network goes and comes back, until it stops listening. */
@RunWith(RobolectricTestRunner.class)
public class PageNetworkStatusTest {

    private static void networkChanges(NetworkInfo active) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        // the manifest's NetWorkChangeBroadcastReceiver is left out: it stops on the hidden connectivity service name
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(change)) {
            if (!(receiver instanceof NetWorkChangeBroadcastReceiver)) {
                receiver.onReceive(app, change);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pageHearsTheNetworkGoAndComeBackUntilItStopsListening() throws Exception {
        NetworkInfo connected = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        try (WebPage page = WebPage.open()) {
            page.call("registerNetworkStatusChangedListener", "{}");
            // the script's wrapping is hidden (""): the page is handed the status json itself
            networkChanges(null);
            assertEquals("{\"\":false}", shadowOf(page.webView).getLastLoadedUrl());
            networkChanges(connected);
            assertEquals("{\"\":true}", shadowOf(page.webView).getLastLoadedUrl());

            page.call("unregisterNetworkStatusChangedListener", "{}");
            networkChanges(null);
            assertEquals("{\"\":true}", shadowOf(page.webView).getLastLoadedUrl());
        }
    }
}
