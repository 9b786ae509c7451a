/*
 * Keeps a set of marks taken from SystemClock.elapsedRealtime(), one per setter, and turns start
 * and end pairs into durations. Each span getter subtracts a start mark from its end mark and
 * clamps the result at zero, so an end set before its start reads as 0 rather than a negative
 * number. getElapsedSinceBase measures from the boot base to the terminal mark, and falls back to
 * the fallback mark when that difference is not positive. A window means something only if its
 * start is set before its end. No method here is synchronized, so marks written on one thread and
 * read on another get no ordering from this class.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

/**
 * Records SystemClock.elapsedRealtime() marks and reports the non-negative spans between them.
 */
public class CallTimer {
    /**
     * Origin for getElapsedSinceBase. It is 0 until setBootBase runs, and then every distance is
     * measured from the clock's own zero.
     */
    private long bootBase;        // set from elapsedRealtime()
    private long elapsedBase;     // never assigned
    /**
     * Holds whatever value the caller passes, unchanged. Unlike the other marks it is not read
     * from elapsedRealtime() and takes part in no span.
     */
    private long wallBase;
    /**
     * Paired with windowEnd and read by getPrimarySpan. Both are 0 until their setters run.
     */
    private long windowStart;
    private long windowEnd;
    /**
     * Paired with secondWindowEnd, which is declared further down, and read by getSecondarySpan.
     */
    private long secondWindowStart;
    /**
     * Paired with spareWindowEnd and read by getSpareSpan.
     */
    private long spareWindowStart;
    private long spareWindowEnd;
    private long secondWindowEnd;
    /**
     * The two alternate pairs are independent: this pair feeds getAlternateSpan, and the pair with
     * suffix 2 feeds getAlternateSpan2.
     */
    private long alternateWindowStart;
    private long alternateWindowEnd;
    private long alternateWindowStart2;
    private long alternateWindowEnd2;
    /**
     * The recovery pairs follow the same pattern: this one feeds getRecoverySpan, and the suffix-2
     * pair feeds getRecoverySpan2.
     */
    private long recoveryWindowStart;
    private long recoveryWindowEnd;
    private long recoveryWindowStart2;
    private long recoveryWindowEnd2;
    /**
     * Preferred end point for getTerminalMark and getElapsedSinceBase; 0 means it has not been
     * set.
     */
    private long terminalMark;
    /**
     * Consulted only when terminalMark cannot be used.
     */
    private long fallbackMark;

