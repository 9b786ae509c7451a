/*
 * Starts activities from intents and turns any exception into a false return, so callers never see
 * launch failures. Several helpers build their action strings and URIs from
 * StringDecoder.decodeFromArrays and send them through startActivitySafely. openAppStore falls
 * back to openDeepLink when its first intent cannot be started. The remaining methods only build
 * or format strings from StringDecoder values.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentLauncher {
    /**
     * Any exception thrown while resolving or starting the package's launch intent is caught and
     * reported as false.
     */
    public static boolean launchPackage(Context context, String packageName) {
        boolean launched = false;

        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return launched;
    }

    /**
     * The URI is a prefix from StringDecoder followed by host. FLAG_ACTIVITY_NEW_TASK lets the
     * intent start from a context that is not an Activity.
     */
    public static boolean openDeepLink(Context context, String host) {
        if (context == null || TextUtils.isEmpty(host)) {
            return false;
        }
        Uri uri = Uri.parse(StringDecoder.decodeFromArrays(new byte[]{} , new byte[]{}) + host);
        Intent intent = new Intent(StringDecoder.decodeFromArrays(new byte[]{} ,
                                                                  new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    /**
     * Returns false for a null context, an empty string or a null parse result. Otherwise it
     * builds the same kind of intent as openDeepLink, using the caller's full URI.
     */
    public static boolean openUri(Context context, String uriString) {
        if (context == null || TextUtils.isEmpty(uriString)) {
            return false;
        }
        Uri uri = Uri.parse(uriString);
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent(StringDecoder.decodeFromArrays(new byte[]{} ,
                                                                  new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    /**
     * This intent gets no NEW_TASK flag. If starting it fails, openDeepLink is tried with a host
     * from StringDecoder, and that second result is discarded.
     */
    public static void openAppStore(Context context) {
        String urlString = StringDecoder.decodeFromArrays(new byte[]{} ,
                                                       new byte[]{});
        Intent intent = new Intent(StringDecoder.decodeFromArrays(new byte[]{} ,
                                                                  new byte[]{}),
                                   Uri.parse(urlString));
        boolean res = startActivitySafely(context, intent);
        if (!res) {
            openDeepLink(context, StringDecoder.decodeFromArrays(new byte[]{} ,
                                                                 new byte[]{}));
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean startSuccess = false;
        try {
            context.startActivity(intent);
            startSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startSuccess;
    }

    /**
     * The result comes back to the activity's onActivityResult under requestCode. True means only
     * that the start call did not throw.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        boolean startSuccess = false;
        try {
            activity.startActivityForResult(intent, requestCode);
            startSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startSuccess;
    }

    public static void refreshConfig() {
        String formatStr = StringDecoder.decodeFromArrays(new byte[]{} ,
                                                          new byte[]{});
    }

    public static void syncConfig() {
        String formatStr = StringDecoder.decodeFromArrays(new byte[]{} ,
                                                          new byte[]{});
    }

    /**
     * Formats num URL-encoded with a charset from StringDecoder, together with codeStr and the
     * five flags, into a pattern from StringDecoder. Any exception, such as an unsupported charset
     * or a pattern mismatch, is swallowed silently.
     */
    public static void sendTrackingEvent(final String num ,
            final String codeStr ,
            boolean firstFlag ,
            boolean secondFlag ,
            boolean thirdFlag ,
            boolean fourthFlag ,
            boolean fifthFlag) {
        String formatStr = StringDecoder.decodeFromArrays(new byte[]{} ,
                                                          new byte[]{});
        try {
            String res = String.format(formatStr , URLEncoder.encode(num , StringDecoder.decodeFromArrays(new byte[]{} ,
                                                                                                          new byte[]{})) , codeStr , firstFlag , secondFlag , thirdFlag , fourthFlag , fifthFlag);
        } catch (Exception e) {
        }
    }
}
