/*
 * Static logging helpers that write only when DebugConfig reported debug mode; errors go straight
 * to Android Log under TAG, while debug, warn and info messages go through LogPrinter.
 */
package com.syvetor.business.utils;

import android.util.Log;

import unnamed.DebugConfig;
import unnamed.LogPrinter;
import com.syvetor.vipgift.StringDecoder;

public class AppLog {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once at class initialization, so a later change in DebugConfig does not affect these
     * methods.
     */
    public static final boolean debugEnabled = DebugConfig.isDebug();

    public static void logError(String msg) {
        if (debugEnabled) {
            Log.e(TAG, msg);
        }
    }


    public static void logDebug(String msg) {
        if (debugEnabled) {
            LogPrinter.debug(msg, new Object[0]);
        }
    }


    public static void logWarn(String msg) {
        if (debugEnabled) {
            LogPrinter.warn(msg, new Object[0]);
        }
    }

    public static void logInfo(String msg) {
        if (debugEnabled) {
            LogPrinter.info(msg);
        }
    }
}
