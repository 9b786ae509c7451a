/*
 * Runs all stat-database work through one Handler with this class as its callback. The request
 * methods only post Messages, and handleMessage then runs them one at a time in posting order,
 * apart from delayed retries. A save inserts one Stat, and an upload updates rows by the event
 * names found in the JSON. A flush resets and cleans the table. A threshold check counts the
 * cached rows and notifies the trigger. Once the count reaches the threshold, it reads and marks
 * the pending rows inside a Room transaction through call, then hands them to StatBatcher. A
 * locked database causes delayed re-sends.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.JsonHelper;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.statistics.cache.repository.Stat;
import com.polestar.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * @brief 数据库操作类
 */
final class StatHandler implements Handler.Callback, Callable {

    // Message types
    private static final int MSG_FLUSH = 101;
    private static final int MSG_UPLOAD_JSON = 102;
    /**
     * Carries the minimum cached row count, boxed as an Integer in the message obj.
     */
    private static final int MSG_CHECK_THRESHOLD = 103;
    private static final int MSG_SAVE_STAT = 104;

    /**
     * Created by StatUtils with this object as its callback. Every request method posts to it, and
     * locked-database retries re-post to it with a delay.
     */
    private final Handler handler;
    private final StatBatcher batcher;
    private final ReportTrigger listener;
    /**
     * Set only after the tracker's task has been swapped, so a failed or skipped attempt is tried
     * again on the next message. Being volatile, the written value is seen by every thread that
     * reads it.
     */
    private volatile boolean listenerInstalled = false;

