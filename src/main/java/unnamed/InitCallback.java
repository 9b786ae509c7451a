package unnamed;

/**
 * Result of the cdid initialisation.
 */
public interface InitCallback {
    void onResult(boolean success, String cdid);
}
