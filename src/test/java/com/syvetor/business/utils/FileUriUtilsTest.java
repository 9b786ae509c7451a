package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Install helper: a downloaded APK in the (external) cache is handed out as a content:// Uri of the app's FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class FileUriUtilsTest {

    @Test
    public void cachedApkGetsAProviderUri() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = FileUriUtils.getFileUri(context, new File(context.getExternalCacheDir(), "update/app.apk"));
        Uri cacheUri = FileUriUtils.getFileUri(context, new File(context.getCacheDir(), "app.apk"));

        assertEquals("content://" + context.getPackageName() + "/external_cache/update/app.apk", uri.toString());
        assertEquals("content://" + context.getPackageName() + "/cache/app.apk", cacheUri.toString());
    }
}
