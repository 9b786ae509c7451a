/*
 * Exposes static entry points that pass their arguments unchanged to the TrackerManager singleton,
 * so callers need no reference to it. Each method forwards to one TrackerManager method and adds
 * no checks of its own.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class StatisticsFacade {

    /**
     * The four settings go to TrackerManager.configure in the same order, and their meaning is
     * decided there.
     */
    public static void reportBatch(int windowSeconds, int maxCount, int sampleRate, List<String> sampledEvents){
        long j0 = System.currentTimeMillis();
        TrackerManager.getInstance().configure(windowSeconds, maxCount, sampleRate, sampledEvents);
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797380L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the int from TrackerManager.tryAcquire unchanged, so that method defines what it
     * means.
     */
    public static int insertEvent(String trackerName, String trackerEvent, String trackerScene, boolean verbose, boolean trace){
        long j0 = System.currentTimeMillis();
        int result = TrackerManager.getInstance().tryAcquire(trackerName, trackerEvent, trackerScene, verbose, trace);
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797380L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    public static void reportEvent(String trackerName, String trackerEvent, String trackerScene){
        long j0 = System.currentTimeMillis();
        TrackerManager.getInstance().onPing(trackerName, trackerEvent, trackerScene);
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797380L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Like reportEvent, but also passes a result code and error text, and goes through recordEvent
     * instead of onPing.
     */
    public static void reportEventWithCode(String trackerName, String trackerEvent, String trackerScene, int resultCode, String errorString){
        long j0 = System.currentTimeMillis();
        TrackerManager.getInstance().recordEvent(trackerName, trackerEvent, trackerScene, resultCode, errorString);
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797380L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
