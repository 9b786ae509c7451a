package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Build/runtime switches of the app: one debug switch (set at start by the analytics init) drives the debug
 * logs, the test environment of the API hosts and the debug-only stores; the context is the running Application.
 */
public final class DebugConfig {
    private static volatile boolean sDebug;

    private DebugConfig() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static boolean isDebugMode() {
        return sDebug;
    }

    /** Debug-only features (debug properties store, permission overrides, crash log upload in debug). */
    public static boolean isEnabled() {
        return sDebug;
    }

    public static boolean isLogEnabled() {
        return sDebug;
    }

    /** The test environment of the API hosts. */
    public static boolean isTestMode() {
        return sDebug;
    }

    /** Net mode handed to the URL and body builders of the API requests: true for the test environment. */
    public static boolean getNetMode() {
        return isTestMode();
    }

    public static boolean encryption() {
        return isTestMode();
    }

    /** A debug build reads the channel from the debug properties store instead of the APK. */
    public static boolean useStoredChannel() {
        return sDebug;
    }

    public static Application getContext() {
        return Utils.getApp();
    }

    public static Context getAppContext() {
        return Utils.getApp();
    }
}
