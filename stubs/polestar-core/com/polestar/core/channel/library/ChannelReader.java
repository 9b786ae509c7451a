/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: reads the channel written into the app's
   apk (here: the apk's zip comment); null when the apk carries none. */
package com.polestar.core.channel.library;

import android.content.Context;
import android.text.TextUtils;

import java.util.zip.ZipFile;

public class ChannelReader {

    public static String readChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String sourceDir = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        try (ZipFile apk = new ZipFile(sourceDir)) {
            String comment = apk.getComment();
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
