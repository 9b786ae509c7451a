/*
 * Wraps android.util.Log behind a static LogLevelGate, so each verbose, debug, info, warn, error
 * and printLog call writes only when its priority passes the gate. The gate is created during
 * class initialisation and reads its threshold then, so the level stays fixed for the life of the
 * process. Every call builds its tag through buildTag, which adds a prefix string. For overloads
 * that take a caller object, buildTag also adds the caller's class and the calling method's name.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public final class Logger {
    /**
     * These numbers equal android.util.Log's priority constants and are passed to the gate
     * unchanged.
     */
    public static final int ASSERT = 7;
    public static final int DEBUG = 3;
    public static final int ERROR = 6;
    public static final int INFO = 4;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int VERBOSE = 2;
    public static final int WARN = 5;
    private static LogLevelGate gate = new LogLevelGate();

    /**
     * Calls Log.isLoggable directly and ignores the gate, so it can return true for a priority the
     * gate would drop.
     */
    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static final boolean isDebugMode() {
        return gate.isDebugMode();
    }

    public static final boolean isReleaseMode() {
        return gate.isReleaseMode();
    }

    /**
     * Returns Log.println's result when the priority passes the gate, otherwise -1 without
     * writing.
     */
    public static final int printLog(int priority, String tag, String msg) {
        if (gate.isLevelEnabled(priority)) {
            return Log.println(priority, buildTag(tag, null), msg);
        }
        return -1;
    }

    public static final String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static final void verbose(String tag, String msg) {
        if (gate.isLevelEnabled(VERBOSE)) {
            Log.v(buildTag(tag, null), msg);
        }
    }

    public static final void verbose(String tag, String msg, Object caller) {
        if (gate.isLevelEnabled(VERBOSE)) {
            Log.v(buildTag(tag, caller), msg);
        }
    }

    /**
     * An argument whose static type is a Throwable picks this overload over the Object one, as the
     * more specific match. The throwable is logged, and no caller details go into the tag.
     */
    public static final void verbose(String tag, String msg, Throwable throwable) {
        if (gate.isLevelEnabled(VERBOSE)) {
            Log.v(buildTag(tag, null), msg, throwable);
        }
    }

    public static final void debug(String tag, String msg) {
        if (gate.isLevelEnabled(DEBUG)) {
            Log.d(buildTag(tag, null), msg);
        }
    }

    public static final void debug(String tag, String msg, Throwable throwable) {
        if (gate.isLevelEnabled(DEBUG)) {
            Log.d(buildTag(tag, null), msg, throwable);
        }
    }

    public static final void debug(String tag, String msg, Object caller) {
        if (gate.isLevelEnabled(DEBUG)) {
            Log.d(buildTag(tag, caller), msg);
        }
    }

    public static final void info(String tag, String msg) {
        if (gate.isLevelEnabled(INFO)) {
            Log.i(buildTag(tag, null), msg);
        }
    }

    public static final void info(String tag, String msg, Object caller) {
        if (gate.isLevelEnabled(INFO)) {
            Log.i(buildTag(tag, caller), msg);
        }
    }

    public static final void info(String tag, String msg, Throwable throwable) {
        if (gate.isLevelEnabled(INFO)) {
            Log.i(buildTag(tag, null), msg, throwable);
        }
    }

    public static final void warn(String tag, String msg) {
        if (gate.isLevelEnabled(WARN)) {
            Log.w(buildTag(tag, null), msg);
        }
    }

    public static final void warn(String tag, String msg, Object caller) {
        if (gate.isLevelEnabled(WARN)) {
            Log.w(buildTag(tag, caller), msg);
        }
    }

    public static final void warn(String tag, String msg, Throwable throwable) {
        if (gate.isLevelEnabled(WARN)) {
            Log.w(buildTag(tag, null), msg, throwable);
        }
    }

    public static final void error(String tag, String msg) {
        if (gate.isLevelEnabled(ERROR)) {
            Log.e(buildTag(tag, null), msg);
        }
    }

    public static final void error(String tag, String msg, Object caller) {
        if (gate.isLevelEnabled(ERROR)) {
            Log.e(buildTag(tag, caller), msg);
        }
    }

    public static final void error(String tag, String msg, Throwable throwable) {
        if (gate.isLevelEnabled(ERROR)) {
            Log.e(buildTag(tag, null), msg, throwable);
        }
    }

    /**
     * Starts from a prefix string. With a caller, it appends the caller's class name, a separator,
     * the method name at stack frame 2 and another separator, then the tag. Frame 0 is buildTag
     * and frame 1 is the public Logger method, so frame 2 is the code that called Logger.
     */
    private static final String buildTag(String tag, Object caller) {
        String fullTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (caller != null) {
                fullTag = (fullTag + caller.getClass().getName()) + StringDecoder.decode(new byte[]{}, new byte[]{});
                fullTag = fullTag + new Exception().getStackTrace()[2].getMethodName();
                fullTag = fullTag + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            fullTag = fullTag + tag;
        } catch (Exception e) {
        }
        // If anything throws, the tag built so far is returned, so the caller part or the tag
        // itself can be missing.
        return fullTag;
    }
}
