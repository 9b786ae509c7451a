package unnamed;

/**
 * EventBus event for MainActivity: a scheme (deep link) that the main page routes.
 */
public class MainActionEvent {
    private final String scheme;

    public MainActionEvent(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
