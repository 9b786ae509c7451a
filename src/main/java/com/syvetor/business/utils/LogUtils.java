/*
 * Static aliases that forward to AppLogger; several names map to the same level, so choosing
 * between them changes nothing but the name.
 */
package com.syvetor.business.utils;

import unnamed.AppLogger;

/**
 * 业务日志入口，按级别转给 AppLogger（日志开关与标签过滤在那里）。
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    /**
     * Uses the fixed tag LogUtils.
     */
    public static void log(String msg) {
        AppLogger.debug(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }

    /**
     * log, logd and debug each log at debug level.
     */
    public static void logd(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }

    /**
     * trace is the only verbose-level alias.
     */
    public static void trace(String tag, String msg) {
        AppLogger.verbose(tag, msg);
    }

    /**
     * logi, info, i, logTag and c each log at info level.
     */
    public static void logi(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void i(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void logTag(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void c(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    /**
     * w is the only warn-level alias.
     */
    public static void w(String tag, String msg) {
        AppLogger.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLogger.error(tag, msg);
    }

    public static void error(String tag, Throwable throwable) {
        AppLogger.error(tag, throwable);
    }

    /**
     * e and both error overloads log at error level, as does logThrowable.
     */
    public static void e(String tag, String msg) {
        AppLogger.error(tag, msg);
    }

    public static void logThrowable(String tag, Throwable throwable, Object... args) {
        AppLogger.error(tag, throwable);
    }
}
