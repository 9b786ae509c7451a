/*
 * Builds request URLs and the JSON parameter body for the app's network calls. URL builders pick a
 * host, then append decoded query fragments with a switch value, a channel flag derived from
 * secure, a literal 0 and the current time. The host is a dynamic host from NetworkManager when
 * secure is set and that host is non-empty, and a configured default otherwise. buildDeviceInfo
 * gathers device, app, build and account fields into a JSONObject and ends with an MD5 signature
 * over the client ID, optionally the device ID, and the same timestamp written into the body.
 * Wrapper methods nest a result or device-info object under a decoded key, and every method is
 * static with no state of its own.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.base.orderjson.OrderedJsonObject;
import com.syvetor.base.utils.AppPackageUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.MdidInfo;
import com.polestar.core.adcore.core.j;
import com.polestar.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugConfig;
import unnamed.ChannelUtil;
import unnamed.ConfigKeys;
import unnamed.DeviceInfo;
import unnamed.ProviderRouter;
import unnamed.ResourceHelper;

public class ApiRequestParams {

    /**
     * Resolves the host with getBaseHost, so a non-empty dynamic host is used only when secure is
     * true.
     */
    public static String buildHostUrl(int swVal, String path, boolean secure) {
        String host = getBaseHost(secure);
        return buildSignedUrl(swVal, path, host, secure);
    }

    /**
     * Same URL shape as buildHostUrl, but on the host chosen by getMirrorHost.
     */
    public static String buildAltHostUrl(int swVal, String path, boolean secure) {
        String host = getMirrorHost(secure);
        return buildSignedUrl(swVal, path, host, secure);
    }

    /**
     * getConfigHost ignores secure when choosing the host, but secure still sets the channel flag
     * in the query.
     */
    public static String buildDefaultUrl(int swVal, String path, boolean secure) {
        String host = getConfigHost(secure);
        return buildSignedUrl(swVal, path, host, secure);
    }

    /**
     * Joins host, path and decoded fragments holding swVal, a channel flag, a literal 0 and the
     * epoch millis; for example secure=true with swVal=3 inserts 3, then 0, then 0, then the time.
     * Path is appended as given, and the trailing millis make each call's URL differ.
     */
    public static String buildSignedUrl(int swVal, String path, String host, boolean secure) {
        // secure maps to 0 and non-secure to 1.
        int channel = secure ? 0 : 1;
        return host + path +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + swVal +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + channel +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + 0 +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                System.currentTimeMillis();
    }

    /**
     * extra is placed between host and path by buildSignedQuery, not after the path.
     */
    public static String buildUrlWithPath(String path, String extra, boolean secure) {
        String host = getBaseHost(secure);
        return buildSignedQuery(host, path, extra, secure);
    }

    /**
     * Unlike buildSignedUrl there is no switch value: host, extra and path are joined first,
     * followed only by the channel flag, 0 and the time.
     */
    public static String buildSignedQuery(String host, String path, String extra, boolean secure) {
        int channel = secure ? 0 : 1;
        return host + extra + path +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + channel +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + 0 +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * The dynamic host is read only when secure is true, and isEmpty is called on it directly, so
     * it must be non-null; an empty value falls back to ConfigKeys.DEFAULT_HOST.
     */
    public static String getBaseHost(boolean secure) {
        if (secure) {
            String dynamic = NetworkManager.getInstance().getDynamicHost();
            if (!dynamic.isEmpty()) {
                return dynamic;
            }
        }
        return ConfigKeys.DEFAULT_HOST;
    }

    /**
     * Maps the dynamic host to a fixed mirror by testing decoded substrings in order, and the
     * first match wins; no match, an empty dynamic host or secure=false all yield
     * ConfigKeys.DEFAULT_MIRROR_HOST.
     */
    public static String getMirrorHost(boolean secure) {
        if (secure) {
            String dynamic = NetworkManager.getInstance().getDynamicHost();
            if (!dynamic.isEmpty()) {
                if (dynamic.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (dynamic.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (dynamic.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return ConfigKeys.DEFAULT_MIRROR_HOST;
    }

    public static String getFallbackHost(boolean secure) {
        if (secure) {
            String dynamic = NetworkManager.getInstance().getDynamicHost();
            String fallback = StringDecoder.decode(new byte[]{}, new byte[]{});
            // When the dynamic host equals the first decoded value it is swapped for a second
            // decoded value, which then goes through the same non-empty check.
            if (fallback.equals(dynamic)) {
                dynamic = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!dynamic.isEmpty()) {
                return dynamic;
            }
        }
        return ConfigKeys.DEFAULT_HOST;
    }

    public static String getConfigHost(boolean secure) {
        // Returns one decoded host whatever secure is.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String appendBaseHost(String endpoint, boolean secure) {
        // Plain concatenation, with no query fragments and no timestamp.
        return getBaseHost(secure) + endpoint;
    }

    public static String getLoginToken() {
        IAccountService accountService = ProviderRouter.getInstance().getAccountService();

        // Yields null when ProviderRouter has no account service.
        if (accountService != null)
            return accountService.getToken();
        return null;
    }

    public static String getSecondaryToken(Context context) {
        IAccountService accountService = ProviderRouter.getInstance().getAccountService();

        return null;
    }

    public static String getTertiaryToken(Context context) {
        IAccountService accountService = ProviderRouter.getInstance().getAccountService();

        return null;
    }

    public static org.json.JSONObject toJsonParams(Context context) {
        // Passes false, which buildJsonParams forwards as withDeviceId.
        return buildJsonParams(context, false);
    }

    public static org.json.JSONObject buildJsonParams(Context context, boolean isApi) {
        // Forwards its flag as withDeviceId and always passes true as isApi, so this body always
        // carries the encrypted device ID and signs the device ID; the plain device ID is added
        // only when the flag is true.
        return buildDeviceInfo(context, isApi, true);
    }


    public static JSONObject buildDeviceInfo(Context context, boolean withDeviceId, boolean isApi) {
        JSONObject jsonObject = new JSONObject();

        // A null context yields an empty object. A JSONException from any put stops filling the
        // body and skips the signature, but the partly filled object is still returned.
        if (context != null) {
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getSwitchValue());

                // The plain device ID is sent only when both flags are set.
                if (withDeviceId && isApi) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }

                if (isApi) {
                    // Encrypted device ID
                    try {
                        String deviceId = AESUtils.encrypt(getDeviceId(context));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                    } catch (Exception e) {
                        // If AES encryption throws, the same key receives the plain device ID
                        // instead, so that field is present whenever isApi is true.
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                    }
                }

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPackageUtils.getVersionCode(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPackageUtils.getVersionName(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtil.getChannel(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.PRODUCT_ID);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getInvalidCode(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getInvalidCode(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getInvalidCode(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getInvalidCode(context));

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CLIENT_ID);

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.HARDWARE);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.DISPLAY);

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(context));

                // Each token getter runs twice, once for the test and once for the value, and a
                // null result leaves its key out.
                if (getTertiaryToken(context) != null)
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTertiaryToken(context));
                if (getSecondaryToken(context) != null)
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryToken(context));

                // Stored without a null check; org.json's put with a null value removes the key,
                // so no login entry appears when there is no account service.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLoginToken());

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getSubscriberId2(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isDevelopmentSettingsEnabled(context));

                MdidInfo mdidInfo = j.w();
                // OAID and CDID are added only when the MdidInfo and each value are non-null.
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null)
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getOaid());
                    if (mdidInfo.getCdid() != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }
                }

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ResourceHelper.getInstance().resolve(AppHelper.getApplication().getResources()));

                //签名算法
                long timestamp = System.currentTimeMillis();
                // The clock is read once so the body field and the signed string hold the same
                // value; a second read could differ and the signature would no longer match the
                // body.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

                // The signed string places decoded separators around CLIENT_ID, the device ID
                // (only when isApi), the timestamp and two trailing decoded parts; its MD5 is
                // stored lower-cased.
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(ConfigKeys.CLIENT_ID);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isApi) {
                    sb.append(getDeviceId(context));
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(timestamp);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String signatureHash = HashUtils.md5(sb.toString());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signatureHash.toLowerCase());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return jsonObject;
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;

        // In test mode a non-empty value stored in PropertiesStore under a decoded key overrides
        // the Android ID; a null or empty stored value falls through to the Android ID.
        if (DebugConfig.isTestMode()) {
            deviceId = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(deviceId))
                return deviceId;
        }
        deviceId = DeviceInfoUtils.getAndroidId(context);
        return deviceId;
    }

    /**
     * Puts a 0 field, a flag that is 0 when b is true and 1 otherwise, and the input under a
     * decoded key; if any put throws, the unwrapped input is returned instead.
     */
    public static org.json.JSONObject wrapJsonResult(org.json.JSONObject jsonObject, boolean b) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), b ? 0 : 1);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            object = jsonObject;
        }
        return object;
    }

    /**
     * Same envelope and fallback as wrapJsonResult, built as an OrderedJsonObject.
     */
    public static OrderedJsonObject wrapOrderedResult(OrderedJsonObject ordered, boolean b) {
        OrderedJsonObject object = new OrderedJsonObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), b ? 0 : 1);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ordered);
        } catch (Exception e) {
            e.printStackTrace();
            object = ordered;
        }
        return object;
    }

    public static org.json.JSONObject buildWrappedInfo(Context context) {
        // Passes true as withDeviceId.
        return buildWrappedJson(context, true);
    }

    /**
     * Nests buildDeviceInfo under one decoded key, passing false as its withDeviceId and this
     * method's flag as its isApi, so the plain device ID is never included here. On JSONException
     * the empty outer object is returned.
     */
    public static org.json.JSONObject buildWrappedJson(Context context, boolean withDeviceId) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    buildDeviceInfo(context, false, withDeviceId));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static String buildTimedUrl(int swVal, String path) {
        // Host choice follows test mode rather than a caller flag, and no channel flag or 0 is
        // appended, only swVal and the time between decoded fragments.
        String host = getBaseHost(DebugConfig.isTestMode());
        return host + path
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + swVal
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    public static String appendTimestamp(String url) {
        // Adds a decoded separator and the current millis only when the URL lacks a decoded
        // marker, so repeated calls do not stack timestamps; a null URL is returned unchanged.
        if (url != null && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return url + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return url;
    }

    public static boolean isStagingHost() {
        // Each host check compares getBaseHost under test mode with one decoded host; outside test
        // mode the compared host is always ConfigKeys.DEFAULT_HOST.
        String host = getBaseHost(DebugConfig.isTestMode());
        return host.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isReleaseHost() {
        String host = getBaseHost(DebugConfig.isTestMode());
        return host.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isPreviewHost() {
        String host = getBaseHost(DebugConfig.isTestMode());
        return host.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getInvalidCode(Context context) {
        return -1;
    }

    public static int getSwitchValue() {
        // In test mode the stored code from AppConfig replaces ConfigKeys.settingA;
        // buildDeviceInfo writes this value into every body.
        if (DebugConfig.isTestMode()) {
            return AppConfig.getInstance().getStoredCode();
        }
        return ConfigKeys.settingA;
    }
}
