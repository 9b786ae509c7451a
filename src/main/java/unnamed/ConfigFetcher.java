/*
 * Sends two kinds of requests through a shared VipGiftRequest client and reports each request's
 * progress as EventBus events. One instance per process is created lazily by getInstance and keeps
 * the application context. fetchConfig posts StatusEvent 0 before sending, then 1 on success or 2
 * on failure. loadData posts DataEvent 10 before sending, then 12 on success, or reports the error
 * and posts 11 on failure. Neither path reads the response body; subscribers learn only the
 * outcome.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.ErrorReporter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ConfigFetcher {

    private Context context;
    private int retryLimit;
    private int retryCount;
    private long lastRequestTime;
    private static final int REFRESH_INTERVAL_MS = 10 * 60 * 1000;
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully constructed object
     * published by another thread.
     */
    private static volatile ConfigFetcher instance;
    private final VipGiftRequest networkClient;

    private ConfigFetcher(Context appContext) {
        // Only the application context is kept, so the long-lived singleton does not hold on to
        // the caller's Activity or Service.
        this.context = appContext.getApplicationContext();
        this.networkClient = new VipGiftRequest(this.context);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and appContext is
     * used only by the call that creates the instance.
     */
    public static ConfigFetcher getInstance(Context appContext) {
        long l_bsi = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ConfigFetcher.class) {
                if (instance == null) {
                    instance = new ConfigFetcher(appContext);
                }
            }
        }
        ConfigFetcher result = instance;
        // A line is printed to standard output only when the elapsed time passes the fixed
        // threshold; the returned value does not depend on this check.
        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797856L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns as soon as the request is queued; the outcome arrives later through the listeners as
     * a StatusEvent.
     */
    public void fetchConfig(String fetchKey) {
        long l_bsi = System.currentTimeMillis();
        StatusEvent statusEvent = new StatusEvent(0);
        // Posted before the request is sent, so subscribers always see the start event before the
        // success or failure event.
        EventBus.getDefault().post(statusEvent);

        // Raw listener type, so the success callback casts the response to JSONObject; any other
        // response type throws ClassCastException.
        Response.Listener successListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                long l_bsi = System.currentTimeMillis();
                handleSuccess((JSONObject) response);
                long l_asi = System.currentTimeMillis() - l_bsi;
                if(l_asi > 1685342797856L){
                    System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The JSON argument is not read; success posts status 1 with a null payload.
            public void handleSuccess(JSONObject configJson) {
                long l_bsi = System.currentTimeMillis();
                StatusEvent statusEvent = new StatusEvent(1, null);
                EventBus.getDefault().post(statusEvent);
                long l_asi = System.currentTimeMillis() - l_bsi;
                if(l_asi > 1685342797856L){
                    System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long l_bsi = System.currentTimeMillis();
                // Any Volley failure, including a timeout or an error status, maps to the same
                // status 2 with no detail.
                StatusEvent statusEvent = new StatusEvent(2);
                EventBus.getDefault().post(statusEvent);
                long l_asi = System.currentTimeMillis() - l_bsi;
                if(l_asi > 1685342797856L){
                    System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        networkClient.postKeyValue(fetchKey, successListener, errorListener);
        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797856L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors fetchConfig with DataEvent codes: 10 before sending, 12 on success, 11 on failure.
     */
    public void loadData(long timestamp, int appId, int channelId) {
        long l_bsi = System.currentTimeMillis();

        DataEvent dataEvent = new DataEvent(10);
        EventBus.getDefault().post(dataEvent);

        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
        };

        // Captured so the anonymous error listener can call the private instance method
        // handleError.
        ConfigFetcher thisFetcher = this;

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                thisFetcher.handleError(volleyError);
            }
        };

        networkClient.postTimedRecord(timestamp, appId, channelId, successListener, errorListener);
        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797856L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static because it needs no instance state; the response body is ignored.
     */
    private static void handleResponse(JSONObject response) {
        long l_bsi = System.currentTimeMillis();
        DataEvent dataEvent = new DataEvent(12);
        EventBus.getDefault().post(dataEvent);
        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797856L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleError(VolleyError volleyError) {
        long l_bsi = System.currentTimeMillis();
        // The error is passed to the reporter before the failure event is posted, so reporting
        // happens first even if a subscriber throws.
        ErrorReporter.report(context, volleyError);
        DataEvent dataEvent = new DataEvent(11);
        EventBus.getDefault().post(dataEvent);
        long l_asi = System.currentTimeMillis() - l_bsi;
        if(l_asi > 1685342797856L){
            System.out.println(l_asi+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
