package unnamed;

import android.util.Log;

/**
 * Tagged debug logger: {@code Logger.forTag(TAG).debug(msg)}; prints only while {@link DebugConfig#isLogEnabled()}.
 */
public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    public void debug(String msg) {
        if (DebugConfig.isLogEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
