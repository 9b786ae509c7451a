// Stand-in for Umeng share (com.umeng.socialize.ShareAction), not served by any registry: holds the platform
// and content of one share and turns them into an Android share intent aimed at the platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds one share's platform and content; buildIntent turns them into an ACTION_SEND intent aimed
 * at the package of the platform's app. A Bitmap image is saved as a PNG in the cache dir and sent
 * as a stream URI; any other content goes as joined text lines. Umeng itself shares through each
 * platform's own SDK, but this stub only uses Android's share intent.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareContent content = new ShareContent();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** The ACTION_SEND intent for the content, aimed at the platform's app. */
    Intent buildIntent() throws IOException {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(platform.getPackageName());
        if (content.mMedia instanceof UMImage && ((UMImage) content.mMedia).getBitmap() != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, saveImage(((UMImage) content.mMedia).getBitmap()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text());
        }
        if (content.mMedia instanceof UMWeb) {
            intent.putExtra(Intent.EXTRA_SUBJECT, ((UMWeb) content.mMedia).getTitle());
        }
        return intent;
    }

    private String text() {
        StringBuilder text = new StringBuilder();
        if (content.mMedia instanceof UMWeb) {
            UMWeb web = (UMWeb) content.mMedia;
            append(text, web.getTitle());
            append(text, web.getDescription());
            append(text, web.getUrl());
        } else if (content.mMedia instanceof UMImage) {
            append(text, ((UMImage) content.mMedia).getUrl());
        }
        append(text, content.mText);
        return text.toString();
    }

    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }

    private Uri saveImage(Bitmap bitmap) throws IOException {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, "umeng_share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String authority = PlatformConfig.getFileProvider();
        return TextUtils.isEmpty(authority) ? Uri.fromFile(file) : FileProvider.getUriForFile(activity, authority, file);
    }
}
