/*
 * Lazily creates one process-wide instance that passes Runnables to a cached thread pool, which
 * starts threads on demand and reuses idle ones. Callers use the static submit, which gets the
 * instance through getInstance and hands the task to execute. The pool is created along with the
 * instance, and no method here shuts it down. Each method times its own body and prints when the
 * elapsed time passes a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局维护的缓存型的线程池（空闲线程会被释放）。
 */
public class CachedTaskRunner {
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Holder idiom: the JVM initializes this nested class, and so the instance, on the first
     * getInstance call. Class-initialization locking ensures it is created once without explicit
     * synchronization.
     */
    private static class CachedHolder {
        private static final CachedTaskRunner INSTANCE = new CachedTaskRunner();
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private CachedTaskRunner() {
    }

    public static void submit(Runnable runnable) {
        long begin = System.currentTimeMillis();
        getInstance().execute(runnable);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1685342797735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CachedTaskRunner getInstance() {
        long begin = System.currentTimeMillis();
        CachedTaskRunner $r = CachedHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1685342797735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return $r;
    }

    public void execute(Runnable command) {
        long begin = System.currentTimeMillis();
        // Returns as soon as the task is handed over, and the task runs later on a pool thread.
        // Exceptions the task throws therefore do not reach this caller.
        executorService.execute(command);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1685342797735L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
