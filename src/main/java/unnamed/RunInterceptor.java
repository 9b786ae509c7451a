package unnamed;

/**
 * Wraps a task before it runs (an interceptor the SDK may name).
 */
public interface RunInterceptor<T> {
}
