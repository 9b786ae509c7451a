/*
 * Sets up an analytics SDK and sends it events and user-profile data. initSensors picks a server
 * URL from the base host and product id, configures and starts the SDK, registers properties sent
 * with every event, then reports the device profile and fires the install event. Profile writes go
 * through uploadProfile, which stamps the current time and chooses write-once or overwrite. The
 * other methods reach the SDK through SensorsDataAPI.sharedInstance(), the SDK that initSensors
 * starts.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppPackageUtils;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugConfig;
import unnamed.ChannelUtil;
import unnamed.ConfigKeys;
import unnamed.ProviderRouter;

import wendu.dsbridge.DWebView;

public class SensorsTracker {
    public static final String decodedLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void initSensors(Application application) {
        SAConfigOptions options;
        String serverUrl;
        // 神策分析初始化
        String sa = ApiRequestParams.getBaseHost(DebugConfig.isDebug());
        // Any base host other than RELEASE_ENV gets the first URL; a release host gets the second
        // URL when isTestChannel matches the product id, else the third.
        if (!ConfigKeys.RELEASE_ENV.equals(sa)) {
            serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isTestChannel()) {
            serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        options = new SAConfigOptions(serverUrl);
        // 3 = app start | app end
        options.setAutoTrackEventType(3);
        // SDK logging follows the same debug flag that chose the base host.
        options.enableLog(DebugConfig.isDebug());
        // While isDismissed is false, the SDK is still started below, but with data collection
        // disabled.
        if (!AppConfig.getInstance().isDismissed()) {
            options.disableDataCollect();
        }
        // Starting must come before the sharedInstance calls that follow, since they act on the
        // started SDK.
        SensorsDataAPI.startWithConfigOptions(application, options);
        // Registered super properties are merged into every later tracked event; any exception
        // while building them skips registering the whole set.
        try {
            JSONObject properties = new JSONObject();
            String keyProductId = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keyProductId, ConfigKeys.PRODUCT_ID);
            String keyChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keyChannel, ChannelUtil.getChannel(application));
            String keyVcode = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keyVcode, AppPackageUtils.getVersionCode(application, application.getPackageName()));
            String keyAppTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keyAppTag, ConfigKeys.APP_TAG);
            String keyOsVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keyOsVersion, Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception ignored) {

        }
        // Runs after the SDK has started so that the profile and install calls reach it.
        reportDeviceInfo(application);
        //触发安装日志
        trackInstallation2();
    }

    /**
     * Compiled string switch: true when the product id matches either of two encoded ids.
     */
    private static boolean isTestChannel() {
        String productId = ConfigKeys.PRODUCT_ID;
        int hashCode = productId.hashCode();
        int index;
        // The hash check comes first and equals then confirms, so an id that only collides on hash
        // still gives -1.
        if (hashCode != 1597327688) {
            if (hashCode == 1597329609
                    && productId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 1;
            } else {
                index = -1;
            }
        } else if (productId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            index = 0;
        } else {
            index = -1;
        }
        // Index 0 or 1 means one of the two ids matched; -1 means neither did.
        return index == 0 || index == 1;
    }

    public static void reportDeviceInfo(Context context) {
        // The account id falls back to the channel when it is null or empty, so the secondary id
        // is never left blank.
        String accountId = ProviderRouter.getInstance().getAccountService().getAccountId();
        String defDistinctId = ChannelUtil.getChannel(context);
        if (TextUtils.isEmpty(accountId)) {
            accountId = defDistinctId;
        }
        // This block uses the write-once path, so a later call will not replace a product id, tag,
        // channel or account id that is already stored.
        try {
            JSONObject properties = new JSONObject();
            String keyProductId = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keyProductId, ConfigKeys.PRODUCT_ID);
            String keyProductTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keyProductTag, ConfigKeys.PRODUCT_TAG);
            String keyChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keyChannel, defDistinctId);
            String keySecondaryId = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keySecondaryId, accountId);
            uploadProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This separate block overwrites, so version code and the support flag refresh on every
        // call; a JSONException in the first block does not stop it.
        try {
            JSONObject properties = new JSONObject();
            String keyVcode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keyVcode2, AppPackageUtils.getVersionCode(context, context.getPackageName()));
            String keySupported = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keySupported, DeviceSupport.isSupported());
            uploadProfile(properties, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);

        // The debug log only mirrors the event locally; the SDK call above runs in every build.
        if (DebugConfig.isDebug()) {
            try {
                JSONObject log = new JSONObject();
                String keyEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                log.put(keyEventName, event);
                String keyProperties = StringDecoder.decode(new byte[]{}, new byte[]{});
                log.put(keyProperties, properties);
                String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.debug(prefix, JsonUtils.formatJson(log.toString()));
            } catch (JSONException ignored) {

            }
        }
    }

    public static void setProfileValue(String value) {
        try {
            JSONObject properties = new JSONObject();
            String keyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            properties.put(keyValue, value);
            // Sent write-once, so after the first call later values are not meant to replace the
            // stored one.
            uploadProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 安装日志
     */
    public static void trackInstallation2() {
        // The SDK's installation tracking is given this event name; initSensors calls it on every
        // start.
        String eventNameInstall = StringDecoder.decode(new byte[]{}, new byte[]{});
        SensorsDataAPI.sharedInstance().trackInstallation(eventNameInstall);
    }


    public static void enableWebViewTracking(DWebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView,true, true);
        }
    }

    /**
     * 设置用户属性
     */
    public static void uploadProfile(JSONObject profile, boolean setOnce) {
        // A null profile returns without any SDK call.
        if (profile == null) {
            return;
        }

        try {
            String keyCurrentTime = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The time key is added to the caller's own object before upload; with setOnce the
            // first recorded time is the one meant to be kept.
            profile.put(keyCurrentTime, DateUtils.getNowDateAlt());
            if (setOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(profile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void noop() {

    }
}
