package unnamed;

/**
 * Holds the SDK log hook registered at start.
 */
public final class SdkRegistry {
    private static volatile SdkListener sListener;

    private SdkRegistry() {
    }

    public static void init(SdkListener listener) {
        sListener = listener;
    }
}
