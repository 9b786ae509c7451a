/*
 * Counts loads of ads with position type 6 or 4. The count starts from a value read from an MMKV
 * store when the instance is built. Each counted load increments it under a write lock, logs the
 * position id and the new total, hands the total as a string to the callback, and then writes the
 * total to the store. setCallback keeps nothing, and getPriority always returns 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LoadCounterAdReporter implements AdEcpmCallback {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The write lock serializes increments from concurrent onAdLoaded calls on one instance, so no
     * two calls report the same total.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store =  MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Field initializers run in declaration order, so store is already set here; moving store
     * below this line would leave it null during this read.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    /**
     * Key for writing the total; the initial read above uses its own key from StringDecoder.
     */
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onAdLoaded(AdLoader adLoader, ArpuListener callback) {
        long a = System.currentTimeMillis();
        if (adLoader == null) {
            long j = System.currentTimeMillis() - a;
            if (j > 1685342797492L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Example: with a stored total of 3, the first matching load makes count 4, the callback
        // receives "4", and 4 is encoded.
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                count++;
                String positionId = adLoader.getPositionId();
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                // Runs while the write lock is held, so a slow callback delays every other
                // counting call; callback must be non-null.
                callback.onResult(String.valueOf(count));
                store.encode(countKey, count);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long j = System.currentTimeMillis() - a;
                if (j > 1685342797492L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797492L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setCallback(ArpuListener callback) {
        long a = System.currentTimeMillis();
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797492L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public int getPriority() {
        long a = System.currentTimeMillis();
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797492L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed priority 5; EcpmAdReporter returns 7.
        return 5;
    }

}
