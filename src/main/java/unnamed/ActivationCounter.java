/*
 * Counts user events for users whose attribution time is within the last 24 hours. The running
 * count is loaded from an MMKV store when the object is built and persisted again after each
 * increment. Each new count is handed to the listener as a string. The increment, listener call
 * and save all happen under one write lock, so concurrent reportUserEvent calls each hand out a
 * different count. Ad revenue callbacks do nothing here, and getPriority returns the fixed tag the
 * dispatcher sends along with this reporter's values.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 激活上报处理器
 */
public class ActivationCounter implements AdEcpmCallback {

    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTIVATE_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    //线程锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    //存储器
    private final MMKV store = com.polestar.core.base.utils.d.a(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    //累计次数 -- 从存储中加载
    private int count = store.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{}), 0);

    @Override
    public void reportAdRevenue(AdLoader data, ArpuListener arpuListener) {
        long startMillis = System.currentTimeMillis();
        // NO-OP
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797491L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportUserEvent(ArpuListener listener) {
        long startMillis = System.currentTimeMillis();
        //首先判断是否是新用户，仅在新用户情况下上报
        IUserService userService = com.polestar.core.base.services.a.a(IUserService.class);
        // When the lookup yields null, the new-user check is skipped entirely and the event is
        // still counted and reported.
        if (userService != null) {
            long activate_time = userService.getUserAttributionTime();
            // 86_400_000 ms is 24 hours. An attribution 3 hours ago gives 10,800,000 ≤ 86,400,000,
            // so the user is new. An attribution time in the future gives a negative difference
            // and also counts as new.
            boolean newUser = System.currentTimeMillis() - activate_time <= 86_400_000L;
            if (!newUser) {
                AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long responseDuration = System.currentTimeMillis() - startMillis;
                if (responseDuration > 1685342797491L) {
                    System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Holding the write lock across the increment, listener call and save keeps the count in
        // memory, the value reported and the value stored in step when several threads report at
        // once.
        lock.writeLock().lock(); // 获取写锁
        try {
            count += 1;
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + count);
            // The listener runs while the lock is held, so a slow listener delays every other
            // thread waiting to count an event.
            listener.onArpu(String.valueOf(count));
            // The save comes after the listener. If the listener throws, the count in memory is
            // already incremented but not stored, and the catch releases the lock and rethrows.
            store.encode(COUNT_KEY, count);
        } catch (Throwable throwable) {
            // This unlock and the one after the try together act like a finally block: each path
            // out of the try releases the write lock exactly once.
            lock.writeLock().unlock(); // 释放写锁
            long responseDuration = System.currentTimeMillis() - startMillis;
            if (responseDuration > 1685342797491L) {
                System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw throwable;
        }
        lock.writeLock().unlock(); // 释放写锁
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797491L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startMillis = System.currentTimeMillis();
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797491L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The dispatcher sends 10030 along with every count this reporter reports.
        return 10030;
    }
}
