/*
 * Limits how many tracked operations may run inside a sliding time window. onPing marks a name and
 * event pair as pending when the scene matches a decoded constant. recordEvent turns a matching
 * pending pair into a completion timestamp taken from SystemClock.elapsedRealtime. checkAllowed
 * adds the in-window completions to the pending count and refuses with code 6 once that sum
 * reaches maxCount. Until setLimits receives two positive values, the other three public methods
 * return without touching any state, and setLimits also logs each new configuration through
 * TrackerManager.report.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class SlidingWindowRule implements EventHandler {

    /**
     * Window length in seconds; pruneExpired multiplies it by 1000 to compare it with
     * elapsedRealtime milliseconds.
     */
    private int windowSeconds = 0;
    /**
     * Threshold on completed plus pending operations; a check is refused when the sum equals it or
     * exceeds it.
     */
    private int maxCount = 0;
    /**
     * Keys from buildKey for operations started through onPing and not yet finished. Because this
     * is a set, a second onPing for the same name and event adds nothing, so the operation counts
     * once.
     */
    private Set pending = new HashSet<>();
    /**
     * Completion times in elapsedRealtime milliseconds, appended at the tail in rising order. The
     * head is therefore the oldest, and pruneExpired can stop at the first entry still inside the
     * window.
     */
    private LinkedList<Long> completedTimes = new LinkedList<>();
    /**
     * False until setLimits receives two positive values; while false, the rule never refuses and
     * records nothing.
     */
    private boolean enabled = false;

    /**
     * Replaces both limits without clearing pending or completedTimes, so entries gathered under
     * the old limits still count. Example: (60, 0) leaves the rule off, and (60, 5) turns it on.
     */
    public void setLimits(int windowSeconds, int maxCount) {
        long currentTimeMillis = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        this.enabled = windowSeconds > 0 && maxCount > 0;
        // Logs the new window, the count and whether the rule is on, through the shared tracker.
        TrackerManager.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.enabled ? StringDecoder.decode(new byte[]{36, 60, 65, 101, 81, 47}, new byte[]{}) : StringDecoder.decode(new byte[]{68, 116, 18, 24, 54, 92}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 to allow and 6 to refuse. Counts are consulted only when the rule is enabled,
     * event equals a decoded constant and verbose is false; every other case allows at once.
     */
    @Override
    public int checkAllowed(String name, String event, String scene, boolean verbose, boolean trace) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if (verbose) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else {
            // Expired completions must be dropped first, or timestamps older than the window would
            // still count toward the limit.
            pruneExpired();
            // Pending operations count too, so work still in flight uses up capacity before it
            // finishes. Example: maxCount 3, two completions in the window and one pending give 3,
            // which is refused.
            int size = this.completedTimes.size() + this.pending.size();
            StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuffer.append(name);
            stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuffer.append(this.completedTimes.size());
            stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuffer.append(this.pending.size());
            stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (size >= this.maxCount) {
                stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                TrackerManager.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuffer.toString());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342797380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Any code above zero makes TrackerManager.tryAcquire stop and pass this value on.
                return 6;
            }
            // Allowed checks are logged as well, with the same counts but without the extra text
            // appended on refusal.
            TrackerManager.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuffer.toString());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }

    /**
     * Marks name and event as started, but only when the rule is enabled and scene equals a
     * decoded constant; a later recordEvent needs this pending entry to log a completion.
     */
    @Override
    public void onPing(String name, String event, String scene) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String expected = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!expected.equals(scene)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.pending.add(buildKey(name, event));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes an operation that onPing started, under the same scene check. A timestamp is stored
     * only if the key was actually pending, so a recordEvent without a matching onPing, or a
     * repeat for the same key, adds nothing to the window.
     */
    @Override
    public void recordEvent(String name, String event, String scene, int resultCode, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(scene)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (this.pending.remove(buildKey(name, event))) {
                // elapsedRealtime counts from boot and is unaffected by changes to the wall clock,
                // so those changes cannot move entries into or out of the window.
                this.completedTimes.offer(SystemClock.elapsedRealtime());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Drops completion times older than the configured window.
    private void pruneExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with a 60-second window, an entry at 10000 ms checked at 70000 ms gives 60000
        // >= 60000 and is removed, so an entry exactly one window old is already outside.
        for (Long oldest = this.completedTimes.peekFirst(); oldest != null && SystemClock.elapsedRealtime() - oldest >= this.windowSeconds * 1000; oldest = this.completedTimes.peekFirst()) {
            this.completedTimes.poll();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins name and event with a decoded separator; onPing and recordEvent must build identical
     * keys for a completion to be matched.
     */
    private String buildKey(String name, String event) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = name + StringDecoder.decode(new byte[]{}, new byte[]{}) + event;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
