package unnamed;

import android.content.Context;

import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/** Test helper: the statistics class an app registers with the ad SDK; notes each event it is handed. */
public class RecordingStatistics implements IThirdPartyStatistics {

    static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    static final List<JSONObject> PROPERTIES = new CopyOnWriteArrayList<>();

    @Override
    public void execUpload(Context context, String event, JSONObject properties) {
        PROPERTIES.add(properties);
        EVENTS.add(event);
    }
}
