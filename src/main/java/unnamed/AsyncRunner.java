/*
 * A static facade with no state: every method hands its runnable straight to UiThreadPoster.
 * execute, post and the one-argument forms pass true as the queue flag, while run and
 * runOnMainThread pass false. The delayed and background variants go to the UI thread's delayed
 * post and to the background pool.
 */
package unnamed;

/**
 * Static thread helper: "run/post/execute" go to the UI thread (via {@link UiThreadPoster}), the background
 * variants to the cached pool ({@link CachedTaskRunner}).
 */
public final class AsyncRunner {
    /**
     * Only static members exist, so no instance is ever made.
     */
    private AsyncRunner() {
    }

    public static void execute(Runnable runnable) {
        UiThreadPoster.runOnUiThread(runnable, true);
    }

    /**
     * postToQueue is passed on unchanged. The two-argument post and runOnUiThread do the same.
     */
    public static void execute(Runnable runnable, boolean postToQueue) {
        UiThreadPoster.runOnUiThread(runnable, postToQueue);
    }

    public static void run(Runnable runnable) {
        UiThreadPoster.runOnUiThread(runnable, false);
    }

    public static void post(Runnable runnable) {
        UiThreadPoster.runOnUiThread(runnable, true);
    }

    public static void post(Runnable runnable, boolean postToQueue) {
        UiThreadPoster.runOnUiThread(runnable, postToQueue);
    }

    public static void runOnMainThread(Runnable runnable) {
        UiThreadPoster.runOnUiThread(runnable, false);
    }

    public static void runOnUiThread(Runnable runnable, boolean postToQueue) {
        UiThreadPoster.runOnUiThread(runnable, postToQueue);
    }

    /**
     * The delay is in milliseconds and passed on unchanged. runDelayed is the same call.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        UiThreadPoster.postToUiDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        UiThreadPoster.postToUiDelayed(runnable, delayMillis);
    }

    /**
     * postBackground, runInBackground and runAsync all reach the same background post.
     */
    public static void postBackground(Runnable runnable) {
        UiThreadPoster.postToBackground(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        UiThreadPoster.postToBackground(runnable);
    }

    public static void runAsync(Runnable runnable) {
        UiThreadPoster.postToBackground(runnable);
    }
}
