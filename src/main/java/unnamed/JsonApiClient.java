/*
 * Sends HTTP requests for the ad core through a single shared client, building every URL from
 * NetUrls' path, this class's endpoint and a per-call path. fetchJson puts the app version name,
 * the ad channel and an optional parameter into the path, then sends the request. The JSON reply
 * is unwrapped to one nested object before it reaches the caller's listener, and any failure goes
 * to the error listener. reportEvent posts a small JSON event whose outcome is only logged. Each
 * method also times itself and prints the elapsed milliseconds when they pass a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.base.net.BaseNetApi;
import com.polestar.core.base.net.NetRequestBuilder;
import com.polestar.core.base.net.NetUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiClient extends BaseNetApi {

    /**
     * Returns the shared client; the holder idiom defers construction until this first call, and
     * the JVM's class initialization makes that creation happen once even across threads.
     */
    public static JsonApiClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        JsonApiClient instance = JsonApiHolder.instance;
        long l = System.currentTimeMillis() - currentTimeMillis;
        // Prints the elapsed time only when it exceeds this fixed threshold; the same timing check
        // ends every method in the class.
        if (l > 1685342797571L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * This class is not loaded until getInstance reads it, so AdContextHolder must already hold a
     * context by that first call.
     */
    private static class JsonApiHolder {
        private static final JsonApiClient instance = new JsonApiClient();
    }

    protected JsonApiClient() {
        super(AdContextHolder.getContext());
    }

    @Override
    protected String buildUrl(String param) {
        long currentTimeMillis = System.currentTimeMillis();
        // Every URL in this class goes through here, joining NetUrls' path, getEndpoint's value
        // and the caller's path.
        String url = NetUrls.buildUrl(NetUrls.getPath(), getEndpoint(), param);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797571L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    protected String getEndpoint() {
        long currentTimeMillis = System.currentTimeMillis();
        String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797571L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endpoint;
    }

    public void fetchJson(String param, Response.Listener<JSONObject> respListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String channel = AdContextHolder.getChannel();
        // An empty or null channel falls back to the default channel, so the path never carries a
        // blank channel segment.
        if (TextUtils.isEmpty(AdContextHolder.getChannel())) {
            channel = AdContextHolder.getDefaultChannel();

        }
        // The path is built in this order: a decoded prefix, the version name, a decoded
        // separator, the channel, and then, only when param is non-empty, another separator and
        // param; for example, with version 1.2, an empty channel, default channel c0 and a null
        // param, the path ends in 1.2, a separator and c0.
        String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        requestPath += AdContextHolder.getConfig().getVersionName();
        requestPath += StringDecoder.decode(new byte[]{}, new byte[]{});
        requestPath += channel;
        if (!TextUtils.isEmpty(param)) {
            requestPath += StringDecoder.decode(new byte[]{}, new byte[]{});
            requestPath += param;
        }

        ((NetRequestBuilder) NetRequestBuilder.create(AdContextHolder.getContext())
                .setUrl(buildUrl(requestPath))
                .setListener(response -> parseResponse(respListener, errorListener, response))
                .setErrorListener(error -> onFetchError(errorListener, error))
                .build()).execute();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797571L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The success listener receives only the object nested under one decoded key, never the whole
     * response body.
     */
    private static void parseResponse(Response.Listener<JSONObject> respListener, Response.ErrorListener errorListener, String response) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(response)
                    .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject yields null when the key is missing or holds a non-object, so that
            // case becomes an error and each response reaches exactly one of the two listeners.
            if (json != null) {
                respListener.onResponse(json);
            } else {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is also reported through the error listener, so
            // callers never see a JSONException.
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797571L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Network failures are forwarded unchanged, so the same error listener handles both transport
     * and parsing failures.
     */
    private static void onFetchError(Response.ErrorListener errorListener, VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        errorListener.onErrorResponse(e);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797571L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts an event object holding eventId, openid and, only when it is non-empty, eventType;
     * nothing is returned to the caller, and the reply is only logged.
     */
    public void reportEvent(String eventId, String eventType, String openid) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            if (!TextUtils.isEmpty(eventType)) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);

            }
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openid);
            // Method 1 is Volley's POST, so the event object travels as the request body.
            this.getRequestBuilder().setUrl(url)
                    .setRequestBody(eventJson)
                    .setResponseListener(JsonApiClient::onReportSuccess)
                    .setErrorListener(JsonApiClient::onReportError)
                    .setMethod(1)
                    .build()
                    .execute();
        } catch (Exception e) {
            // Any exception raised while building the JSON or the request is printed and
            // swallowed, so reportEvent never throws to its caller.
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797571L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onReportSuccess(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797571L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onReportError(VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        // Appends the Volley error message to the log line; that message is null when the error
        // carries none.
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797571L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
