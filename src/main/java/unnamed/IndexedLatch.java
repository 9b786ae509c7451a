/*
 * Wraps a CountDownLatch sized by the constructor argument and a SparseBooleanArray of indices
 * already reported. markArrived counts down only the first time an index shows up, and await or
 * awaitTimeout block callers until that many distinct indices have arrived.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 按下标计数的门闩，同一下标只计一次，全部下标到达后等待结束
 */

public class IndexedLatch {
    private final CountDownLatch latch;
    private final SparseBooleanArray arrivedIndices;

    /**
     * A negative count makes CountDownLatch throw; a count of 0 lets waiters pass at once.
     */
    public IndexedLatch(int indexes) {
        latch = new CountDownLatch(indexes);
        arrivedIndices = new SparseBooleanArray();
    }

    /**
     * Synchronized so the check and the set happen as one step; with a count of 2, calls for 5, 5
     * and 7 release waiters only on the third. Once the count is zero, new indices are still
     * recorded but change nothing.
     */
    public synchronized void markArrived(int index) {
        long currentTimeMillis = System.currentTimeMillis();

        if(!isArrived(index)) {
            setArrived(index);
            latch.countDown();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void await() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();

        latch.await();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false if the timeout passes before the count reaches zero, true otherwise.
     */
    public boolean awaitTimeout(long timeout, TimeUnit tu) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();

        boolean completed =   latch.await(timeout, tu);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return completed;
    }

    /**
     * SparseBooleanArray.get yields false for an index never put.
     */
    private boolean isArrived(int index) {
        long currentTimeMillis = System.currentTimeMillis();

        boolean arrived = arrivedIndices.get(index);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return arrived;
    }

    private void setArrived(int index) {
        long currentTimeMillis = System.currentTimeMillis();

        arrivedIndices.put(index, true);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
