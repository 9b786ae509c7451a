package unnamed;

/**
 * EventBus event for MainActivity: an event that the main page hands on to the game.
 */
public class MainViewEvent {
    private final String event;

    public MainViewEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
