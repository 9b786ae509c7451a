package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.syvetor.business.view.CommonErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.LocalAppServer;

/** The dialog web page shows its error page when the load times out, and the page once a retry has loaded it. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {

    @Test
    public void aRetryAfterATimeoutShowsThePageOnceItHasLoaded() {
        LocalAppServer.wireTheApp();
        // the extras' keys are hidden, so one key ("") holds them all: false loads by GET (a POST's charset is hidden)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_USE_POST, false);
        CommonDialogWebViewActivity activity = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.dialog_webview);
        CommonErrorView errorView = activity.findViewById(R.id.no_data_view);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, errorView.getVisibility());

        errorView.getChildAt(1).performClick();
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, errorView.getVisibility());
    }
}
