package unnamed;

/**
 * Receives a revenue figure of a reporter; results and reports are figures too.
 */
public interface ArpuListener {
    void onArpu(String arpu);

    default void onResult(String result) {
        onArpu(result);
    }

    default void report(String value) {
        onArpu(value);
    }
}
