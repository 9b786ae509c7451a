package unnamed;

/**
 * EventBus event: a status code and its data.
 */
public class StatusEvent {
    public final int status;
    public final Object data;

    public StatusEvent(int status) {
        this(status, null);
    }

    public StatusEvent(int status, Object data) {
        this.status = status;
        this.data = data;
    }
}
