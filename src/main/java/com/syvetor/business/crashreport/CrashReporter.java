/*
 * When enabled, installs itself as the process-wide default uncaught-exception handler. It turns
 * each uncaught throwable into a text report (the stack trace, plus memory info when a context is
 * set), logs the report and, in NOTIFICATION mode, posts a notification whose tap opens
 * CrashReportDialog with that text. Afterwards it passes the throwable on to the handler that was
 * the default before enable(), if there was one. The setters must run before a crash: the context
 * is needed for the memory text and the notification, and notificationBundle supplies the icon and
 * text resource ids. ReportTask is a separate thread that posts one report as a form to reportUri.
 */
package com.syvetor.business.crashreport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Catches uncaught exceptions, offers the report to the user ({@link CrashReportDialog}) and posts it to the report URI.
 * {@link CrashReportSettings} configures and enables it.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String LOG_TAG = CrashReporter.class.getSimpleName();
    /**
     * The shared instance, created on the first call to getInstance under the class lock.
     */
    private static CrashReporter instance;

    private Context context;
    private Uri reportUri;
    /**
     * NOTIFICATION is the enum's only mode, so by default every crash posts a notification.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;
    /**
     * Starts empty, so until setNotificationBundle runs, the notification uses the default error
     * icon and empty texts.
     */
    private Bundle notificationBundle = new Bundle();
    /**
     * The handler that was the default when enable() ran; disable() restores it, and each crash is
     * handed on to it.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean enabled;

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /** Reads the crash-report settings, which configure and enable {@link #getInstance()}. */
    public void init() {
        new CrashReportSettings().register(AppHelper.getApplication());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationBundle(Bundle notificationBundle) {
        this.notificationBundle = notificationBundle;
    }

    /**
     * The enabled guard stops a second enable() from recording this reporter as its own previous
     * handler, which would make uncaughtException call itself forever.
     */
    public synchronized void enable() {
        if (!enabled) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            enabled = true;
        }
    }

    /**
     * Restores the saved handler only if this instance was enabled; any handler installed in the
     * meantime is overwritten.
     */
    public synchronized void disable() {
        if (enabled) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            enabled = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Failures while building or notifying are logged and swallowed, so they never stop the
        // hand-off below.
        try {
            String crashInfo = buildCrashInfo(throwable);
            Logger.error(LOG_TAG, crashInfo);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash(crashInfo);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "", e);
        }
        // Handing on lets the previous handler act as it would without this reporter (on Android
        // the default handler ends the process); if none was saved, this method just returns.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * The memory line is appended, after a newline, only when a context is set and MemoryUtil
     * returns non-null text.
     */
    String buildCrashInfo(Throwable throwable) {
        StringBuilder info = new StringBuilder(Logger.getStackTraceString(throwable));
        if (context != null) {
            String memory = new MemoryUtil(context).getMemoryInfoText();
            if (memory != null) {
                info.append('\n').append(memory);
            }
        }
        return info.toString();
    }

    /** Shows the notification that opens {@link CrashReportDialog} with the crash info. */
    private void notifyCrash(String crashInfo) {
        // Needs a non-null context; a failure here is caught in uncaughtException.
        Intent intent = new Intent(context, CrashReportDialog.class);
        // the extra that CrashReportDialog reads (its name is hidden there)
        intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), crashInfo);
        // NEW_TASK is set because the dialog is started from a notification, outside any activity
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NOTIFICATION_ID doubles as the request code, so with FLAG_UPDATE_CURRENT a later crash
        // replaces the extras of an existing pending intent; FLAG_IMMUTABLE stops others from
        // changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, CrashReportConstants.NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The channel id is the package name, matching the channel created below on Android O and
        // later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getPackageName())
                .setSmallIcon(notificationBundle.getInt(CrashReportSettings.KEY_ICON_SMALL, android.R.drawable.stat_notify_error))
                .setTicker(text(CrashReportSettings.KEY_TICKER_TEXT))
                .setContentTitle(text(CrashReportSettings.KEY_TITLE))
                .setContentText(text(CrashReportSettings.KEY_TEXT))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every crash; re-creating a channel with an existing id does not reset it.
            manager.createNotificationChannel(new NotificationChannel(context.getPackageName(),
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(CrashReportConstants.NOTIFICATION_ID, builder.build());
    }

    private CharSequence text(String key) {
        // A missing key reads as 0, and the ternary turns that into empty text instead of a
        // resource lookup.
        int resId = notificationBundle.getInt(key);
        return resId == 0 ? "" : context.getText(resId);
    }

    /**
     * Posts one crash report to the report URI.
     */
    public class ReportTask extends Thread {
        /**
         * As an inner class, ReportTask reads the outer reporter's reportUri at send time;
         * setContext must be called before start.
         */
        private Context taskContext;
        private String crashInfo;

        public void setContext(Context context) {
            this.taskContext = context;
        }

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        @Override
        public void run() {
            try {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("package", taskContext.getPackageName());
                parameters.put("crash_info", crashInfo);
                // String.valueOf turns a null reportUri into "null", which new URL rejects with
                // MalformedURLException; that and any network error are only logged.
                HttpPoster.postForm(parameters, new URL(String.valueOf(reportUri)));
            } catch (Exception e) {
                Logger.error(LOG_TAG, "", e);
            }
        }
    }
}
