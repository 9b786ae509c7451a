package unnamed;

/**
 * Receives an int (the remaining count of a countdown).
 */
public interface IntCallback {
    void accept(int value);
}
