/*
 * Sends statistics events as JSON to the statistics service through the BaseNetController request
 * builder. getInstance creates the single instance lazily with double-checked locking, and the
 * constructor binds it to the ad core's application. upload resolves the URL from two decoded
 * parts and passes the success and error listeners through unchanged.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.base.net.BaseNetController;

import org.json.JSONObject;

/** Uploads the ad SDK's third-party statistics events (AdStatistics) to the statistics service; the answer carries the stats id. */
public class StatisticsNetController extends BaseNetController {
    /**
     * volatile makes the fully constructed instance visible to threads that skip the synchronized
     * block.
     */
    private volatile static StatisticsNetController instance;

    public static StatisticsNetController getInstance() {
        if (instance == null) {
            synchronized (StatisticsNetController.class) {
                if (instance == null) {
                    instance = new StatisticsNetController();
                }
            }
        }
        return instance;
    }

    private StatisticsNetController() {
        super(AdContextHolder.getApplication());
    }

    @Override
    protected String getServiceName() {
        // The service name the base controller uses for this controller's requests.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void upload(JSONObject event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Method code 1 is passed to the request builder as given, with the event as the JSON
        // body.
        requestBuilder().url(url).json(event).success(listener).fail(errorListener).method(1).build().request();
    }
}
