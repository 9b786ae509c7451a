package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.ByteCompressor;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.NetRequest;
import com.syvetor.business.net.NetUtils;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfoUtils;

import org.json.JSONObject;

public class ApiRequestClient extends BaseNetController {
    private volatile static ApiRequestClient instance;

    private ApiRequestClient() {
        super(AppHelper.getApplication());
    }

    public static ApiRequestClient getInstance() {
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
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestHandle postUserInfo(ActionCallback actionCallback, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String apiUrl = NetUtils.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppConfig2.getNetMode());
        JSONObject jsonObject = NetUtils.buildWrappedInfo(context);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.userId);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.nickName);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.avatarUrl);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.accessToken);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.unionId);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.gender);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.city);
        NetRequest request = new NetRequest(apiUrl, NetUtils.wrapJsonResult(jsonObject, AppConfig2.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 无参数
     */
    public RequestHandle postSigned(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String apiUrl = NetUtils.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppConfig2.getNetMode());
        JSONObject jsonObject = NetUtils.buildWrappedInfo(context);
        NetRequest request = new NetRequest(apiUrl, NetUtils.wrapJsonResult(jsonObject, AppConfig2.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }


    public RequestHandle postAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String apiUrl = NetUtils.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppConfig2.getNetMode());
        JSONObject jsonObject = NetUtils.buildWrappedInfo(context);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);

        NetRequest request = new NetRequest(apiUrl, NetUtils.wrapJsonResult(jsonObject, AppConfig2.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    public RequestHandle postOrderInfo(ActionCallback actionCallback, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String path = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String apiUrl = NetUtils.buildUrlWithPath(path, getPlainUrl(), AppConfig2.getNetMode());
        JSONObject jsonObject = NetUtils.buildWrappedInfo(context);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionCallback.accessToken);
        NetRequest request = new NetRequest(apiUrl, NetUtils.wrapJsonResult(jsonObject, AppConfig2.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }


    /**
     * URL中拼接设备标识的接口，无请求体
     */
    public RequestHandle getWithExtras(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception{
        String path = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + NetUtils.getDeviceId(AppHelper.getApplication()) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String apiUrl = NetUtils.buildUrlWithPath(path, getPlainUrl(), AppConfig2.getNetMode());

        NetRequest request = new NetRequest(apiUrl, null, listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 携带压缩后的设备标识、账号令牌和配置标记
     */
    public RequestHandle postPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception{
        String apiUrl = NetUtils.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), AppConfig2.getNetMode());
        JSONObject jsonObject = NetUtils.buildWrappedInfo(context);
        try {
            String imei = DeviceInfoUtils.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                byte[] compressedImei = ByteCompressor.compress(imei.getBytes(), 3);
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), new String(Base64.encode(compressedImei, Base64.NO_WRAP), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String token = ProviderRouter.getInstance().getAccountService().getToken();
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().wasShownBefore());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        NetRequest request = new NetRequest(apiUrl, NetUtils.wrapJsonResult(jsonObject, AppConfig2.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 普通请求，没有额外填充的信息
     */
    public RequestHandle postWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception{
        String apiUrl = NetUtils.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), AppConfig2.getNetMode());
        JSONObject jsonObject = NetUtils.buildWrappedJson(context, false);
        NetRequest request = new NetRequest(apiUrl, NetUtils.wrapJsonResult(jsonObject, AppConfig2.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 普通请求，额外携带字符串
     */
    public RequestHandle postWithValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String apiUrl = NetUtils.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getPlainUrl(), AppConfig2.getNetMode());
        JSONObject jsonObject = NetUtils.buildWrappedInfo(context);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}), value);
        NetRequest request = new NetRequest(apiUrl, NetUtils.wrapJsonResult(jsonObject, AppConfig2.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 请求带唯一标识和一个整数
     */
    public RequestHandle postWithIntParam(int intValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String uniqueId = AppHelper.getOrCreateUniqueId();
        String apiUrl = NetUtils.buildUrlWithPath(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                getPlainUrl(), AppConfig2.getNetMode());
        JSONObject jsonObject = NetUtils.buildWrappedJson(context, false);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), intValue);
        NetRequest request = new NetRequest(apiUrl, NetUtils.wrapJsonResult(jsonObject, AppConfig2.getNetMode()), listener, errorListener);
        request.setUseSecondaryHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

}
