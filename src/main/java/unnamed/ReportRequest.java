/*
 * Network controller for remote reports, built on BaseNetController. It gives the base class its
 * service name and can post a JSON body to a URL built by getUrl, reporting results through Volley
 * success and error listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.BaseNetController;

import org.json.JSONObject;

public class ReportRequest extends BaseNetController {

    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected ReportRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        long m = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected void postJson(JSONObject requestJson, Response.Listener<JSONObject> listener, Response.ErrorListener listener1) {
        long m = System.currentTimeMillis();
        try {
            // The URL is assembled by the base class's getUrl from two fixed path parts.
            String adUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method code 1 is the value Volley uses for POST. The listeners are passed through
            // unchanged, and request() sends the built request.
            requestBuilder().url(adUrl).json(requestJson).success(listener).fail(listener1).method(1).build().request();
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Called by AdEventReporter.reportRemote with its logging callbacks.
     */
    protected void sendRequest(int eventCode, String adTag, String eventId, String pctDay, String pctHour, Response.Listener<JSONObject> listener, Response.ErrorListener listener1) {
        long m = System.currentTimeMillis();
        try {
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
