package unnamed;

import org.json.JSONObject;

/**
 * Where a batch of statistics goes: uploads one payload.
 */
public interface ReportConfig {
    void upload(JSONObject payload);
}
