package unnamed;

/**
 * A rule of the event tracker: decides whether an event may go out and records what went out.
 */
public interface EventHandler {
    int checkAllowed(String name, String event, String scene, boolean verbose, boolean trace);

    void onPing(String name, String event, String scene);

    void recordEvent(String name, String event, String scene, int resultCode, String error);
}
