/*
 * Adds up the eCPM of each ad shown into a daily running total, derives an ARPU figure from it,
 * and saves the counters to MMKV so they survive restarts. A single instance, built through
 * Holder, restores the last JSON snapshot in its constructor. trackLoader passes each loader's
 * eCPM through recordEcpm and toDecimal into accumulate. Under the write lock, accumulate resets
 * the totals when the stored date is not today, adds the new value, recomputes ARPU, hands it to
 * the listener when it changed, then writes a fresh Snapshot back to the store.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ArpuTracker implements AdEcpmCallback {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String UNUSED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is taken, in accumulate, so each update's read, modify and persist
     * sequence runs one thread at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final SimpleDateFormat dateFormat;
    private final MMKV store;
    /**
     * Number of ads counted since the last daily reset, restored from the snapshot's showCount.
     */
    private int count;
    private BigDecimal accumulated;
    private BigDecimal arpu;
    /**
     * Formatted date of the last update, compared with today's date to decide whether the totals
     * are stale.
     */
    private String lastDate;

    private ArpuTracker() {
        this.count = 0;
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        this.store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty value leaves every field at its default, and the zero fallbacks below
        // apply.
        String json = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            Snapshot info = JSON.parseObject(json, Snapshot.class);
            if (info != null) {
                this.count = info.showCount;
                this.accumulated = new BigDecimal(info.accumulativeEcpm);
                this.arpu = new BigDecimal(info.accumulativeArpu);
                this.lastDate = info.cacheDayArpu;
            }
        }
        // Reached when no snapshot was restored, so later add and compareTo calls never see a null
        // total.
        if (this.accumulated == null) {
            this.accumulated = new BigDecimal(0);
        }
        if (this.arpu == null) {
            this.arpu = new BigDecimal(0);
        }
    }

    @Override
    public void trackLoader(AdLoader adLoader, ArpuListener listener) {
        long start = System.currentTimeMillis();
        try {
            // A null loader records nothing, and the listener is never called.
            if (adLoader == null) {
                return;
            }
            recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(), listener);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685342797488L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void report(ArpuListener listener) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797488L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        try {
            return 10;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685342797488L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void recordEcpm(String adid, double ecpm, ArpuListener listener) {
        long start = System.currentTimeMillis();
        try {
            // toDecimal invokes the callback synchronously, so accumulate finishes before
            // recordEcpm returns.
            toDecimal(ecpm, decimal ->
                    accumulate(adid, listener, decimal));
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685342797488L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void accumulate(String adid, ArpuListener listener, BigDecimal decimal) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adid);
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal);
            // Stats from a previous day are discarded
            if (!isDateToday(this.lastDate)) {
                // An empty lastDate, as on a first run with no snapshot, also fails the check, so
                // the first update always starts from zero.
                this.count = 0;
                this.accumulated = new BigDecimal(0);
                this.arpu = new BigDecimal(0);
            }
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.count);
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulated.toString());
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.arpu.toString());
            // The count grows by one on every call, whatever the eCPM value, including zero.
            this.count++;
            this.accumulated = this.accumulated.add(decimal);
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.count);
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulated.toString());
            // ARPU = accumulated eCPM * 100 / 1000, rounded up to three decimals
            BigDecimal arpu = this.accumulated.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // For example, an accumulated total of 12.3456 gives 1234.56 after the multiply and
            // 1.23456 after the divide, which rounds away from zero to 1.235.
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            if (isToday()) {
                AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This compares the new ARPU with the previous one before the field is overwritten
                // below. compareTo ignores scale, so 1.20 and 1.200 count as equal and trigger no
                // report. After a daily reset the previous value is zero, so any positive total is
                // reported.
                if (arpu.compareTo(this.arpu) != 0) {
                    AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        listener.report(arpu.toString());
                    }
                }
            } else {
                AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The field is updated whether or not the listener was notified, so the next call
            // compares against this value.
            this.arpu = arpu;
            this.lastDate = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            // Saving after every update keeps the stored snapshot in step with memory, and the
            // constructor reads it back on the next start.
            String val = Snapshot.serialize(this.count, this.accumulated.toString(), this.arpu.toString(), this.lastDate);
            this.store.putString(STATS_KEY, val);
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685342797488L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than its
     * full binary expansion.
     */
    public void toDecimal(double ecpm, ResultCallback callback) {
        long start = System.currentTimeMillis();
        try {
            callback.result(BigDecimal.valueOf(ecpm));
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685342797488L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the last computed ARPU. It is zero until the first update unless a snapshot was
     * restored, and it does not itself reset stale days.
     */
    public BigDecimal getArpu() {
        long start = System.currentTimeMillis();
        try {
            return arpu;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685342797488L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean isToday() {
        long start = System.currentTimeMillis();
        try {
            // Within this class DATE_KEY is written only when empty, so once set it keeps the
            // first recorded day, and this returns true only on that day.
            String lastInstallDate = store.getString(DATE_KEY, null);
            if (TextUtils.isEmpty(lastInstallDate)) {
                store.putString(DATE_KEY, dateFormat.format(System.currentTimeMillis()));
                return true;
            } else {
                return lastInstallDate.equals(dateFormat.format(System.currentTimeMillis()));
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685342797488L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Unlike isToday, this checks a date passed in and writes nothing, and an empty date counts as
     * not today.
     */
    private boolean isDateToday(String date) {
        long start = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(date)) {
                return false;
            } else {
                return date.equals(dateFormat.format(System.currentTimeMillis()));
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685342797488L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static ArpuTracker getInstance() {
        long start = System.currentTimeMillis();
        try {
            return Holder.INSTANCE;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685342797488L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface ResultCallback {
        void result(BigDecimal param);
    }

    /**
     * The JVM initializes INSTANCE once, on the first access to Holder inside getInstance, even
     * under concurrent calls.
     */
    private static class Holder {
        private static final ArpuTracker INSTANCE = new ArpuTracker();
    }

    /**
     * The JSONField names are the keys in the stored JSON, so renaming them would stop the
     * constructor from reading existing snapshots. cacheDayArpu holds the date string of the last
     * update, not an ARPU value.
     */
    private static class Snapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * Builds a Snapshot from the current values and returns its JSON. The numbers are passed
         * as strings, so BigDecimal precision survives the round trip through the constructor's
         * parsing.
         */
        public static String serialize(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            long start = System.currentTimeMillis();
            Snapshot snapshot = new Snapshot();
            snapshot.showCount = showCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            snapshot.cacheDayArpu = cacheDayArpu;
            String json = JSON.toJSONString(snapshot);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1685342797487L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }
}
