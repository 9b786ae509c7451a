package unnamed;

/**
 * Schedules an upload of the held statistics; a trigger (e.g. cached rows found) schedules one.
 */
public interface ReportTrigger {
    void schedule(int reason);

    default void trigger(int reason) {
        schedule(reason);
    }
}
