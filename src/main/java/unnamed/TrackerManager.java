package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class TrackerManager {

    private static volatile TrackerManager instance;
    private ArrayList<EventHandler> handlers = new ArrayList<>();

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

    public TrackerManager() {
        this.handlers.add(new SlidingWindowRule());
        this.handlers.add(new SampledEventGate());
    }

    public void configure(int i, int i2, int i3, List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        for (EventHandler handler : this.handlers) {
            if (handler instanceof SlidingWindowRule) {
                ((SlidingWindowRule) handler).setLimits(i, i2);
            } else if (handler instanceof SampledEventGate) {
                ((SampledEventGate) handler).configure(i3, list);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int tryAcquire(String str, String str2, String str3, boolean z, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        for (EventHandler handler : this.handlers) {
            int checkAllowed = handler.checkAllowed(str, str2, str3, z, z2);
            if (checkAllowed > 0) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342797380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return checkAllowed;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public void onPing(String str, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        for (EventHandler handler : this.handlers) {
            handler.onPing(str, str2, str3);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordEvent(String str, String str2, String str3, int i, String str4) {
        long currentTimeMillis = System.currentTimeMillis();
        for (EventHandler handler : this.handlers) {
            handler.recordEvent(str, str2, str3, i, str4);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void report(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, str2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