    StatHandler(ReportConfig config, ReportTrigger listener) {
        super();
        this.batcher = new StatBatcher(config);
        this.listener = listener;
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this);
    }

    /**
     * Room's runInTransaction invokes this during a threshold check, so the clean-up, query and
     * marking in loadAndMarkStats commit or roll back together.
     */
    @Override
    public Object call() throws Exception {
        long startTime = System.currentTimeMillis();
        List<Stat> value = loadAndMarkStats();
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    void requestFlush() {
        long startTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_FLUSH);
        handler.sendMessage(msg);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void requestUpload(JSONObject json) {
        long startTime = System.currentTimeMillis();
        // The JSON is processed by JsonHelper on the calling thread, and only the processed result
        // travels in the message.
        JSONObject processedJson = JsonHelper.process(json);
        Message msg = handler.obtainMessage(MSG_UPLOAD_JSON, processedJson);
        handler.sendMessage(msg);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void requestCheck() {
        long startTime = System.currentTimeMillis();
        // A threshold of 0 means the batch is sent whenever at least one stat is cached.
        requestThresholdCheck(0);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void requestThresholdCheck(int threshold) {
        long startTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CHECK_THRESHOLD, threshold);
        handler.sendMessage(msg);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void requestSave(String sessionId, JSONObject body) {
        long startTime = System.currentTimeMillis();
        // The Stat is built on the calling thread, and only the insert waits for the handler.
        Stat stat = StatUtils.createStat(sessionId, body);
        Message msg = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(msg);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Installs the invalidation guard if it is not yet in place, then dispatches the message. A
     * locked database leads to a retry. Full-disk and disk-I/O errors are printed, and the message
     * is dropped. Returning false tells the Handler the message was not fully handled, so its own
     * handleMessage also runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        if (msg == null) {
            long endTime = System.currentTimeMillis();
            long consumeTime = endTime - startTime;
            if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        installInvalidationListener();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain copies the message because the one being handled is recycled after
            // dispatch and cannot be sent again. The copy shares the same obj, so wrapping it in
            // retryOnLocked changes only the copy's field.
            retryOnLocked(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Cleans up the table, reads every row, marks the rows by their session ids and returns the
     * rows read. A failed query is logged and treated as an empty list, which returns before any
     * marking. Session ids are collected in row order, duplicates included.
     */
    public List<Stat> loadAndMarkStats() throws Exception {
        long startTime = System.currentTimeMillis();
        StatRepository.getDao().cleanUp();
        List<Stat> pendingStats;
        try {
            pendingStats = StatRepository.getDao().queryAll();
        } catch (Exception e) {
            pendingStats = new ArrayList<>();
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessionIds = new ArrayList<>();
        if (pendingStats.isEmpty()) {
            long endTime = System.currentTimeMillis();
            long consumeTime = endTime - startTime;
            if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return pendingStats;
        }
        for (Stat eachPendingStat : pendingStats) {
            sessionIds.add(eachPendingStat.sessionId);
        }
        StatRepository.getDao().markBySessionIds(sessionIds);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pendingStats;
    }

    /**
     * Uses reflection to replace a Runnable field of Room's InvalidationTracker, named by a
     * decoded string, with the wrapper below. A null field value returns without setting the flag,
     * and any reflection failure is logged. Both cases are tried again on the next message.
     */
    private void installInvalidationListener() {
        long startTime = System.currentTimeMillis();
        if (listenerInstalled) {
            long endTime = System.currentTimeMillis();
            long consumeTime = endTime - startTime;
            if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            // Wrap the tracker's internal task so that exceptions it throws are logged instead of propagated
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Field taskField = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            taskField.setAccessible(true);
            final Runnable original = (Runnable) taskField.get(tracker);
            if (original == null) {
                long endTime = System.currentTimeMillis();
                long consumeTime = endTime - startTime;
                if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            Runnable guardedTask = new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        AppLogger.error(StringDecoder.decode(new byte[]{},
                                new byte[]{}), e);
                    }
                    long endTime = System.currentTimeMillis();
                    long consumeTime = endTime - startTime;
                    if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
            taskField.set(tracker, guardedTask);
            listenerInstalled = true;
        } catch (Exception ignore) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), ignore);
        }
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Every case unwraps obj from PendingMessage first, because a retried message carries its real
     * payload there.
     */
    private void dispatchMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        Object o = msg.obj;
        switch (msg.what) {
            case MSG_FLUSH: {
                // A flush calls reset before cleanUp on the DAO, then writes a log line.
                StatRepository.getDao().reset();
                StatRepository.getDao().cleanUp();
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            case MSG_UPLOAD_JSON: {
                List events = StatUtils.parseEventNames(o instanceof PendingMessage ? (JSONObject) ((PendingMessage) o).payload : (JSONObject) o);
                // Rows are updated only when at least one event name was parsed from the JSON.
                if (events != null && !events.isEmpty()) {
                    StatRepository.getDao().update(events);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + events);
                }
                break;
            }
            case MSG_CHECK_THRESHOLD: {
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int threshold = o instanceof PendingMessage ? (int) ((PendingMessage) o).payload : (int) o;
                int cacheCount = 0;
                try {
                    cacheCount = StatRepository.getDao().count();
                } catch (Exception e) {
                    AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // The trigger is told whenever rows are cached, even when the count is below the
                // threshold and nothing is sent.
                if (listener != null && cacheCount != 0) {
                    listener.trigger(2);
                }
                // Example: a threshold of 20 with 12 rows notifies the trigger but stops here,
                // while 25 rows go on to send. A failed count stays at 0 and does neither.
                if (cacheCount == 0 || cacheCount < threshold) break;
                boolean disableAndroidId = ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId();
                // When the service disables the Android ID, the cached rows stay in place and only
                // a log line is written.
                if (disableAndroidId) {
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                try {
                    // runInTransaction calls call, so the rows are read and marked in one
                    // transaction before the batch goes to StatBatcher. A locked-database error is
                    // not caught here and reaches the retry in handleMessage.
                    List<Stat> toSendStats = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                    batcher.sendBatch(toSendStats);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + toSendStats);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            }
            case MSG_SAVE_STAT: {
                Stat stat = o instanceof PendingMessage ? (Stat) ((PendingMessage) o).payload : (Stat) o;
                try {
                    // A full database is only printed, and the log line below is still written for
                    // this stat.
                    StatRepository.getDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            }
        }
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * On the first lock, the payload is wrapped in a PendingMessage with stage 1 and re-sent after
     * 3000 ms. A wrapped message at stage 1 is re-sent after 5000 ms, so it keeps retrying every 5
     * s while the lock lasts. A wrapped message at any other stage rethrows the exception out of
     * handleMessage.
     */
    private void retryOnLocked(Message originMsg, SQLiteDatabaseLockedException exception) {
        long startTime = System.currentTimeMillis();
        Object originObj = originMsg.obj;
        if (originObj instanceof PendingMessage) {
            PendingMessage pendingMessage = (PendingMessage) originObj;
            if (pendingMessage.stage != 1) {
                long endTime = System.currentTimeMillis();
                long consumeTime = endTime - startTime;
                if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw exception;
            }
            // Ends a transaction still open on the database before the message is rescheduled.
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(originMsg, 5000);
        } else {
            PendingMessage pendingMsg = new PendingMessage();
            pendingMsg.stage = 1;
            pendingMsg.payload = originMsg.obj;
            originMsg.obj = pendingMsg;
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(originMsg, 3000);
        }
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797656L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wrapper for the payload of a message that is retried after the database was locked.
     */
    private static class PendingMessage {
        /**
         * Retry stage; 1 once the message has been re-sent.
         */
        int stage;

        /**
         * Actual payload of this message.
         */
        Object payload;
    }
}
