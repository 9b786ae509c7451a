package unnamed;

/**
 * Debug log line, printed through {@link AppLogger}.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void print(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }
}