    /**
     * Stores the caller's value as given. Its clock is the caller's choice, so subtracting it from
     * the elapsedRealtime() marks is only meaningful if the caller used that clock too.
     */
    public void setWallBase(long timestamp) {
        long watchStart = System.currentTimeMillis();
        wallBase = timestamp;
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    /**
     * elapsedRealtime() counts milliseconds since boot, including deep sleep, so marks stay
     * comparable across device sleep but not across a reboot.
     */
    public void setBootBase() {
        long watchStart = System.currentTimeMillis();
        bootBase = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    /**
     * Calling this again overwrites the previous start, so only the latest start and end pair
     * counts.
     */
    public void setWindowStart() {
        long watchStart = System.currentTimeMillis();
        windowStart = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    /**
     * If this runs without setWindowStart, the start stays 0 and getPrimarySpan returns the raw
     * end mark. For example, an end of 5,000,000 gives a span of 5,000,000 ms since boot.
     */
    public void setWindowEnd() {
        long watchStart = System.currentTimeMillis();
        windowEnd = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    /**
     * As with the primary window, a second call replaces the earlier start.
     */
    public void setSecondWindowStart() {
        long watchStart = System.currentTimeMillis();
        secondWindowStart = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    public void setSpareWindowStart() {
        long watchStart = System.currentTimeMillis();
        spareWindowStart = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    public void setSpareWindowEnd() {
        long watchStart = System.currentTimeMillis();
        spareWindowEnd = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    /**
     * Setting this end before setSecondWindowStart makes getSecondarySpan return 0 once the start
     * is set later, because of the clamp.
     */
    public void setSecondWindowEnd() {
        long watchStart = System.currentTimeMillis();
        secondWindowEnd = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    public void setAlternateWindowStart() {
        long watchStart = System.currentTimeMillis();
        alternateWindowStart = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    public void setAlternateWindowEnd() {
        long watchStart = System.currentTimeMillis();
        alternateWindowEnd = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    public void setAlternateWindowStart2() {
        long watchStart = System.currentTimeMillis();
        alternateWindowStart2 = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    public void setAlternateWindowEnd2() {
        long watchStart = System.currentTimeMillis();
        alternateWindowEnd2 = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    /**
     * The this. qualifier here changes nothing; it writes the same field the recovery getter
     * reads.
     */
    public void setRecoveryWindowStart() {
        long watchStart = System.currentTimeMillis();
        this.recoveryWindowStart = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    public void setRecoveryWindowEnd() {
        long watchStart = System.currentTimeMillis();
        recoveryWindowEnd = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    public void setRecoveryWindowStart2() {
        long watchStart = System.currentTimeMillis();
        recoveryWindowStart2 = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    public void setRecoveryWindowEnd2() {
        long watchStart = System.currentTimeMillis();
        recoveryWindowEnd2 = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    /**
     * Once this mark is nonzero, getTerminalMark stops returning fallbackMark. getElapsedSinceBase
     * ignores fallbackMark only while this mark is above bootBase.
     */
    public void setTerminalMark() {
        long watchStart = System.currentTimeMillis();
        terminalMark = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    /**
     * Read by getTerminalMark when terminalMark is 0, and by getElapsedSinceBase when terminalMark
     * is not after bootBase.
     */
    public void setFallbackMark() {
        long watchStart = System.currentTimeMillis();
        fallbackMark = SystemClock.elapsedRealtime();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    /**
     * Example: a start of 10,000 and an end of 12,500 give 2,500. An end of 9,000 after a start of
     * 10,000 gives 0 rather than -1,000.
     */
    public long getPrimarySpan() {
        long watchStart = System.currentTimeMillis();
        long result = Math.max(0, windowEnd - windowStart);
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }

    /**
     * Same subtract-and-clamp rule as getPrimarySpan, applied to the second window pair.
     */
    public long getSecondarySpan() {
        long watchStart = System.currentTimeMillis();
        long result = Math.max(0, secondWindowEnd - secondWindowStart);
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }

    public long getSpareSpan() {
        long watchStart = System.currentTimeMillis();
        long result = Math.max(0, spareWindowEnd - spareWindowStart);
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }

    /**
     * Reads only the first alternate pair; the suffix-2 marks never affect this result.
     */
    public long getAlternateSpan() {
        long watchStart = System.currentTimeMillis();
        long result = Math.max(0, alternateWindowEnd - alternateWindowStart);
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }

    public long getAlternateSpan2() {
        long watchStart = System.currentTimeMillis();
        long result = Math.max(0, alternateWindowEnd2 - alternateWindowStart2);
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }

    /**
     * Uses the first recovery pair; an unset end with a set start yields 0 through the clamp.
     */
    public long getRecoverySpan() {
        long watchStart = System.currentTimeMillis();
        long result = Math.max(0, recoveryWindowEnd - this.recoveryWindowStart);
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }

    public long getRecoverySpan2() {
        long watchStart = System.currentTimeMillis();
        long result = Math.max(0, recoveryWindowEnd2 - recoveryWindowStart2);
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }

    public long getElapsedSinceBase() {
        long watchStart = System.currentTimeMillis();
        // Example with bootBase 1,000, terminalMark 0 and fallbackMark 4,000: 0 - 1,000 is not
        // positive, so 4,000 - 1,000 = 3,000 is returned. With terminalMark 6,000 the result is
        // 5,000. If both marks are at or below bootBase, the outer max gives 0.
        long result = Math.max(0, (terminalMark - bootBase) <= 0 ? (fallbackMark - bootBase) : (terminalMark - bootBase));
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }

    /**
     * The raw mark, or 0 if setBootBase was never called.
     */
    public long getBootBase() {
        long watchStart = System.currentTimeMillis();
        long result = bootBase;
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }

    /**
     * Chooses by whether terminalMark is nonzero, not by comparing it with bootBase. A terminal
     * mark at or below bootBase is therefore returned here, yet getElapsedSinceBase ignores it.
     */
    public long getTerminalMark() {
        long watchStart = System.currentTimeMillis();
        if (terminalMark != 0L) {
            long watchEnd = System.currentTimeMillis();
            if (watchEnd - watchStart > 1685342797714L) {
                System.out.println(
                        (watchEnd - watchStart +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {})));
            }
            return terminalMark;
        }
        // With neither mark set, this returns 0.
        long result = fallbackMark;
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }

    /**
     * Returns the caller-supplied value exactly as stored, 0 if setWallBase was never called.
     */
    public long getWallBase() {
        long watchStart = System.currentTimeMillis();
        long result = wallBase;
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        return result;
    }
}
