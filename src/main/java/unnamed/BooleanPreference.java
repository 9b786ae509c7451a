package unnamed;

/**
 * A stored yes/no choice.
 */
public interface BooleanPreference {
    boolean isAgreed();

    boolean setAgreed(boolean agreed);
}
