package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class SlidingWindowRule implements EventHandler {

    private int windowSeconds = 0;
    private int maxCount = 0;
    private Set pending = new HashSet<>();
    private LinkedList<Long> completedTimes = new LinkedList<>();
    private boolean enabled = false;

    public void setLimits(int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.windowSeconds = i;
        this.maxCount = i2;
        this.enabled = i > 0 && i2 > 0;
        TrackerManager.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.enabled ? StringDecoder.decode(new byte[]{36, 60, 65, 101, 81, 47}, new byte[]{}) : StringDecoder.decode(new byte[]{68, 116, 18, 24, 54, 92}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int checkAllowed(String str, String str2, String str3, boolean z, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str2)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if (z) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else {
            pruneExpired();
            int size = this.completedTimes.size() + this.pending.size();
            StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuffer.append(str);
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
                return 6;
            }
            TrackerManager.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuffer.toString());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }

    @Override
    public void onPing(String str, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String expected = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!expected.equals(str3)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.pending.add(buildKey(str, str2));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordEvent(String str, String str2, String str3, int i, String str4) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str3)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (this.pending.remove(buildKey(str, str2))) {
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
        for (Long l = this.completedTimes.peekFirst(); l != null && SystemClock.elapsedRealtime() - l >= this.windowSeconds * 1000; l = this.completedTimes.peekFirst()) {
            this.completedTimes.poll();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String buildKey(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
