/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's application context and parameters,
   its privacy agreement dialog and its device activation. The activation service is a server (like a sign-in) and is not
   rebuilt: it answers through com.polestar.core.deviceActivate.b's local activation. */
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.polestar.core.deviceActivate.DeviceActivateBean;
import com.polestar.core.deviceActivate.PrejudgeNatureBean;
import com.polestar.core.privacyAgreement.PrivacyAgreementCallback;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AdContextHolder {

    /** The answer of device activation. */
    public interface DeviceActivateCallback {
        void onResult(DeviceActivateBean bean);
    }

    /** onAction types: the dialog was shown, the user agreed, the user disagreed. */
    public static final int ACTION_SHOW = 0;
    public static final int ACTION_AGREE = 1;
    public static final int ACTION_DISAGREE = 2;

    private static final String PREFS = "polestar_sdk_privacy";
    private static final String KEY_AGREED = "agreed";

    private static String launchTag;
    private static String extraValue;

    public static Application getApplication() {
        return j.j();
    }

    public static Context getContext() {
        return j.j();
    }

    public static Context getAppContext() {
        return j.j();
    }

    public static Context get() {
        return j.j();
    }

    public static SdkParams getParams() {
        return j.b();
    }

    public static SdkParams getConfig() {
        return j.b();
    }

    public static SdkParams getSdkParams() {
        return j.b();
    }

    public static SdkParams getInstance() {
        return j.b();
    }

    public static boolean isDebug() {
        return j.d();
    }

    public static String getChannel() {
        return j.k();
    }

    public static String getDefaultChannel() {
        return j.k();
    }

    public static String getProductId() {
        return j.b() != null ? j.b().productId : null;
    }

    /** The prefix of the SDK's lines in shared debug files. */
    public static String getPrefix() {
        return "polestar_sdk:";
    }

    /** Starts the SDK's session for a user. */
    public static void init(String userId) {
        j.i(userId);
    }

    public static void setLaunchTag(String tag) {
        launchTag = tag;
    }

    public static void setExtraValue(String value) {
        extraValue = value;
    }

    /** Asks for the privacy agreement once: agreed before, the callback hears onAgree at once. */
    public static void checkPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            callback.onAgree();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy agreement")
                .setMessage("Please read and agree to the user agreement and privacy policy to go on.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAction(ACTION_AGREE);
                    callback.onAgree();
                })
                .setNegativeButton("Disagree", (dialog, which) -> {
                    callback.onAction(ACTION_DISAGREE);
                    activity.finish();
                })
                .show();
        callback.onAction(ACTION_SHOW);
    }

    /** Activates the device (activityType 1: with phone state, 2: without) off the main thread; the app's nature prejudge
        callback (i.a(Object)) has the last word on whether the install is organic; the callback hears the answer on the
        main thread. */
    public static void deviceActivate(int activityType, DeviceActivateCallback callback) {
        new Thread(() -> {
            DeviceActivateBean bean = com.polestar.core.deviceActivate.b.a().activate(activityType, j.k());
            Object checker = j.b() != null ? j.b().getNatureCallback() : null;
            if (checker != null) {
                bean.isNatureChannel = prejudgeNature(checker, bean.isNatureChannel);
            }
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(bean));
            }
        }, "device-activate").start();
    }

    /** Asks the app's checker judgeNature(PrejudgeNatureBean, result): its result's one boolean answer is kept. */
    static boolean prejudgeNature(Object checker, boolean guess) {
        boolean[] answer = {guess};
        for (Method method : checker.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals("judgeNature") || types.length != 2 || types[0] != PrejudgeNatureBean.class
                    || !types[1].isInterface()) {
                continue;
            }
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.isNatureChannel = guess;
            Object result = Proxy.newProxyInstance(types[1].getClassLoader(), new Class<?>[]{types[1]}, (proxy, called, args) -> {
                if (args != null && args.length == 1 && args[0] instanceof Boolean) {
                    answer[0] = (Boolean) args[0];
                }
                if (called.getName().equals("equals")) {
                    return proxy == args[0];
                }
                return called.getName().equals("hashCode") ? System.identityHashCode(proxy) : null;
            });
            try {
                method.invoke(checker, bean, result);
            } catch (Exception e) {
                answer[0] = guess;
            }
            break;
        }
        return answer[0];
    }
}
