/*
 * Carries an int network state, sent as an EventBus event.
 */
package unnamed;

/**
 * EventBus event.
 */
public class NetworkStateEvent {
    public final int state;

    public NetworkStateEvent(int state) {
        this.state = state;
    }
}
