package unnamed;

/**
 * EventBus event for MainActivity: a scheme (deep link) that the main page routes, kept for a main page that starts later.
 */
public class MainStickyEvent {
    private final String scheme;

    public MainStickyEvent(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
