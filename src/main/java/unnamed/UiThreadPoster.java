/*
 * Routes Runnables to three places: the main thread through a lazily made Handler on the main
 * Looper, the shared cached pool via CachedTaskRunner, and a dedicated HandlerThread for delayed
 * background work. Both Handlers are created on first use under the class lock. The cancel methods
 * reach only tasks still waiting in the matching Handler's queue. Every public entry point ignores
 * a null Runnable, and each method times itself and prints past a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.syvetor.vipgift.StringDecoder;

public class UiThreadPoster {
	/**
	 * Created lazily in two places: runOnUiThread's double-checked block and ensureMainHandler.
	 * Both lock on the class, so only one Handler is made.
	 */
	private static Handler mainHandler;
	private static Handler workerHandler;
	/**
	 * Started once and kept running, since no method here quits its Looper. All delayed background
	 * tasks therefore share this one thread and run in order of their due time.
	 */
	private static HandlerThread workerThread;

	/**
	 * 在UI线程中执行给定的Runnable.
	 *
	 * @param runnable    要在UI线程中运行的对象
	 * @param postToQueue true, 以确保消息被投递到UI线程的消息队列
	 *                    <p>
	 *                    false, 则如果调用线程是UI线程则run方法将立即被调用
	 */
	public static void runOnUiThread(Runnable runnable, boolean postToQueue) {
		long begin = System.currentTimeMillis();
		if (runnable == null) {
			long elapsed = System.currentTimeMillis() - begin;
			if (elapsed > 1685342797736L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		if (mainHandler == null) {
			try {
				synchronized (UiThreadPoster.class) {
					if (mainHandler == null) {
						mainHandler = new Handler(Looper.getMainLooper());
					}
				}
			} catch (Throwable e) {
				long elapsed = System.currentTimeMillis() - begin;
				if (elapsed > 1685342797736L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				throw e;
			}
		}
		// Runs inline only on the main thread with postToQueue false. Otherwise, including a
		// main-thread call with postToQueue true, the task is queued behind messages already
		// pending.
		if (Looper.myLooper() == Looper.getMainLooper() && !postToQueue) {
			runnable.run();
		} else {
			mainHandler.post(runnable);
		}
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797736L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 将Runnable投递到UI线程的消息队列中执行。
	 */
	public static void runOnUiThread(Runnable r) {
		long begin = System.currentTimeMillis();
		// Passes true, so even a main-thread caller has the task deferred to a later turn of the
		// loop instead of run at once.
		runOnUiThread(r, true);
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797736L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 在UI线程中延迟执行给定的Runnable。
	 */
	public static void postToUiDelayed(Runnable r, long delayMillis) {
		long begin = System.currentTimeMillis();
		if (r == null) {
			long elapsed = System.currentTimeMillis() - begin;
			if (elapsed > 1685342797736L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		ensureMainHandler();
		// postDelayed measures the delay on the uptime clock, which stops during deep sleep, so
		// the task can run later than delayMillis of wall time. A negative delay is treated as
		// zero.
		mainHandler.postDelayed(r, delayMillis);
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797736L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Locks on the class, the same monitor runOnUiThread uses, so the two creation paths cannot
	 * both build a Handler.
	 */
	private static synchronized void ensureMainHandler() {
		long begin = System.currentTimeMillis();
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797736L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 在后台线程池中执行一个Runnable，见{@link CachedTaskRunner#submit(Runnable)}
	 */
	public static void postToBackground(Runnable r) {
		long begin = System.currentTimeMillis();
		if (r == null) {
			long elapsed = System.currentTimeMillis() - begin;
			if (elapsed > 1685342797736L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		// Goes to the shared cached pool, not to workerThread, so cancelBackground cannot withdraw
		// a task posted this way.
		CachedTaskRunner.submit(r);
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797736L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 后台（非UI线程），延迟执行一个可运行的对象。尽可能准时完成，但不能保证它。
	 */
	public static void postToBackgroundDelayed(Runnable r, long delayMillis) {
		long begin = System.currentTimeMillis();
		if (r == null) {
			long elapsed = System.currentTimeMillis() - begin;
			if (elapsed > 1685342797736L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		ensureWorkerHandler();
		workerHandler.postDelayed(r, delayMillis);
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797736L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private static void ensureWorkerHandler() {
		long begin = System.currentTimeMillis();
		if (workerHandler == null) {
			try {
				synchronized (UiThreadPoster.class) {
					if (workerHandler == null) {
						// The thread must be started first, because getLooper returns null for a
						// thread that is not alive and otherwise waits until the Looper exists.
						workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
						workerThread.start();
						workerHandler = new Handler(workerThread.getLooper());
					}
				}
			} catch (Throwable e) {
				long elapsed = System.currentTimeMillis() - begin;
				if (elapsed > 1685342797736L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				throw e;
			}
		}
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797736L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 移除后台（非UI线程）延迟消息队列中的Runnable
	 */
	public static void cancelBackground(Runnable r) {
		long begin = System.currentTimeMillis();
		if (r != null) {
			// Reads the field once into a local, so the null check and the removal use the same
			// Handler. Null means nothing was ever posted to the worker, so there is nothing to
			// remove.
			Handler handler = workerHandler;
			if (handler != null) {
				// Removes every pending post of this same Runnable instance, but not one already
				// running.
				handler.removeCallbacks(r);
				long elapsed = System.currentTimeMillis() - begin;
				if (elapsed > 1685342797736L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return;
			}
		}
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797736L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 移除UI线程延迟消息队列中的Runnable
	 */
	public static void cancelUi(Runnable r) {
		long begin = System.currentTimeMillis();
		if (r != null) {
			Handler handler = mainHandler;
			if (handler != null) {
				// Reaches only tasks still queued on the main Handler; a task that ran inline in
				// runOnUiThread never entered the queue.
				handler.removeCallbacks(r);
				long elapsed = System.currentTimeMillis() - begin;
				if (elapsed > 1685342797736L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return;
			}
		}
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797736L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
