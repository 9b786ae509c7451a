/*
 * Keeps one CallTimer per string key in a static map and lets callers record marks on it by key.
 * registerTimer must run first for a key. It splits the key on a decoded delimiter, takes a
 * numeric wall base from the first token that bears a decoded prefix, stores that base on a fresh
 * CallTimer and files it under the whole key. Every mark method then looks the timer up and
 * forwards to one CallTimer setter, doing nothing when the key was never registered. Each public
 * method also measures its own running time and prints it only when it exceeds a fixed constant.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

public class TimerRegistry {
    /**
     * Static map shared by all callers for the life of the class; keys are the full, unsplit
     * strings passed to registerTimer, so two keys that differ anywhere, even outside the prefixed
     * token, get separate timers.
     */
    private static Map<String, CallTimer> timers = new HashMap<>();

    /**
     * Builds and files a new timer for the key; registering a key already present replaces the
     * earlier timer and loses its marks. A null key makes StringTokenizer throw
     * NullPointerException before anything is stored.
     */
    public static void registerTimer(String timerKey) {
        // watchStart and watchEnd bracket only this method's own work, for the elapsed-time check
        // at its end.
        long watchStart = System.currentTimeMillis();
        CallTimer timer = new CallTimer();
        // Stays 0 unless a prefixed token parses, so a key with no such token yields a timer whose
        // wall base is 0.
        long timestamp = 0;
        // With returnDelims false the separators are dropped, and each character of the decoded
        // string acts as a separator on its own, so runs of them produce no empty tokens.
        StringTokenizer st = new StringTokenizer(timerKey, StringDecoder.decode(
                new byte[] {},
                new byte[] {}), false);
        // The first token with the prefix carries the wall-clock base; if it does not parse, the base is 0.
        while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            if (tok != null && tok.startsWith(
                    StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}))) {
                try {
                    // replace strips every occurrence of the decoded text, not just a leading one,
                    // and parseLong then accepts only an optional sign and digits; a remainder of
                    // 1500 gives a base of 1500, while 15x0 throws, the exception is swallowed and
                    // the base stays 0.
                    timestamp = Long.parseLong(tok.replace(
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {}),
                            (""))
                    );
                } catch (Exception ignored) {
                }
                // The break sits outside the try, so the search ends at the first prefixed token
                // whether or not it parsed; a later prefixed token with a valid number is never
                // tried.
                break;
            }
        }
        // The base is set before the timer goes into the map, so the timer is complete by the time
        // it can be looked up.
        timer.setWallBase(timestamp);
        // put keeps exactly one timer per key; a repeat registration overwrites rather than
        // merging.
        timers.put(timerKey, timer);
        long watchEnd = System.currentTimeMillis();
        // Elapsed milliseconds are compared with the constant; the message is printed only above
        // it, and the method returns normally either way.
        if (watchEnd - watchStart > 1685342797714L) {
            // watchEnd - watchStart is evaluated as a long first and only then joined to the
            // decoded text, so the output is the elapsed milliseconds followed by that text, for
            // example 12 and then the text.
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }

    /**
     * Plain lookup that leaves the map unchanged; returns null for a key registerTimer has not
     * stored, so callers must check before use.
     */
    public static CallTimer getTimer(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer result = timers.get(timerKey);
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
        // This is the same object held in the map, so setters the caller invokes on it change the
        // registered timer too.
        return result;
    }

    /**
     * Forwards to setBootBase on the key's timer; what that setter records lives in CallTimer.
     */
    public static void markBootBase(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        // An unknown key is ignored without error or message, so a mark made before registerTimer
        // is lost rather than deferred.
        if (timer != null) timer.setBootBase();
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
     * Each mark method from here on has the same shape: look up, forward to one setter if a timer
     * is present, then the elapsed-time check; only the setter called differs.
     */
    public static void markWindowStart(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setWindowStart();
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
     * Pairs by name with markWindowStart, but nothing here checks that the start was marked first;
     * each call is forwarded on its own.
     */
    public static void markWindowEnd(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setWindowEnd();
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
     * Forwards to setSecondWindowStart; like the other marks it needs a prior registerTimer for
     * the same full key string.
     */
    public static void markSecondWindowStart(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setSecondWindowStart();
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
     * Forwards to setSpareWindowStart; a key that differs from the registered one by any character
     * finds no timer and does nothing.
     */
    public static void markSpareWindowStart(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setSpareWindowStart();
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
     * Two calls for one key reach setSpareWindowEnd twice; whether the second overwrites the first
     * is decided in CallTimer.
     */
    public static void markSpareWindowEnd(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setSpareWindowEnd();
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
     * Order among marks is not enforced here: this can run before markSecondWindowStart and is
     * still forwarded.
     */
    public static void markSecondWindowEnd(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setSecondWindowEnd();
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
     * Forwards to setAlternateWindowStart; the registry keeps no record of which marks have been
     * made.
     */
    public static void markAlternateWindowStart(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setAlternateWindowStart();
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
     * Forwards to setAlternateWindowEnd; the timing print covers only the lookup and this one
     * setter call.
     */
    public static void markAlternateWindowEnd(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setAlternateWindowEnd();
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
     * Forwards to setAlternateWindowStart2, a separate setter from setAlternateWindowStart, so the
     * two marks do not replace each other at this level.
     */
    public static void markAlternateWindowStart2(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setAlternateWindowStart2();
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
     * Forwards to setAlternateWindowEnd2 under the same null-timer guard.
     */
    public static void markAlternateWindowEnd2(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setAlternateWindowEnd2();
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
     * Forwards to setRecoveryWindowStart; nothing is returned, so callers cannot tell whether a
     * timer was found.
     */
    public static void markRecoveryWindowStart(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setRecoveryWindowStart();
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
     * Forwards to setRecoveryWindowEnd; use getTimer first if the caller needs to know the key is
     * registered.
     */
    public static void markRecoveryWindowEnd(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setRecoveryWindowEnd();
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
     * Forwards to setRecoveryWindowStart2, distinct from the first recovery start.
     */
    public static void markRecoveryWindowStart2(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setRecoveryWindowStart2();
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
     * Forwards to setRecoveryWindowEnd2, distinct from the first recovery end.
     */
    public static void markRecoveryWindowEnd2(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setRecoveryWindowEnd2();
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
     * Forwards to setTerminalMark; the timer stays in the map afterwards, since no method here
     * removes entries.
     */
    public static void markTerminal(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setTerminalMark();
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
     * Forwards to setFallbackMark; like every mark it is a no-op for an unregistered key.
     */
    public static void markFallback(String timerKey) {
        long watchStart = System.currentTimeMillis();
        CallTimer timer = timers.get(timerKey);
        if (timer != null) timer.setFallbackMark();
        long watchEnd = System.currentTimeMillis();
        if (watchEnd - watchStart > 1685342797714L) {
            System.out.println(
                    (watchEnd - watchStart +
                            StringDecoder.decode(
                                    new byte[] {},
                                    new byte[] {})));
        }
    }
}
