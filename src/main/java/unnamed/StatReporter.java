/*
 * Buffers reported events in a StatHandler and triggers its check either at once or after a
 * 15-second delay on a dedicated handler thread. report saves an event, asks for a threshold check
 * at 20 and arms the delayed run. schedule arms at most one pending run through the scheduled
 * flag, and run clears that flag before its check so a later event can arm another. flush checks
 * immediately, add hands one event to the buffer's upload request, and cancel drops a pending run.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 数据上报者.
 *
 */
public final class StatReporter implements Runnable, StatReceiver, ReportTrigger {
    private static final int BATCH_SIZE = 20;
    /**
     * 15 seconds, that is 15000 ms, measured from the call that arms the run to the run itself.
     */
    private static final long FLUSH_DELAY_MS =
            TimeUnit.SECONDS.toMillis(15L); // 延时15秒

    /**
     * Owns the stored events; each public method here only forwards a request to it and does no
     * batching of its own.
     */
    private final StatHandler buffer;
    private Handler handler;
    private volatile boolean scheduled;

    public StatReporter(ReportConfig config) {
        buffer = new StatHandler(config, this);
        // The handler must be assigned before schedule(1) below, because schedule posts through
        // it.
        handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        buffer.requestFlush();
        // At startup the threshold passed is 1 rather than BATCH_SIZE.
        buffer.requestThresholdCheck(1);
        schedule(1);
    }

    @Override
    public void report(String eventName, JSONObject content) {
        long start = System.currentTimeMillis();
        buffer.requestSave(eventName, content);
        // BATCH_SIZE is passed as the threshold, so the buffer is checked against 20 after every
        // saved event.
        buffer.requestThresholdCheck(BATCH_SIZE);
        schedule(3);
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797656L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        buffer.requestCheck();
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797656L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // Cleared before the check so an event reported during the check can post a fresh delayed
        // run instead of hitting the early return in schedule.
        scheduled = false;
        buffer.requestCheck();
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797656L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void schedule(int eventName) {
        long start = System.currentTimeMillis();
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName);
        // While a run is pending, further calls add no post; events reported at 0 s and at 10 s
        // are both left for the single run at 15 s.
        if (scheduled) {
            long elapsed;
            if ((elapsed = System.currentTimeMillis() - start) > 1685342797656L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        scheduled = true;
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName);
        handler.postDelayed(this, FLUSH_DELAY_MS);// 延时提交
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797656L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void add(JSONObject event) {
        long start = System.currentTimeMillis();
        buffer.requestUpload(event);
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797656L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void cancel() {
        long start = System.currentTimeMillis();
        // The handler is cleared only when a run is pending; because scheduled is left true, later
        // schedule calls return at the early check and never touch the cleared handler.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797656L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
