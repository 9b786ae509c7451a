package unnamed;

/**
 * Wraps a task before it runs (an interceptor class the SDK may name): true when it took the task over.
 */
public interface RunInterceptor<T> {
    boolean interceptRun(T task);
}
