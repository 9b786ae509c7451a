/*
 * Drives ShareManager's builder to share a title, text and web URL to one app. With QQ installed,
 * the listener gets a result and a send intent to QQ carries the subject and text. With Sina not
 * installed, the listener gets an error and no activity starts.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page's share goes as a web page to the chosen app; without that app nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    /**
     * The JSON's title becomes the intent's subject and its content appears in the text.
     */
    private static final String SHARE_JSON = "{\"title\":\"Gift day\",\"content\":\"Open your gift\",\"webUrl\":\"https://example.com/gift\"}";

    @Test
    public void sharesTheWebPageToTheInstalledApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = SHARE_MEDIA.QQ.getPackageName();
        shadowOf(activity.getPackageManager()).installPackage(qq);
        RecordingListener listener = new RecordingListener();

        // The builder takes context, JSON, target and source tag before share. Each test ends with
        // clearContext so the singleton does not keep the activity.
        ShareManager.getInstance().withContext(activity).withShareJson(SHARE_JSON)
                .withShareType(ShareManager.TYPE_QQ).withSourceTag("gift page").share(listener);

        assertEquals(SHARE_MEDIA.QQ, listener.result);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SHARE_MEDIA.QQ.getPackageName(), sent.getPackage());
        assertEquals("Gift day", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Open your gift"));
        ShareManager.getInstance().clearContext();
    }

    @Test
    public void sendsNothingWhenTheAppIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingListener listener = new RecordingListener();

        ShareManager.getInstance().withContext(activity).withShareJson(SHARE_JSON)
                .withShareType(ShareManager.TYPE_SINA).withSourceTag("gift page").share(listener);

        // No Sina package is installed in this test, so share must report an error and never call
        // onResult.
        assertNull(listener.result);
        assertTrue(listener.failed);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShareManager.getInstance().clearContext();
    }

    /**
     * Records the media passed to onResult and whether onError was called; start and cancel are
     * ignored.
     */
    private static class RecordingListener implements UMShareListener {
        SHARE_MEDIA result;
        boolean failed;

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            result = media;
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            failed = true;
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
        }
    }
}
