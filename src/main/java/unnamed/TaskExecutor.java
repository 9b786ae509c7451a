/*
 * Single shared facade for running work: execute and runInBackground both hand the runnable to
 * CachedTaskRunner.submit and behave the same, while runOnMain passes it to
 * UiThreadPoster.runOnUiThread with false as the second argument.
 */
package unnamed;

/**
 * Runs work in the background pool or on the UI thread.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        CachedTaskRunner.submit(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        CachedTaskRunner.submit(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        UiThreadPoster.runOnUiThread(runnable, false);
    }
}
