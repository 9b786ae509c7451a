/*
 * Keeps the shared list of event handlers and fans calls out to it. tryAcquire asks each handler
 * in registration order and returns the first positive code, or 0 when none refuses. onPing and
 * recordEvent go to every handler so each can keep its own bookkeeping. configure passes settings
 * to handlers by their concrete type, and report is the logging path the handlers themselves call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class TrackerManager {

    /**
     * volatile, so the double-checked lookup in getInstance does not hand another thread a partly
     * built object.
     */
    private static volatile TrackerManager instance;
    /**
     * Its order is the order in which tryAcquire consults the handlers.
     */
    private ArrayList<EventHandler> handlers = new ArrayList<>();

    /**
     * Creates the instance lazily; the second null check inside the lock stops two racing threads
     * from both constructing one.
     */
    public static TrackerManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (TrackerManager.class) {
                if (instance == null) {
                    instance = new TrackerManager();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The sliding window rule is added first, so when it returns 6, tryAcquire returns before
     * SampledEventGate is asked.
     */
    public TrackerManager() {
        this.handlers.add(new SlidingWindowRule());
        this.handlers.add(new SampledEventGate());
    }

    /**
     * Only SlidingWindowRule and SampledEventGate are configured, and any other handler type is
     * left as it is. Each call replaces the earlier settings.
     */
    public void configure(int windowSeconds, int maxCount, int sampleRate, List<String> sampledEvents) {
        long currentTimeMillis = System.currentTimeMillis();
        for (EventHandler handler : this.handlers) {
            if (handler instanceof SlidingWindowRule) {
                ((SlidingWindowRule) handler).setLimits(windowSeconds, maxCount);
            } else if (handler instanceof SampledEventGate) {
                ((SampledEventGate) handler).configure(sampleRate, sampledEvents);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stops at the first handler that returns a positive code, so the handlers after it are not
     * called. Example: if the window rule returns 6, SampledEventGate is never checked and 6 is
     * returned.
     */
    public int tryAcquire(String name, String event, String scene, boolean verbose, boolean trace) {
        long currentTimeMillis = System.currentTimeMillis();
        for (EventHandler handler : this.handlers) {
            int code = handler.checkAllowed(name, event, scene, verbose, trace);
            if (code > 0) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342797380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return code;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Every handler receives the call, with no early exit, so each can keep its own record of
     * started operations.
     */
    public void onPing(String name, String event, String scene) {
        long currentTimeMillis = System.currentTimeMillis();
        for (EventHandler handler : this.handlers) {
            handler.onPing(name, event, scene);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the result to every handler; SlidingWindowRule logs a completion only if it saw the
     * matching onPing.
     */
    public void recordEvent(String name, String event, String scene, int resultCode, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        for (EventHandler handler : this.handlers) {
            handler.recordEvent(name, event, scene, resultCode, error);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefixes tag with a decoded constant before handing both strings to AppLogger.info.
     */
    public void report(String tag, String text) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, text);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
