package unnamed;

import org.json.JSONObject;

/**
 * Takes statistics events and sends what it holds on {@link #flush()}.
 */
public interface StatReceiver {
    void report(String eventName, JSONObject content);

    void flush();
}
