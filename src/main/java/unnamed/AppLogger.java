/*
 * A static logging facade: every level method asks isLoggable, which needs the global sEnabled
 * flag set and the tag not rejected by LogTagFilter, then passes the tag through buildTag and
 * writes to android.util.Log. Nothing is emitted until setEnabled(true) is called, because
 * sEnabled starts false. The info, debug and verbose methods that take only text split long
 * messages into MAX_CHUNK_LENGTH pieces. The three-argument error and info can also append a line
 * to a log file through FileUtil. createFileLogger is how code outside the package obtains a
 * LogFileWriter.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public class AppLogger {

    /**
     * Upper bound on the characters passed to one Log call by the chunking loops in info, debug
     * and verbose.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;

    /**
     * buildTag compares incoming tags against this so a tag that already carries the prefix is not
     * prefixed a second time.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Global switch read by isLoggable and isEnabled and written only by setEnabled; its false
     * default keeps all output off until enabled.
     */
    private static boolean sEnabled = false;


    public static void setEnabled(boolean enabled) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        sEnabled = enabled;
        v = System.currentTimeMillis()-vv;
        // 耗时超过阈值时打印耗时
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        boolean flag = sEnabled;
        v = System.currentTimeMillis()-vv;

        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * When sEnabled is false this returns false without asking LogTagFilter; otherwise a tag is
     * loggable exactly when the filter does not report it as filtered.
     */
    private static boolean isLoggable(String tag) {
        long v=0L,vv=0L;
        boolean flag;
        vv = System.currentTimeMillis();
        if (sEnabled) {
            flag= !com.polestar.core.base.log.LogTagFilter.getInstance().isFiltered(tag);
        } else {
            flag= false;
        }
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }


    /**
     * tr must be non-null, since getMessage is called on it. A throwable with a null message is
     * printed to stderr by printStackTrace, with no Log call and no tag. Otherwise the message
     * goes to error(tag, String), which checks isLoggable a second time.
     */
    public static void error(String tag, Throwable tr) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = tr.getMessage();
            if (message == null) {
                tr.printStackTrace();
            } else {
                error(tag, message);
            }
        }
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null text logs nothing and writes nothing to the file. The file line uses the prefixed
     * tag, the same one passed to Log.e, and ends with CRLF.
     */
    public static void error(String tag, String text, boolean writeErrorToFile) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (text != null) {
                Log.e(tag, text);
                if (writeErrorToFile) {
                    com.polestar.core.base.utils.FileUtil.writeToFile(((com.polestar.core.base.common.constants.FilePathConstants) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + "\r\n");
                }
            }
        }
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same as error with writeErrorToFile false, so the file is never touched.
     */
    public static void error(String tag, String text) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        error(tag, text, false);
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Text of 9,500 characters goes out as Log.i calls of 4,000, 4,000 and then 1,500 characters.
     * Text of exactly 4,000 skips the loop and takes one call. Because text is shortened in place,
     * the optional file write receives only the final remainder, here the last 1,500 characters.
     */
    public static void info(String tag, String text, boolean writeErrorToFile) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tags = buildTag(tag);
            if (text != null) {
                // 超长内容按最大长度分段输出
                if(text.length() > MAX_CHUNK_LENGTH){
                    // Each pass logs the first MAX_CHUNK_LENGTH characters and drops them from
                    // text; the loop stops once at most MAX_CHUNK_LENGTH remain.
                    while(text.length() > MAX_CHUNK_LENGTH){
                        Log.i(tags, text.substring(0, MAX_CHUNK_LENGTH));
                        text = text.substring(MAX_CHUNK_LENGTH);
                    }
                }
                // Logs the remainder, which is the whole text when it was short enough to skip the
                // loop.
                Log.i(tags, text);
                if (writeErrorToFile) {
                    com.polestar.core.base.utils.FileUtil.writeToFile(((com.polestar.core.base.common.constants.FilePathConstants) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tags + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + "\r\n");
                }
            }
        }
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Delegates with writeErrorToFile false, so nothing is written to the file.
     */
    public static void info(String tag, String text) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        info(tag, text, false);
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

   }

    /**
     * Uses the same chunking as info but has no file output.
     */
    public static void debug(String tag, String text) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tags = buildTag(tag);
            if (text != null) {
                if(text.length() > MAX_CHUNK_LENGTH){
                    while(text.length() > MAX_CHUNK_LENGTH){
                        Log.d(tags, text.substring(0, MAX_CHUNK_LENGTH));
                        text = text.substring(MAX_CHUNK_LENGTH);
                    }
                }
                Log.d(tags, text);
            }
        }
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The text is not chunked here. A null text suppresses the call even when t is non-null, so
     * the throwable is then not logged.
     */
    public static void debug(String tag, String text, Throwable t) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tags = buildTag(tag);
            if (text != null) {
                Log.d(tags, text, t);
            }
        }
        v = System.currentTimeMillis()-vv;

        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Unlike info, debug and verbose, warn sends the text in a single Log.w call whatever its
     * length.
     */
    public static void warn(String tag, String text) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tags = buildTag(tag);
            if (text != null) {
                Log.w(tags, text);
            }
        }
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Chunks exactly as info does, using Log.v, with no file output.
     */
    public static void verbose(String tag, String text) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tags = buildTag(tag);
            if (text != null) {
                if(text.length() > MAX_CHUNK_LENGTH){
                    while(text.length() > MAX_CHUNK_LENGTH){
                        Log.v(tags, text.substring(0, MAX_CHUNK_LENGTH));
                        text = text.substring(MAX_CHUNK_LENGTH);
                    }
                }
                Log.v(tags, text);
            }
        }
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A null or empty tag is replaced by a decoded default. A tag starting with TAG_PREFIX is
     * returned unchanged. Any other tag gets a decoded string prepended.
     */
    private static String buildTag(String tag) {
        long v=0L,vv=0L;
        String result = "";
        vv = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (tag.startsWith(TAG_PREFIX)) {
            result = tag;
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        }
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The LogFileWriter constructor is package-private, so this is the entry point for other
     * packages; a null or empty path is replaced with a default name by that constructor.
     */
    public static LogFileWriter createFileLogger(String path) {
        long v=0L,vv=0L;
        vv = System.currentTimeMillis();
        LogFileWriter f = new LogFileWriter(path);
        v = System.currentTimeMillis()-vv;
        if(v > 1685342797733L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return f;
    }
}
