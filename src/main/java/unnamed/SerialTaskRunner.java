/*
 * Keeps one lazily created instance backed by a single-thread executor, so submitted tasks run one
 * at a time, in submission order, on one worker. The static submit goes through getInstance to
 * execute. The executor's queue is unbounded, so while it runs, submissions are not turned away
 * for lack of space. Each method times itself and prints past a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 封装线程池，固定大小的串行线程池
 */
public class SerialTaskRunner {
    /**
     * A task that throws does not stop later ones: the executor replaces the dead worker and keeps
     * draining the queue in order.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Holder idiom: the instance is built on first access under JVM class-initialization locking,
     * so it is created once without explicit locks.
     */
    private static class SerialHolder {
        private static final SerialTaskRunner INSTANCE = new SerialTaskRunner();
    }

    /**
     * 添加一个任务。
     */
    public static void submit(Runnable r) {
        long begin = System.currentTimeMillis();
        getInstance().execute(r);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1685342797736L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SerialTaskRunner getInstance() {
        long begin = System.currentTimeMillis();
        SerialTaskRunner $r = SerialHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1685342797736L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return $r;
    }

    public void execute(Runnable command) {
        long begin = System.currentTimeMillis();
        executorService.execute(command);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1685342797736L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
