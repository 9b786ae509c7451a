package com.syvetor.business.crashreport;

/**
 * How {@link CrashReporter} asks the user before a crash report is sent.
 */
public enum ReportingInteractionMode {
    /** A notification that opens {@link CrashReportDialog}. */
    NOTIFICATION
}
