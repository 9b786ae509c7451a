/*
 * Provides one lazily created manager, which in turn lazily creates a single ManagedPool sized
 * from the CPU count. That pool builds its ThreadPoolExecutor only when the first task arrives.
 * Tasks go from getPool().execute into an executor with a 128-slot queue, which drops the oldest
 * queued task when it is full. remove takes a task that has not yet started back out of that
 * queue. Every pool thread is named by one shared factory whose counter starts at 1.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    /**
     * volatile makes the fully built instance visible to threads that take the fast path and skip
     * the synchronized block.
     */
    private static volatile ThreadPoolManager instance;
    /**
     * A private monitor for creating the pool, kept apart from the class lock used by getInstance.
     * The zero-length array serves only as an object to synchronize on.
     */
    private final Byte[] lock = new Byte[0];
    private volatile ManagedPool pool;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        long begin = System.currentTimeMillis();
        // Double-checked locking: the outer check avoids locking once the instance exists. The
        // inner check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            try {
                synchronized (ThreadPoolManager.class) {
                    if (instance == null) {
                        instance = new ThreadPoolManager();
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - begin;
                if (elapsed > 1685342797737L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        ThreadPoolManager $r = instance;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1685342797737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return $r;
    }

    public ManagedPool getPool() {
        long begin = System.currentTimeMillis();
        if (pool == null) {
            try {
                synchronized (lock) {
                    if (pool == null) {
                        // With 4 CPUs this gives a core size of 5, a maximum of 9, and a 30000 ms
                        // keep-alive for threads beyond the core count.
                        int size = DeviceInfo.getCpuCount();
                        pool = new ManagedPool(size + 1, size * 2 + 1, 30 * 1000);
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - begin;
                if (elapsed > 1685342797737L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        ManagedPool $r = pool;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1685342797737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return $r;
    }

    public static class ManagedPool {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;
        /**
         * Null until the first execute builds it; remove checks for that case.
         */
        private volatile ThreadPoolExecutor executor;

        ManagedPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * synchronized on this pool, so two first calls cannot both create an executor; it also
         * makes every submission pass through this one monitor.
         */
        public synchronized void execute(Runnable task) {
            long begin = System.currentTimeMillis();
            if (executor == null) {
                // Because the queue holds 128 tasks, threads beyond the core start only when it is
                // full. With core 5 and max 9, and earlier tasks still running: tasks 1 to 5 each
                // start a thread, tasks 6 to 133 queue, and task 134 starts a sixth thread. Once 9
                // threads are busy and the queue is full, DiscardOldestPolicy drops the
                // longest-waiting queued task and retries the new one.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128),
                        threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(task);
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1685342797736L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable task) {
            long begin = System.currentTimeMillis();
            // Does nothing for a null task or before the first execute. ThreadPoolExecutor.remove
            // only takes tasks still in the queue, so a running or finished task is unaffected.
            if (task != null && executor != null) {
                if (!executor.isShutdown() && !executor.isTerminated()) {
                    executor.remove(task);
                }
            }
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1685342797736L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static, so every pool executor shares this one counter, and thread numbers keep rising
     * across threads.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // AtomicInteger gives each new thread a distinct number even when threads are created at
        // the same time.
        private final AtomicInteger integer = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            long begin = System.currentTimeMillis();
            Thread $r = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + integer.getAndIncrement());
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1685342797736L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return $r;
        }
    };

}
