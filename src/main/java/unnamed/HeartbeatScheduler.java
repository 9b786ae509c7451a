/*
 * Runs a periodic heartbeat on a shared alarm scheduler under fixed request id 4. startHeartbeat
 * cancels any pending heartbeat, logs, and schedules a repeating wakeup alarm. It fires first
 * after PERIOD_MS, then every WINDOW_MS. Each tick, when the application is available, dispatches
 * pending reports and sends a stat event with empty params. Every tick also logs a timestamped
 * line.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.polestar.core.adcore.core.AdCore;
import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 心跳任务
 */
public class HeartbeatScheduler {




    /**
     * 1000 * 60 * 5 = 300,000 ms, the delay before the first tick.
     */
    private static final int PERIOD_MS = 1000 * 60 * 5;

    /**
     * 1000 * 60 * 25 = 1,500,000 ms, passed as the repeat period.
     */
    private static final int WINDOW_MS = 1000 * 60 * 25;

    private static Timer timer;


    /**
     * Fetched once from the factory and reused by later starts.
     */
    private static AlarmScheduler scheduler;

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});


    public static void startHeartbeat() {

        if (null != scheduler) {
            // Drops the old heartbeat entry and its system alarm before rescheduling the same id.
            scheduler.cancel(4);
        } else {
            scheduler = AlarmSchedulerFactory.getInstance(AdCore.getApplication()).getScheduler(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        trackEvent(getTimestamp() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        scheduler.scheduleRepeating(4, PERIOD_MS, WINDOW_MS, true, new AlarmScheduler.AlarmCallback() {
            @Override
            public void onAlarm(int requestId) {

                Application appContext = AdCore.getApplication();
                // Without an application only the reporting is skipped; the log line below is
                // still written.
                if (null != appContext) {

                    ReportDispatcherImpl.getInstance().reportEvent();

                    JSONObject params = new JSONObject();
                    AdStatReporter.reportEvent(StringDecoder.decode(new byte[]{},
                            new byte[]{}), params);
                    prepare(appContext);
                }


                trackEvent(getTimestamp() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        });


    }


    /**
     * Logs to logcat in debug builds and to a file when the params enable it; the two checks are
     * independent.
     */
    private static void trackEvent(String msg) {
        if (AdCore.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }
        if ((AdCore.getParams() != null && AdCore.getParams().isWriteLogFile())) {
            AppLogger.createFileLogger(TAG).writeLine(msg);
        }
    }

    private static void prepare(Context appContext) {
        // 目前不做任何准备
    }

    /**
     * SimpleDateFormat is not thread-safe, and building one per call means no instance is shared.
     */
    public static String getTimestamp() {
        Date date = new Date();//获取当前系统时间

        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return format.format(date);

    }

}
