package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory data of the signed-in user; emptied when new account info arrives.
 */
public final class UserCache {
    private static final UserCache INSTANCE = new UserCache();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private UserCache() {
    }

    public static UserCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
