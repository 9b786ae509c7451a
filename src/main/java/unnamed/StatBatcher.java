/*
 * Turns a list of stored stats into one JSON payload and passes it to the report configuration's
 * upload. It stops early on null or empty input, and when no payload is built.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatcher {
    /**
     * Elapsed-realtime reading taken once at construction and passed to every payload build, so
     * every batch is built against the same start point.
     */
    private final long startElapsed;

    private final ReportConfig repository;

    StatBatcher(ReportConfig repository) {
        this.repository = repository;
        startElapsed = SystemClock.elapsedRealtime();
    }

    void sendBatch(List<Stat> stats) {
        long startTime = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long endTime = System.currentTimeMillis();
            long consumeTime = endTime - startTime;
            if (consumeTime > 1685342797657L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        JSONObject payload = StatUtils.buildPayload(stats, startElapsed);
        // A null payload from StatUtils means nothing is uploaded for this batch.
        if (payload == null) {
            long endTime = System.currentTimeMillis();
            long consumeTime = endTime - startTime;
            if (consumeTime > 1685342797657L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        repository.upload(payload);

        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797657L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
