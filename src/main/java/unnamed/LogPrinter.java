/*
 * Writes messages to logcat under one fixed tag, at debug, info or warn level. Formatting with
 * arguments goes through String.format.
 */
package unnamed;

import android.util.Log;

/**
 * printf-style logger of the net and log helpers (callers check the debug switch first).
 */
public final class LogPrinter {
    private static final String TAG = "LogPrinter";

    private LogPrinter() {
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is logged unchanged, so a literal percent sign is kept and a
        // null format prints as "null". With arguments, a bad pattern makes String.format throw.
        return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }
}
