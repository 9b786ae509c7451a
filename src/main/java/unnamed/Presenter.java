package unnamed;

/**
 * Presenter life cycle.
 */
public interface Presenter {
    void onStart();

    void onStop();

    void cancelRequests();
}
