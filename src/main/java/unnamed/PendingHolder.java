/*
 * Process-wide holder for one Glide Target and one pair of an event string and a class of c,
 * passed from a setter to a single later reader. getInstance creates the instance lazily with
 * double-checked locking. Each getter returns the stored value and clears it, so a value is read
 * once and a second read before another set yields null.
 */
package unnamed;

import android.util.Pair;

import com.bumptech.glide.request.target.Target;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.c;

public class PendingHolder {

    private Target target;
    private Pair<String, Class<? extends c>> pendingPair;

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed object once
     * another thread has published it.
     */
    private static volatile PendingHolder instance;


    public static PendingHolder getInstance() {
        long currentTimeMillis = System.currentTimeMillis();

        if (instance == null) {
            synchronized (PendingHolder.class) {
                try {
                    // Checked again under the lock because another thread may have created the
                    // instance between the outer check and taking the lock.
                    if (instance == null) {
                        instance = new PendingHolder();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1685342797505L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }

        PendingHolder current =   instance;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797505L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return current;
    }

    /**
     * Overwrites any Target that getTarget has not yet taken.
     */
    public void setTarget(Target target) {
        long currentTimeMillis = System.currentTimeMillis();

        this.target = target;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797505L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 取出后即清空
    public Target getTarget() {
        long currentTimeMillis = System.currentTimeMillis();

        Target taken =  target;
        this.target = null;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797505L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return taken;
    }

    public void setPending(String event, Class<? extends c> clazz) {
        long currentTimeMillis = System.currentTimeMillis();

        // Replaces any pair not yet taken; a null event or class is kept inside the pair as given.
        this.pendingPair = new Pair<>(event, clazz);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797505L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 取出后即清空
    public Pair<String, Class<? extends c>> getPending() {
        long currentTimeMillis = System.currentTimeMillis();

        Pair<String, Class<? extends c>> taken =  pendingPair;
        this.pendingPair = null;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797505L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return taken;
    }
}
