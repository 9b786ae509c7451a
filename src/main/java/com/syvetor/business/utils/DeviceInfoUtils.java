/*
 * Static helpers that read device, locale, network, screen and clipboard details from Android
 * system services. Service names, permission names, format patterns and labels come from
 * StringDecoder.decode at call time, so every lookup depends on that decoder's output. Three
 * static fields cache the first usable IMEI, Android ID and status bar height, and later calls
 * return them without rechecking. The caches are shared by every caller in the process. Many
 * readers catch their own failures and fall back to an empty string, null, false, -1 or a value
 * built from the default locale instead of throwing.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.DeviceRomHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtils {
    /**
     * Device-type codes; getDeviceType only ever yields 1, 2 or 3.
     */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_PAD = 2;
    public static final int TYPE_WATCH = 3;
    public static final int TYPE_TV = 4;
    public static final int TYPE_CAR = 5;
    public static final int TYPE_UNKNOWN = 6;

    public static int getDeviceType() {
        // The pad check runs first, so a device that reports both pad and watch gets TYPE_PAD;
        // anything reporting neither is counted as a phone.
        if (DeviceRomHelper.isPad())
            return TYPE_PAD;
        if (DeviceRomHelper.isWatch())
            return TYPE_WATCH;
        return TYPE_PHONE;
    }

    public static int getNavBarHeightRes(Context appCtx) {
        // Resolves a resource id from a decoded name, type and package, then resolves it a second
        // time to read its pixel size. The result is that size in pixels, not a resource id, or 0
        // when the id resolves to 0.
        return appCtx.getResources().getIdentifier(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))!=0 ?
                (appCtx.getResources().getDimensionPixelSize(appCtx.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})))):0;
    }

    // Reads a value through a reflected static getter, falling back to defaultValue on any failure.
    private static String invokeSystemProperty(String key, String defaultValue) {
        try {
            // invoke passes the Class object as the receiver, which reflection ignores only for a
            // static method, so the decoded getter must be static.
            Class<?> aClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = aClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),new Class[]{String.class, String.class});
            return (String) get.invoke(aClass, key, defaultValue);
        } catch (Exception e) {
            // A missing class or method, a failed call, or a non-String result that fails the cast
            // all end here with defaultValue.
            return defaultValue;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            // Only NoSuchFieldError is caught, so other runtime exceptions from the lookup reach
            // the caller; a null context skips straight to false.
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        return true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Holds the first IMEI read while permission was granted; it stays null while permission is
     * denied, so each later call tries again.
     */
    private static String cachedImei;

    public static String getImei(Context activity) {
        // On Android Q and above, or when AppConfig reports the preference, this returns an empty
        // string without touching the cache or the telephony service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q||AppConfig.getInstance().hasPreference()) {
            return "";
        }
        if (cachedImei != null) {
            return cachedImei;
        }
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (telephonyManager != null) {
            // When the decoded permission is not granted, cachedImei is left as is and null is
            // returned, not an empty string.
            if (ActivityCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    == PackageManager.PERMISSION_GRANTED) {
                cachedImei = telephonyManager.getDeviceId();
            }
        }
        return cachedImei;
    }

    public static void requestPermissionIfNeeded(Activity activity) {
        if (activity == null) {
            return;
        }
        // Below Android M nothing is requested; the permission check uses the application context
        // while the request goes through the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{}, 0);
            }
        }
    }

    /**=== 资料2 - android id ===*/
    private static String cachedAndroidId = "";

    public static String getAndroidId(Context context) {
        // isEmpty treats a cached null or empty value as missing, so a blank result is fetched
        // again on the next call.
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }
        String androidId = null;
        Context appCtx = context;
        if (appCtx != null) {
            androidId = Settings.Secure.getString(appCtx.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Whatever Settings returned is cached, null included; a null context returns null and
            // leaves the cache alone.
            cachedAndroidId = androidId;
        }
        return androidId;
    }

    /**=== 资料3 - local ===*/
    public static String getLocaleCountryCode(Context context) {
        // Prefers the SIM country ISO joined with the default locale's language through a decoded
        // format, both lowercased; otherwise it uses the locale's language and country.
        Locale locale = Locale.getDefault();
        String sim = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                sim = tm.getSimCountryIso();
                // An empty ISO counts as absent and leaves sim empty, so the locale fallback below
                // takes over.
                if (sim != null && !sim.equals("")) {
                    sim = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), sim.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        if (sim == null || sim.equals("")) {
            sim = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        return sim != null ? sim : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**=== 资料4 - sim country ===*/
    public static String getSimCountryCode(Context context) {
        String sim = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // A null ISO makes toLowerCase throw, which is caught here, so the code falls back
                // to the locale country.
                sim = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }

        if (sim == null || sim.equals("")) {
            // This can still be empty when the default locale has no country.
            sim = Locale.getDefault().getCountry().toLowerCase();
        }
        return sim;
    }

    /**===资料5 - sim operator ===*/
    public static String getSimOperator2(Context context) {
        // The decoded default survives a null context or a failing lookup; a successful
        // getSimOperator call replaces it, even with an empty string.
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                simOperator = tm.getSimOperator();
            }
        } catch (java.lang.Throwable e) {

        }
        return simOperator;
    }

    /**==== 资料6 network_type ====*/
    public static String getNetworkType(Context context) {
        // Stays empty when the lookup throws before any label is set, for example with a null
        // context.
        String strNetworkType = "";
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .getActiveNetworkInfo();
            if (networkInfo == null) {
                return "";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into three buckets: the listed TelephonyManager constants
                // plus the raw codes 11 and 6, and every other subtype, including unlisted ones,
                // takes the default label.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case 11:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case 6:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Active networks that are neither Wi-Fi nor mobile get their own decoded label.
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strNetworkType;
    }

    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                // Unlike isNetworkConnected, this uses the given context directly rather than its
                // application context.
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // True only when the active network is connected and its type is Wi-Fi.
                    if (networkInfo != null && networkInfo.isConnected()
                            && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getScreenSizeString(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay()
                .getMetrics(metrics);
        // Width and height of the default display in pixels, joined by a decoded separator; 1080
        // by 2340 gives "1080", separator, "2340".
        return metrics.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay()
                .getWidth();
    }

    public static void copyToClipboard(Context context, String text) {
        // Nothing is caught here, so a failed lookup or cast reaches the caller.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 将文本内容放到系统剪贴板里。
        cm.setText(text);
    }

    public static CharSequence getClipboardText(Context context) {
        // Null when the clipboard holds no text or the lookup fails.
        CharSequence text = null;
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            text = cm.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * -1 marks an unresolved height; a failed lookup leaves it at -1, so later calls retry.
     */
    private static int cachedStatusBarHeight = -1;
    public static int getStatusBarHeightReflect(Context context) {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        try {
            // Loads a class by decoded name, instantiates it, and reads a decoded public field
            // whose string form is parsed as the dimension resource id.
            Class<?> dimenClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object dimen = dimenClass.newInstance();
            Field field = dimenClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int resId = Integer.parseInt(field.get(dimen).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedStatusBarHeight;
    }

    public static void applyStatusBarHeight(Context context, View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp= v.getLayoutParams();
            int height = getStatusBarHeightReflect(context);
            // The view is left unchanged when it has no layout params or the height lookup
            // returned -1.
            if (lp != null && height != -1) {
                lp.height = height;
                // Setting the params again is what makes the view pick up the new height.
                v.setLayoutParams(lp);
            }
        }
    }

    public static String getTimeZoneName() {
        // Short standard-time name of the default zone; false means daylight saving is ignored
        // even while it is in effect.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getTimeZoneId() {
        // Zone ID such as "Asia/Shanghai".
        return TimeZone.getDefault().getID();
    }

    public static boolean isSpecialRomDevice() {
        // True as soon as any DeviceRomHelper check matches; the checks short-circuit in the order
        // listed.
        return DeviceRomHelper.isModifiedRom() ||
               DeviceRomHelper.isVendorRom()  ||
               DeviceRomHelper.isCustomRom() ||
               DeviceRomHelper.isWatch() ||
               DeviceRomHelper.isThirdPartyRom()  ||
               DeviceRomHelper.isForkedRom() ||
               DeviceRomHelper.isPad();
    }
}
