/*
 * Resolves a channel string for the running app and caches it in the static field channel.
 * getChannel returns a non-empty cached value at once, otherwise asks b.a, and only when that is
 * empty falls back to the installed APK's zip entries through findChannelEntry. The matched entry
 * name is kept in apkEntryName so later fallbacks reuse it instead of rereading the APK, and the
 * piece taken from it is kept only if Integer.parseInt accepts it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.channel.library.b;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelInfo {
    /**
     * An empty value counts as unset, so a lookup that ended with an empty channel is redone on
     * the next call.
     */
    public static String channel;
    private static final String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String apkEntryName;

    public static String getChannel(Context context) {
        long currentTimeMillis = System.currentTimeMillis();

        if(!TextUtils.isEmpty(channel)) {
            String cached = channel;

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797506L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cached;
        } else {
            // Any non-empty value from b.a is used as it is, without the numeric check applied to
            // the APK fallback.
            channel = b.a(context);
            if (TextUtils.isEmpty(channel)) {
                if(apkEntryName == null) {
                    findChannelEntry(context);
                }

                // 从 apk 内条目名中取第二段作为渠道号
                String[] ss = apkEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Split pieces {A, 42, B} give 42; a name that yields a single piece, including
                // the empty name left when no entry matched, leaves the channel empty.
                channel = "";
                if(ss.length >= 2) {
                    channel = ss[1];
                }

                // 渠道号必须是数字
                try {
                    // parseInt also rejects values beyond int range, such as 9999999999, so these
                    // end up empty too.
                    Integer.parseInt(channel);
                } catch (Exception e) {
                    channel = "";
                }
            }

            String result =   channel;

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    private static synchronized void findChannelEntry(Context context) {
        long currentTimeMillis = System.currentTimeMillis();

        String sourceDir = context.getApplicationInfo().sourceDir;
        String namePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile file = null;

        try {
            file = new ZipFile(sourceDir);

            Enumeration entries = file.entries();

            while(entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)entries.nextElement();
                String name = entry.getName();
                // The loop does not stop at the first hit, so when several entries match, the last
                // one in the zip's order wins.
                if(name.startsWith(namePrefix)) {
                    apkEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(file != null) {
                try {
                    file.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

            // Done in finally so that even after an IOException the field is non-null and the
            // split in getChannel never meets null.
            if(apkEntryName == null) {
                apkEntryName = "";
            }

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
