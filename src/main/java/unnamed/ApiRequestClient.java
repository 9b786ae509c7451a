/*
 * Builds JSON requests for a set of server endpoints and sends them through one shared instance
 * from getInstance. Each request method makes its URL from a decoded path, a base URL and the net
 * mode from DebugConfig. It fills a body, wraps it for that net mode, sets the secondary-host flag
 * and adds the request to the inherited requestQueue. It then returns a RequestCall for that
 * request, and Volley later calls the caller's listener or error listener. postUserInfo,
 * postSigned and postAlipayAuth build on getBaseUrl, while the other six build on getPlainUrl.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.ByteCompressor;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.net.RequestCall;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfoUtils;

import org.json.JSONObject;

public class ApiRequestClient extends BaseNetController {
    /**
     * Marked volatile so that the double-checked locking in getInstance lets other threads see a
     * fully constructed client, not a partly built one.
     */
    private volatile static ApiRequestClient instance;

    /**
     * Private, so getInstance is the only way to get a client; it passes the application object
     * from AppHelper to the base controller.
     */
    private ApiRequestClient() {
        super(AppHelper.getApplication());
    }

    public static ApiRequestClient getInstance() {
        // The outer check avoids taking the lock once the client exists. The inner check stops two
        // threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (ApiRequestClient.class) {
                if (instance == null) {
                    instance = new ApiRequestClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        // Gives the base URL used by the first three request methods. It is decoded again on every
        // call, not cached.
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestCall postUserInfo(ActionCallback actionCallback, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The URL comes from a decoded path joined to getBaseUrl and shaped by the current net
        // mode; the other request methods follow the same pattern.
        String apiUrl = ApiRequestParams.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.getNetMode());
        // The common info object is the base, and seven caller fields are added under decoded
        // keys. A null actionCallback, or a failing put, throws out of the method before anything
        // is queued.
        JSONObject jsonObject = ApiRequestParams.buildWrappedInfo(context);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.userId);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.nickName);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.avatarUrl);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.accessToken);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.unionId);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.gender);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.city);
        // The body is wrapped for the same net mode as the URL, so the two stay consistent for a
        // given mode.
        ServerJsonRequest request = new ServerJsonRequest(apiUrl, ApiRequestParams.wrapJsonResult(jsonObject, DebugConfig.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        // Adding the request to the queue starts it asynchronously, so this method returns before
        // any response arrives.
        requestQueue.add(request);
        return RequestCall.create(request);
    }

    /**
     * 无参数
     */
    public RequestCall postSigned(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Sends only the common info, with no caller data added.
        String apiUrl = ApiRequestParams.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.getNetMode());
        JSONObject jsonObject = ApiRequestParams.buildWrappedInfo(context);
        ServerJsonRequest request = new ServerJsonRequest(apiUrl, ApiRequestParams.wrapJsonResult(jsonObject, DebugConfig.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestCall.create(request);
    }


    public RequestCall postAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String apiUrl = ApiRequestParams.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.getNetMode());
        JSONObject jsonObject = ApiRequestParams.buildWrappedInfo(context);
        // Only the two Alipay identifiers from the bean are added; a null bean throws before the
        // request is built.
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);

        ServerJsonRequest request = new ServerJsonRequest(apiUrl, ApiRequestParams.wrapJsonResult(jsonObject, DebugConfig.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestCall.create(request);
    }

    public RequestCall postOrderInfo(ActionCallback actionCallback, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String path = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        // Unlike the three methods above, this one joins its path to getPlainUrl, not getBaseUrl.
        String apiUrl = ApiRequestParams.buildUrlWithPath(path, getPlainUrl(), DebugConfig.getNetMode());
        JSONObject jsonObject = ApiRequestParams.buildWrappedInfo(context);
        // The access token is the only field taken from actionCallback here.
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.accessToken);
        ServerJsonRequest request = new ServerJsonRequest(apiUrl, ApiRequestParams.wrapJsonResult(jsonObject, DebugConfig.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestCall.create(request);
    }


    /**
     * URL中拼接设备标识的接口，无请求体
     */
    public RequestCall getWithExtras(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception{
        // The device ID is placed between a decoded prefix and a decoded suffix, so it becomes
        // part of the URL path rather than the body.
        String path = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ApiRequestParams.getDeviceId(AppHelper.getApplication()) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String apiUrl = ApiRequestParams.buildUrlWithPath(path, getPlainUrl(), DebugConfig.getNetMode());

        // Passes null as the body, so neither the common info nor any wrapping is sent.
        ServerJsonRequest request = new ServerJsonRequest(apiUrl, null, listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestCall.create(request);
    }

    /**
     * 携带压缩后的设备标识、账号令牌和配置标记
     */
    public RequestCall postPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception{
        String apiUrl = ApiRequestParams.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), DebugConfig.getNetMode());
        JSONObject jsonObject = ApiRequestParams.buildWrappedInfo(context);
        // Any exception from the IMEI lookup, compression, token lookup or a put is caught and
        // printed, and the request is still sent with only the fields added before the failure.
        // For example, if getToken throws, the IMEI field is present but the token and the flag
        // are not.
        try {
            String imei = DeviceInfoUtils.getImei(context);
            // When the IMEI is null or empty the field is left out entirely rather than sent
            // empty.
            if (!TextUtils.isEmpty(imei)) {
                // The IMEI's bytes in the platform default charset are compressed with the
                // argument 3. They are then Base64-encoded with NO_WRAP, so there are no line
                // breaks, and turned into a String using a decoded charset name.
                byte[] compressedImei = ByteCompressor.compress(imei.getBytes(), 3);
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), new String(Base64.encode(compressedImei, Base64.NO_WRAP), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // The token comes from the account service reached through ProviderRouter.
            String token = ProviderRouter.getInstance().getAccountService().getToken();
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            // Adds the boolean from AppConfig.wasShownBefore as is.
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().wasShownBefore());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ServerJsonRequest request = new ServerJsonRequest(apiUrl, ApiRequestParams.wrapJsonResult(jsonObject, DebugConfig.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestCall.create(request);
    }

    /**
     * 普通请求，没有额外填充的信息
     */
    public RequestCall postWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception{
        String apiUrl = ApiRequestParams.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), DebugConfig.getNetMode());
        // Starts from buildWrappedJson with false instead of buildWrappedInfo, so this body has a
        // different base from most other methods.
        JSONObject jsonObject = ApiRequestParams.buildWrappedJson(context, false);
        ServerJsonRequest request = new ServerJsonRequest(apiUrl, ApiRequestParams.wrapJsonResult(jsonObject, DebugConfig.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestCall.create(request);
    }

    /**
     * 普通请求，额外携带字符串
     */
    public RequestCall postWithValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String apiUrl = ApiRequestParams.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), DebugConfig.getNetMode());
        JSONObject jsonObject = ApiRequestParams.buildWrappedInfo(context);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}), value);
        ServerJsonRequest request = new ServerJsonRequest(apiUrl, ApiRequestParams.wrapJsonResult(jsonObject, DebugConfig.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestCall.create(request);
    }

    /**
     * 请求带唯一标识和一个整数
     */
    public RequestCall postWithIntParam(int intValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The unique ID is fetched, or created if absent, before the URL is built; any failure
        // there throws before anything is queued.
        String uniqueId = AppHelper.getOrCreateUniqueId();
        String apiUrl = ApiRequestParams.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                getPlainUrl(), DebugConfig.getNetMode());
        JSONObject jsonObject = ApiRequestParams.buildWrappedJson(context, false);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
        // The integer goes into the body as a JSON number, not as text.
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), intValue);
        ServerJsonRequest request = new ServerJsonRequest(apiUrl, ApiRequestParams.wrapJsonResult(jsonObject, DebugConfig.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestCall.create(request);
    }

}
