/*
 * An event that carries only an int type code, set once at construction.
 */
package unnamed;

/**
 * EventBus event.
 */
public class DataEvent {
    public final int type;

    public DataEvent(int type) {
        this.type = type;
    }
}
