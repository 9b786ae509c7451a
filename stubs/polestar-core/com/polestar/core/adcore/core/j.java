/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's entry point. It keeps what the app
   hands in (application, configuration i, user id, start source, current activity) and gives it back to the app and the
   SDK's parts. The sign-in services (WeChat, Alipay) are not rebuilt: they answer that no sign-in happened. */
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.polestar.core.adcore.web.CommonWebViewActivity;
import com.polestar.core.base.beans.ali.IAliCallback;
import com.polestar.core.base.beans.wx.IWxCallback;
import com.polestar.core.base.beans.wx.WxLoginResult;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class j {

    /** The app's request to open its own ad launch page. */
    public interface a {
        void a();
    }

    private static Application application;
    private static i config;
    private static boolean restricted;
    private static boolean initialized;
    private static long initTime;
    private static String userId;
    private static String startFrom;
    private static WeakReference<Activity> activity;
    private static final MdidInfo MDID = new MdidInfo();

    /** Whether the SDK runs restricted (before the user's consent). */
    public static void a(Application app, boolean restrictedMode) {
        application = app;
        restricted = restrictedMode;
    }

    /** Pre-initializes with the app's configuration. */
    public static void b(Application app, i sdkConfig) {
        keep(app, sdkConfig);
    }

    /** Initializes with the app's configuration. */
    public static void a(Application app, i sdkConfig) {
        keep(app, sdkConfig);
        if (!initialized) {
            initialized = true;
            initTime = System.currentTimeMillis();
            startDeviceIdentity(app, sdkConfig);
        }
    }

    /** Starts the app's device identity (CDID) manager, unnamed.CdidManager, found by name as the SDK's part it is. */
    private static void startDeviceIdentity(Application app, i sdkConfig) {
        try {
            Class<?> manager = Class.forName("unnamed.CdidManager");
            Object instance = manager.getMethod("getInstance").invoke(null);
            manager.getMethod("init", Application.class, SdkParams.class).invoke(instance, app, sdkConfig);
        } catch (ReflectiveOperationException | LinkageError e) {
            // without the manager the device has no CDID
        }
    }

    private static void keep(Application app, i sdkConfig) {
        application = app;
        config = sdkConfig;
        if (app != null && sdkConfig != null && sdkConfig.versionName == null) {
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                sdkConfig.versionName = info.versionName;
            } catch (Exception e) {
                sdkConfig.versionName = "";
            }
        }
    }

    public static i b() {
        return config;
    }

    public static Application j() {
        return application;
    }

    public static boolean d() {
        return config != null && config.debug;
    }

    public static boolean isRestricted() {
        return restricted;
    }

    /** The SDK's facts for the debug page. */
    public static String d(Context context) {
        return "initialized=" + initialized + ", restricted=" + restricted + ", channel=" + k()
                + ", version=" + (config != null ? config.getVersionName() : null);
    }

    /** When the SDK was started (0 before). */
    public static long S() {
        return initTime;
    }

    public static void i(String id) {
        userId = id;
    }

    public static String i() {
        return userId;
    }

    public static String k() {
        return config != null ? config.channel : null;
    }

    /** Where the SDK's pages were opened from. */
    public static void k(String from) {
        startFrom = from;
    }

    public static MdidInfo w() {
        return MDID;
    }

    /** The activity the SDK shows its ads on. */
    public static void b(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static Activity x() {
        return activity != null ? activity.get() : null;
    }

    /** Signs the user out of the SDK. */
    public static void g(Activity current) {
        userId = null;
    }

    /** Opens an SDK page described by JSON; a page with a "url" opens in the SDK's web page. */
    public static void a(Context context, String pageJson) {
        String url = null;
        try {
            url = new JSONObject(pageJson).optString("url");
        } catch (Exception e) {
            // not JSON: nothing to open
        }
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra(CommonWebViewActivity.KEY_URL, url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** WeChat sign-in: not rebuilt, it answers that no authorisation happened. */
    public static void a(Context context, IWxCallback callback) {
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(new WxLoginResult(-1));
        }
    }

    /** Alipay sign-in: not rebuilt, it answers a failure. */
    public static void a(Activity current, IAliCallback callback) {
        if (callback != null) {
            callback.onLoginFailure("Alipay sign-in is not available");
        }
    }
}
