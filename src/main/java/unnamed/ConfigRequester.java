/*
 * Sends a bid-style configuration request for one placement and hands the parsed reply to a
 * caller's callback. A single shared instance, created lazily through the holder class on first
 * getInstance, is bound to the context from AdContextHolder. requestConfig fills in one
 * impression, the app description and a device profile with identifiers and their MD5 hashes,
 * serializes it with fastjson and sends it through NetRequest. The success and failure listeners
 * route to handleResponse and handleError, which convert the outcome for the callback.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.NetUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigRequester extends BaseNetController {

    /**
     * The holder class is loaded only on first access, so construction happens once, and class
     * initialization makes the instance visible to all threads.
     */
    public static ConfigRequester getInstance() {
        long x1 = System.currentTimeMillis();
        ConfigRequester configRequester = ConfigRequester.SingletonHolder.instance;
        long x2 = System.currentTimeMillis();
        if((x2 - x1) > 1685342798674L) {
            System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRequester;
    }

    private ConfigRequester() {
        // AdContextHolder must already hold a context when the singleton is first created, since
        // the base controller receives it only here.
        super(AdContextHolder.getContext());

    }

    private static class SingletonHolder {
        private static final ConfigRequester instance = new ConfigRequester();
    }

    /**
     * The callback gets onSuccess with a parsed BidResponse or onFail with the Volley error
     * message. If the body cannot be turned into JSON, neither callback is called.
     */
    public final void requestConfig(String appId, String placementId, String sdkToken, NetCallback<BidResponse> callback) {
        long x1 = System.currentTimeMillis();
        BidRequest bidRequest = new BidRequest();
        BidRequest.Imp imp = new BidRequest.Imp();
        imp.placementId = placementId;
        imp.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        List<BidRequest.Imp> impList;
        (impList = new ArrayList<>()).add(imp);
        bidRequest.impressions = impList;
        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.appVersion = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // orientation, and deviceType below, are fixed codes of 1 whatever the actual screen or
        // device.
        app.orientation = 1;
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The switch narrows by hashCode and then confirms with equals. An operator name matching
        // none of the three cases leaves mccMnc at whatever BidRequest.Device gives it.
        String operator = PhoneUtils.getSimOperatorByMnc();

        switch(operator.hashCode()) {
            case 618558396:
                if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                }
                break;
            case 618596989:
                if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                }
                break;
            case 618663094:
                if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                }
        }

        NetworkUtils.NetworkType networkType;
        // Network types map to numeric codes: Ethernet 101, Wi-Fi 100, and 2G, 3G, 4G to 2, 3 and
        // 4. Any other type, including no connection, becomes 0.
        if ((networkType = NetworkUtils.getNetworkType()) == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }

        // Each identifier is stored both raw and as an MD5 hash of that same raw value, so every
        // pair comes from one read.
        device.imei = DeviceInfo.getImei(AdContextHolder.getContext());
        device.imeiMd5 = HashUtils.md5(device.imei);
        device.oaid = AdContextHolder.getSdkParams().getOaid();
        device.oaidMd5 = HashUtils.md5(device.oaid);
        device.dpid = DeviceInfo.getUniqueId(AdContextHolder.getContext());
        device.dpidMd5 = HashUtils.md5(device.dpid);
        // screenWidth uses getScreenWidth while width above uses getAppScreenWidth, so the two
        // width fields can differ.
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest.device = device;
        bidRequest.sdkToken = sdkToken;
        String url = NetUrlUtils.buildUrl(NetUrlUtils.getBaseHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // The request object is serialized with fastjson and reparsed into an org.json
            // JSONObject, the type passed to json(); method code 1 selects the HTTP method.
            JSONObject body = new JSONObject(JSON.toJSONString(bidRequest));
            ((NetRequest) NetRequest.requestBuilder(context).url(url).json(body).method(1)
                    .success((Response.Listener<JSONObject>) response -> handleResponse(callback, response))
                    .fail((Response.ErrorListener) error -> handleError(callback, error)).build()).request();
        } catch (JSONException e) {
            // the request is not sent when its body cannot be built
        }
            // This method's elapsed time is printed only above the threshold.
            long x2 = System.currentTimeMillis();
            if((x2 - x1) > 1685342798674L) {
                System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Converts the raw JSON reply into a BidResponse with fastjson. If parsing throws, the
     * exception leaves the listener and onSuccess is not called.
     */
    private static void handleResponse(NetCallback callback, JSONObject response) {
        long x1 = System.currentTimeMillis();
        callback.onSuccess(JSON.parseObject(response.toString(), BidResponse.class));
        long x2 = System.currentTimeMillis();
        if((x2 - x1) > 1685342798674L) {
            System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void handleError(NetCallback callback, VolleyError error) {
        long x1 = System.currentTimeMillis();
        // Only the message string reaches the callback; the rest of the VolleyError is dropped.
        // Throwable.getMessage can return null.
        callback.onFail(error.getMessage());
        long x2 = System.currentTimeMillis();
        if((x2 - x1) > 1685342798674L) {
            System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBaseUrl() {
        long x1 = System.currentTimeMillis();
        long x2 = System.currentTimeMillis();
        if((x2 - x1) > 1685342798674L) {
            System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
