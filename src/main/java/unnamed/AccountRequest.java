/*
 * Builds the account-related network requests and puts them on the request queue inherited from
 * BaseNetController. Each request method signs a URL from the host (which depends on debug mode),
 * a decoded path and getPlainUrl(). It starts its body from the shared public parameters, adds its
 * own fields, and wraps the body with wrapJsonResult. It then enqueues a ServerJsonRequest flagged
 * for the secondary host and returns a RequestCall for it. Results reach the caller only through
 * the Volley listeners it passed in.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.RequestCall;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class AccountRequest extends BaseNetController {
    /**
     * Not volatile: every read and write happens under the class lock in getInstance.
     */
    private static AccountRequest instance;

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The static synchronized method and the inner block lock the same class monitor, so the block
     * just re-enters it.
     */
    public static synchronized AccountRequest getInstance() {
        AccountRequest accountRequest;
        synchronized (AccountRequest.class) {
            if (instance == null) {
                instance = new AccountRequest();
            }
            accountRequest = instance;
        }
        return accountRequest;
    }

    protected AccountRequest() {
        // The base class gets the application context; buildWrappedInfo later reads it as
        // this.context.
        super(AppHelper.getApplication());
    }

    /**
     * Declared to throw: a failure while building the signed URL or the JSON reaches the caller
     * before anything is queued. AccountManager catches it and reports onError.
     */
    public RequestCall requestAccountInfo(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestParams.buildSignedQuery(ApiRequestParams.getBaseHost(DebugConfig.isDebugMode()), StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), DebugConfig.isDebugMode());
        JSONObject jsObject = ApiRequestParams.buildWrappedInfo(this.context);
        int oldVersionCode = AppConfig.getInstance().getStoredInt();
        // The stored int is logged before the check, so 0 and negative values are logged too.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oldVersionCode);
        // Only a positive value is sent: 0 or a negative value leaves the field out.
        if (oldVersionCode > 0) {
            jsObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oldVersionCode);
        }
        String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String userId = ProviderRouter.getInstance().getAccountService().getUserId();
        // With org.json, putting a null id removes the key, so a missing user id drops the field
        // instead of sending null.
        jsObject.put(userIdKey, userId);
        jsObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().wasShownBefore());
        JSONObject params = ApiRequestParams.wrapJsonResult(jsObject, DebugConfig.isDebugMode());
        ServerJsonRequest productRequest = new ServerJsonRequest(url, params, listener, errorListener);
        // All three methods set the secondary-host flag the same way.
        productRequest.setUseSecondaryHost(true);
        this.requestQueue.add(productRequest);
        // The returned handle wraps the same request object that is already queued.
        return RequestCall.create(productRequest);
    }

    public RequestCall requestSessionInfo(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestParams.buildSignedQuery(ApiRequestParams.getBaseHost(DebugConfig.isDebugMode()), StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), DebugConfig.isDebugMode());
        JSONObject jsObject = ApiRequestParams.buildWrappedInfo(this.context);
        // Sends only the shared public parameters, with no fields of its own.
        JSONObject params = ApiRequestParams.wrapJsonResult(jsObject, DebugConfig.isDebugMode());
        ServerJsonRequest productRequest = new ServerJsonRequest(url, params, listener, errorListener);
        productRequest.setUseSecondaryHost(true);
        this.requestQueue.add(productRequest);

        return RequestCall.create(productRequest);
    }

    public RequestCall requestByCode(int code, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestParams.buildSignedQuery(ApiRequestParams.getBaseHost(DebugConfig.isDebugMode()), StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), DebugConfig.isDebugMode());
        JSONObject jsObject = ApiRequestParams.buildWrappedInfo(this.context);
        // The code is sent as given, with no range check; 0 and negative values go out too.
        jsObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        JSONObject params = ApiRequestParams.wrapJsonResult(jsObject, DebugConfig.isDebugMode());
        ServerJsonRequest productRequest = new ServerJsonRequest(url, params, listener, errorListener);
        productRequest.setUseSecondaryHost(true);
        this.requestQueue.add(productRequest);

        return RequestCall.create(productRequest);
    }
}
