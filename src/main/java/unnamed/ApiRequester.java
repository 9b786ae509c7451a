/*
 * Sends JSON queries to a server through the Volley request queue inherited from
 * BaseNetController. The caller's query gets extra fields, is compressed and Base64-encoded by
 * encodePayload, and is then placed inside a wrapped info object before being queued. Both send
 * methods build the URL and request the same way. Only sendRequest adds a stored int to the query,
 * and only sendRequestWithTimeout replaces the retry policy. One shared instance is created lazily
 * by getInstance.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.ByteCompressor;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.RequestCall;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ApiRequester extends BaseNetController {
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile ApiRequester instance;

    private ApiRequester() {
        super(AppHelper.getApplication());
    }

    public static ApiRequester getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two racing callers from each creating one.
        if (instance == null) {
            synchronized (ApiRequester.class) {
                if (instance == null) {
                    instance = new ApiRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Mutates the caller's JSONObject by adding a ConfigKeys setting, the device id and the
     * current time in milliseconds. It then serializes, compresses with ByteCompressor and
     * Base64-encodes without line breaks. On any exception it returns the plain JSON text instead,
     * so the receiver may get either form.
     */
    private String encodePayload(JSONObject payload) {
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.settingNN);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiRequestParams.getDeviceId(context));
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] bytes = payload.toString().getBytes();
            byte[] bys = ByteCompressor.compress(bytes, 3);
            // NO_WRAP keeps the encoded payload on a single line, with no newline characters
            // inside the JSON string value.
            return new String(Base64.encode(bys, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return payload.toString();
        }
    }

    /**
     * Writes the AppConfig stored int into the caller's query before encoding, so the query object
     * is changed after the call. The request is queued with the default retry policy, and the
     * returned RequestCall is created from that same request.
     */
    public RequestCall sendRequest(JSONObject query, Response.Listener<JSONObject> callback, Response.ErrorListener errCallback) throws Exception {
        String url = ApiRequestParams.buildUrlWithPath(StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), DebugConfig.getNetMode());
        JSONObject json = ApiRequestParams.buildWrappedInfo(context);
        int versionCode = AppConfig.getInstance().getStoredInt();
        query.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.encodePayload(query));
        ServerJsonRequest request = new ServerJsonRequest(url, ApiRequestParams.wrapJsonResult(json, DebugConfig.getNetMode()), callback, errCallback);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestCall.create(request);
    }

    /**
     * 超时 5 秒且不重试的请求
     */
    public RequestCall sendRequestWithTimeout(JSONObject query, Response.Listener<JSONObject> callback, Response.ErrorListener errCallback) throws Exception {
        // Same flow as sendRequest, except that no stored int is added to the query.
        String url = ApiRequestParams.buildUrlWithPath(StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), DebugConfig.getNetMode());
        JSONObject json = ApiRequestParams.buildWrappedInfo(context);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.encodePayload(query));
        ServerJsonRequest request = new ServerJsonRequest(url, ApiRequestParams.wrapJsonResult(json, DebugConfig.getNetMode()), callback, errCallback);
        request.setUseSecondaryHost(true);
        // The 5000 ms timeout and zero retries give exactly one attempt, so the backoff multiplier
        // never takes effect.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0f));
        requestQueue.add(request);
        return RequestCall.create(request);
    }
}
