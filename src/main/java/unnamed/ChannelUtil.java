/*
 * Resolves the app's distribution channel as a numeric string and stores a version number in the
 * default shared preferences. getChannel either reads a stored property or asks ChannelReader,
 * falling back to a scan of the installed APK's entries through readChannelFromApk; results are
 * cached in the static channel and rawChannel fields. Any value that does not parse as an int is
 * replaced by the default taken from ConfigKeys.settingOO.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.channel.library.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    public static String channel;
    private static String rawChannel;
    /**
     * Preference key shared by writeVersion and readVersion, decoded once in the static block.
     */
    private static final String versionKey;
    private static int defaultVersion;

    static {
        versionKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Reading settingOO forces ConfigKeys to initialise, which queries ProviderRouter's app
        // service, so that service must be ready before ChannelUtil is first used.
        defaultVersion = ConfigKeys.settingOO;
    }

    public static String getChannel(Context context) {
        if (!DebugConfig.useStoredChannel()) {
            // A cached non-empty channel returns here and skips the numeric check below; the
            // stored-property branch has no such cache and rereads the property on every call.
            if (!TextUtils.isEmpty(ChannelUtil.channel)) {
                return ChannelUtil.channel;
            }

            ChannelUtil.channel = ChannelReader.readChannel(context);

            if (TextUtils.isEmpty(ChannelUtil.channel)) {
                // The APK is scanned at most once, and readChannelFromApk leaves rawChannel
                // non-null even on failure, so the split below never runs on null.
                if (ChannelUtil.rawChannel == null) {
                    ChannelUtil.readChannelFromApk(context);
                }

                String[] array = ChannelUtil.rawChannel.split(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                ChannelUtil.channel = "";

                // Only the second piece is used; when rawChannel is empty, split yields a single
                // element, channel stays empty and the parse below swaps in the default.
                if (array.length >= 2) {
                    ChannelUtil.channel = array[1];
                }
            }
        } else {
            ChannelUtil.channel = PropertiesStore.getInstance().getValue(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), "");
        }

        // A channel that is not numeric falls back to the default one
        try {
            Integer.parseInt(ChannelUtil.channel);
        } catch (Exception ex) {
            // This also catches a null channel and digits outside int range, for example a value
            // above 2147483647.
            ChannelUtil.channel = String.valueOf(ChannelUtil.defaultVersion);
        }

        return ChannelUtil.channel;
    }

    // Scans the APK entries and keeps the name of the last one carrying the channel
    private synchronized static void readChannelFromApk(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecoder.decode(new byte[]{},
                new byte[]{});
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();

                if (name.contains(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))) {
                    // The thrown exception is caught below and ends the scan early, so rawChannel
                    // keeps any prefix match found before this entry.
                    throw new Exception(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }

                if (name.startsWith(channelPrefix)) {
                    ChannelUtil.rawChannel = name;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
            }

            // Runs on every exit path, so a failed or matchless scan still marks the APK as read
            // and prevents a second scan.
            if (ChannelUtil.rawChannel == null) {
                ChannelUtil.rawChannel = "";
            }
        }
    }

    private static void writeVersion(Context context, int n) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(ChannelUtil.versionKey, n);
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // readVersion straight after sees the new value.
        edit.apply();
    }

    private static int readVersion(Context context) {
        // Yields defaultVersion when the key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(ChannelUtil.versionKey, ChannelUtil.defaultVersion);
    }

    public static void setVersion(Context context, int n) {
        // -1 acts as a reset request and stores the default instead.
        if (n == -1) {
            writeVersion(context, ChannelUtil.defaultVersion);
        } else {
            writeVersion(context, n);
        }
    }
}
