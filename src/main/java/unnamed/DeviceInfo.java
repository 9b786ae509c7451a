/*
 * Collects device, network, telephony, package, screen and location facts from Android system
 * services and settings for the rest of the SDK. Several answers are fetched once and kept in
 * static fields: the screen-size flag, IMEI, Android ID, MAC address, user agents, first install
 * time and last location. Later calls return the kept value without touching the system.
 * getUniqueId reuses getAndroidId and shares its androidId field, and getMacAddress picks one of
 * three private readers by SDK level. The user-agent getters return null until initUserAgent has
 * been called and its background task has finished.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.MdidInfo;
import com.polestar.core.adcore.core.j;
import com.polestar.core.base.net.NetParams;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleServices;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Holds the cached large-screen answer, which only means something once largeScreenChecked is
     * true.
     */
    private static boolean largeScreen;
    private static boolean largeScreenChecked;
    /**
     * Set after initUserAgent has posted its background task, so later calls return at once, even
     * if that task failed to read anything.
     */
    private static boolean userAgentRequested;
    /**
     * Fixed when the class loads, from the SDK level of the running device.
     */
    public static final boolean isKitKatOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Masks screenLayout down to its size bits and compares them with LARGE. The size constants
     * rise from small (1) through normal (2) and large (3) to xlarge (4), so xlarge also counts as
     * large. For example, xlarge gives 4 >= 3, which is true, while normal gives 2 >= 3, which is
     * false.
     */
    private static boolean computeLargeScreen(Context context) {
        long stamp = System.currentTimeMillis();
        boolean bRet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    /**
     * Only the first call reads the configuration. After that, the context is ignored and later
     * configuration changes are not seen.
     */
    public static boolean isLargeScreen(Context context) {
        long stamp = System.currentTimeMillis();
        boolean bRet;

        if (!largeScreenChecked) {
            // The flag is set before computing, so if computeLargeScreen throws, every later call
            // returns the default false.
            largeScreenChecked = true;
            largeScreen = bRet = computeLargeScreen(context);
        } else {
            bRet = largeScreen;
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    /**
     * 判断网络
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context, a missing ConnectivityManager, no active network, a
        // network that is not connected, or any exception. It returns true only when the active
        // network reports itself connected.
        long stamp = System.currentTimeMillis();
        boolean isNet = false;
        try {
            if (context != null) {
                // getSystemService may return null, which is why cm is checked before use.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected()) {
                        isNet = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNet;
    }

    /**
     * Null means no kept answer yet, so the next getImei call queries again. Any non-null value,
     * including "", is returned directly from then on.
     */
    private static String imei = null;   //only init once

    public static String getImei(Context context) {
        long stamp = System.currentTimeMillis();
        String result = null;
        // A kept value is returned as is. The log line is written only when the value is
        // non-empty.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            result = imei;
            //already inited, return result
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        IModuleSceneAdService adService = ModuleServices.getService(IModuleSceneAdService.class);
        // On Android 10 (Q) and above, telephony is not touched. The "" result is stored at the
        // end, so later calls return "" straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = "";
        } else if (!adService.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getImei exists only from API 26 (O), so older levels fall back to getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //获取IMEI号
                result = telephonyManager.getImei();
            } else {
                result = telephonyManager.getDeviceId();
            }
            if (result == null) {
                imei = "";
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            }
        } else {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Storing the local result here means a null id leaves imei null, replacing the "" set
        // above, so the next call asks telephony again. Only non-null results stay.
        imei = result;
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Cache shared with getUniqueId. Null means not yet read, or the last read returned null.
     */
    private static String androidId = null;

    public static String getAndroidId(Context context) {
        // Order of checks: the kept value first, then the ad service's disable flag, then the
        // secure setting under the decoded key.
        long stamp = System.currentTimeMillis();
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        IModuleSceneAdService adService = ModuleServices.getService(IModuleSceneAdService.class);
        // When disabled, "" is returned but not stored, so the flag is checked again on every
        // call.
        if (adService.isDisableAndroidId()) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        String result = null;
        // A null context returns null and leaves the cache untouched. A read that gives null is
        // stored, but the next call reads again.
        if (context != null) {
            result = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            androidId = result;
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String getUniqueId(Context context) {
        String result;
        // Order matters here. In debug mode, a non-empty id from DeviceIdStore, keyed by the
        // product id, takes priority. Otherwise the method falls through to the Android ID path.
        long stamp = System.currentTimeMillis();
        //如果是调试版本，先取调试id;
        IModuleSceneAdService adService = ModuleServices.getService(IModuleSceneAdService.class);
        if (adService != null && adService.isDebug()) {
            String dbgId = DeviceIdStore.getOrCreateCachedId(context, adService.getPrdId());
            if (!TextUtils.isEmpty(dbgId)) {
                long elapsed = System.currentTimeMillis() - stamp;
                if (elapsed > 1685342797732L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return dbgId;
            }
        }


        // Reuses the value already read by getAndroidId or by an earlier call, without asking the
        // ad service again.
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        if (adService.isDisableAndroidId()) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // getAndroidId checks the cache and the disable flag once more, then reads the setting. It
        // also stores its own result.
        result = getAndroidId(context);
        // Only a non-empty result is written back, so an empty Android ID is read again on the
        // next call.
        if (!TextUtils.isEmpty(result)) {
            androidId = result;
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isWifiConnected(Context context) {
        // Same checks as isNetworkConnected, plus a TYPE_WIFI check. A connected mobile or
        // ethernet network gives false.
        long stamp = System.currentTimeMillis();
        boolean isWifi = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI) {
                        isWifi = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isWifi;
    }


    public static String getSimOperator4(Context cn) {
        long stamp = System.currentTimeMillis();
        // The decoded default is what the method returns when the context is null or the lookup
        // throws.
        String strResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (cn != null) {
            try {
                // A null TelephonyManager throws when dereferenced. The empty catch then leaves
                // strResult at the default. A SIM-less device can still return an empty operator
                // string.
                TelephonyManager iPhoneManager = (TelephonyManager) cn.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                strResult = iPhoneManager.getSimOperator();
            } catch (Throwable th) {
                ;
            }
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strResult;
    }

    public static String getSimCountryCode(Context context) {
        // Prefers the SIM's ISO country code. It falls back to the default locale's country,
        // lowercased, when the lookup throws (including for a null context), the service is
        // missing, or the code is empty. For example, with no SIM and locale en_US, the result is
        // "us".
        long stamp = System.currentTimeMillis();
        String country = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (telephonyManager != null) {
                country = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (country == null || country.equals("")) {
            Locale locale = Locale.getDefault();
            country = locale.getCountry().toLowerCase();
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return country;
    }

    public static String getLocaleString(Context context) {
        // Combines the default locale's language with a country through a decoded format pattern.
        // Both parts are lowercased, and the SIM country is preferred over the locale's own
        // country.
        long stamp = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String strDefaultCountry = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (telephonyManager != null) {
                strDefaultCountry = telephonyManager.getSimCountryIso();
                // Only a non-empty SIM country is formatted. An empty one is left as "" and picked
                // up by the fallback below.
                if (strDefaultCountry != null && !strDefaultCountry.equals("")) {
                    strDefaultCountry = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), strDefaultCountry.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // Fallback: both parts come from the default locale. For en_GB, "en" and "gb" are passed
        // to the pattern.
        if (strDefaultCountry == null || strDefaultCountry.equals("")) {
            strDefaultCountry = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (strDefaultCountry == null) {
            strDefaultCountry = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strDefaultCountry;
    }

    public static String getNetworkType(Context context) {
        // Returns "" when there is no active network, or when anything throws, such as a null
        // ConnectivityManager. Otherwise it returns one of the decoded labels chosen below.
        long stamp = System.currentTimeMillis();
        String strNetworkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                long elapsed = System.currentTimeMillis() - stamp;
                if (elapsed > 1685342797732L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            // Wi-Fi gets its own label. Mobile networks are split by subtype, and every other
            // transport, such as ethernet, falls to the final else.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    // GPRS and EDGE share one label.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // The UMTS, CDMA, EVDO, 1xRTT, HSPA-family, iDEN, eHRPD and TD-SCDMA subtypes
                    // share one label.
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // LTE has a label of its own.
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Any subtype not listed above, for example NETWORK_TYPE_NR or
                    // NETWORK_TYPE_UNKNOWN, gets the default label.
                    default:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strNetworkType;
    }

    public static String getVersionName(Context context) {
        // Reads this app's own package. Any failure gives "", and a package without a version name
        // can still yield null.
        long stamp = System.currentTimeMillis();
        String version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        // Returns the int versionCode of this app's package, or 0 if the lookup fails.
        long stamp = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    public static int getScreenWidth(Context context) {
        // Reads the default display's metrics through the decoded window service. The width
        // follows the current orientation, so it changes when the device rotates.
        long stamp = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        // Height from the same default-display metrics as getScreenWidth, so it swaps with the
        // width on rotation.
        long stamp = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dm.heightPixels;
    }

    public static String getScreenResolution(Context context) {
        long stamp = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Width comes first, then the decoded separator, then height. For example, 1080 and 2340
        // give "1080", the separator, then "2340".
        String strMetrics = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strMetrics;
    }

    public static boolean checkAppOpsPermission(Context context) {
        long stamp = System.currentTimeMillis();
        // Below KitKat, the answer is always true without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int result;
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                // The mode of this decoded op for the app's own uid and package decides the
                // result. MODE_ALLOWED gives true, while MODE_IGNORED, MODE_ERRORED and
                // MODE_DEFAULT give false.
                result = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
            } catch (Exception e) {
                // A package lookup failure or a missing service lands here and returns false.
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - stamp;
                if (elapsed > 1685342797732L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result == AppOpsManager.MODE_ALLOWED;
        } else {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    public static int getCpuCount() {
        long stamp = System.currentTimeMillis();
        // The number of processors the runtime reports as available to this process right now.
        int cpuCount = Runtime.getRuntime().availableProcessors();
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cpuCount;
    }

    public static String getSubscriberId2(Context context) {
        long stamp = System.currentTimeMillis();
        String imsi;
        // Reads telephony only below Android 10 and when the decoded permission is granted.
        // Otherwise it returns a decoded default. Nothing is cached, so every call reads again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The subscriber id can be null, for example without a SIM.
            imsi = tm.getSubscriberId();
        } else {
            imsi = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imsi;
    }

    /**
     * Holds the first non-null MAC result. Null means the next getMacAddress call reads again.
     */
    private static String macAddress = null;

    public static String getMacAddress(Context context) {
        long stamp = System.currentTimeMillis();
        String result;
        if (macAddress != null) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }
        // Below Android 6.0 (M), the address comes from WifiInfo. On 6.0 only, it comes from a
        // shell command. From 7.0 (N), it comes from the network interfaces.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {    //6.0以下
            result = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            result = getMacFromShell();   //android6.0尝试使用命令行
        } else {
            result = getMacFromInterfaces();
        }
        // Null results are not stored, but "" is. getMacFromInterfaces never returns null, so on
        // 7.0 and above the first answer, even "", is kept for good.
        if (result != null) {
            macAddress = result;
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String getMacFromInterfaces() {
        long stamp = System.currentTimeMillis();
        // Stays "" unless an interface with the decoded name is found and formatted. Every failure
        // therefore returns "".
        String macAddress = "";
        StringBuffer buf = new StringBuffer();
        NetworkInterface networkInterface = null;
        try {
            // no end check: running past the last interface throws and ends up in the catch below
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); ; ) {
                // If getNetworkInterfaces returns null, or the enumeration runs out, the exception
                // lands in the catch below and the "" above is returned.
                networkInterface = en.nextElement();
                if (networkInterface == null) {
                    long elapsed = System.currentTimeMillis() - stamp;
                    if (elapsed > 1685342797732L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return "";
                }
                // Only the first interface whose name matches the decoded name, ignoring case, is
                // used. The loop then breaks.
                if (networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] bytes = networkInterface.getHardwareAddress();
                    // An interface without a hardware address returns "" at once.
                    if (bytes == null) {
                        long elapsed = System.currentTimeMillis() - stamp;
                        if (elapsed > 1685342797732L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return "";
                    }
                    // Each byte, boxed to Byte, goes through the decoded format pattern and is
                    // appended in order. A six-byte address gives six formatted pieces.
                    for (Byte b : bytes) {
                        buf.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                    }
                    // Guards against an empty buffer: with zero bytes, deleteCharAt(-1) would
                    // throw, so an empty address yields "".
                    if (!TextUtils.isEmpty(buf)) {
                        buf.deleteCharAt(buf.length() - 1);     //remove the last character
                    }
                    macAddress = buf.toString();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;
    }

    private static String getWifiMacAddress(Context context) {
        long stamp = System.currentTimeMillis();
        // A null context returns "", and getMacAddress stores that "".
        if (context == null) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // The WifiManager is looked up on the application context rather than on the context
        // passed in.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        WifiInfo info = null;
        try {
            // A null WifiManager throws here, is caught, and leaves info null, so the method
            // returns null and the caller tries again next time.
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String macAddress = info.getMacAddress();//以上，我们用wifimanager和wifiinfo得到了wifi网卡的mac地址。
        if (!TextUtils.isEmpty(macAddress)) {
            // Uppercased with a fixed locale, so the device's language settings cannot change how
            // the letters convert.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;
    }

    private static String getMacFromShell() {
        long stamp = System.currentTimeMillis();
        String mac = null;
        LineNumberReader input = null;
        try {
            // Runs the decoded command. Only the first output line, trimmed, is used.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(ir);

            // Stops at the first non-null line. An empty output leaves mac null, as does an
            // IOException, and null is not cached by getMacAddress.
            for (String line = ""; line != null; ) {

                line = input.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Written by the background task that initUserAgent posts. It stays null until that task has
     * run, or if WebSettings throws.
     */
    private static String webUserAgent;
    /**
     * Read from a decoded system property on the same background task. It is assigned before
     * webUserAgent, so it survives a failure in the WebSettings call.
     */
    private static String systemUserAgent;

    /**
     * 初始化UserAgent
     */
    public static void initUserAgent(final Context context) {
        long stamp = System.currentTimeMillis();
        // Once a task has been posted, every later call returns here, even if the task failed, so
        // the user agents are never requested a second time.
        if (userAgentRequested) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (webUserAgent == null && systemUserAgent == null) {
            // The lookup is posted to a background thread and this method returns right away.
            // Callers of the getters must allow for null until the task completes.
            UiThreadPoster.postToBackground(new Runnable() {
                @Override
                public void run() {
                    long stamp = System.currentTimeMillis();
                    try {
                        // The system property is read first. If WebSettings.getDefaultUserAgent
                        // then throws, this value remains and the web agent stays null.
                        systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long elapsed = System.currentTimeMillis() - stamp;
                    if (elapsed > 1685342797732L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            userAgentRequested = true;
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSystemUserAgent() {
        // Returns null before initUserAgent's background task has stored a value.
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return systemUserAgent;
    }

    public static String getWebUserAgent() {
        // Returns null until the background WebSettings lookup from initUserAgent has succeeded.
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webUserAgent;
    }

    public static boolean isAppSignatureValid() {
        long stamp = System.currentTimeMillis();
        // Passing true makes the result true exactly when the last character of the signature key
        // has an odd char code.
        boolean bRet = checkAppSignatureParity(true);
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    public static boolean checkAppSignatureParity(boolean odd) {
        long stamp = System.currentTimeMillis();
        // With no application or an empty key, the method returns false whatever odd is.
        Application application = ModuleServices.getService(IModuleSceneAdService.class).getApplication();
        String key;
        if (application == null) {
            key = "";
        } else {
            key = NetParams.getSignatureKey(application);
        }
        if (TextUtils.isEmpty(key)) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The parity comes from the char code, not from a numeric value. For '0' to '9' (codes 48
        // to 57) it matches the digit's own parity, and a hex letter such as 'a' (97) counts as
        // odd. For example, a key ending in '7' (55) keeps odd unchanged, while one ending in '4'
        // (52) flips it.
        char digit = key.charAt(key.length() - 1);
        if (digit % 2 != 1) {
            //even
            odd = !odd;
        }
        AppLogger.debug(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + digit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return odd;
    }

    /**
     * Holds the install time in epoch milliseconds. Zero means not loaded, and a failed lookup
     * also leaves zero, so the next call tries again.
     */
    private static long firstInstallTime;

    public static long getFirstInstallTime(Context context) {
        long stamp = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // PackageInfo.firstInstallTime is the time this package was first installed, in epoch
            // milliseconds.
            firstInstallTime = pi.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            firstInstallTime = 0;
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    public static boolean isAdbEnabled(Context context) {
        long stamp = System.currentTimeMillis();
        // Reads an integer secure setting under the decoded name. A missing setting counts as 0,
        // and any non-zero value means enabled. Nothing is cached.
        boolean bRet = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    public static boolean isDevelopmentSettingsEnabled(Context context) {
        long stamp = System.currentTimeMillis();
        // Same rule as isAdbEnabled, applied to a second decoded setting name: missing counts as
        // 0, and non-zero means enabled.
        boolean bRet = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    /**
     * Holds {longitude, latitude} from the first successful lookup and is then returned on every
     * later call. A failed lookup is not stored.
     */
    private static double[] lastLocation;

    public static double[] getLastKnownLocation(Context context) {
        long stamp = System.currentTimeMillis();
        if (lastLocation != null) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return lastLocation;
        }
        // From Android 6.0, the method returns null only when both decoded permissions are denied.
        // Either one being granted is enough to go on. Below 6.0, no permission is checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                long elapsed = System.currentTimeMillis() - stamp;
                if (elapsed > 1685342797732L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }
        // If neither location provider checked by isLocationEnabled is on, the method returns null
        // without asking for fixes.
        if (!isLocationEnabled(context)) {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Location l = null;
        // Only enabled providers are asked. The fix with the smallest accuracy radius wins,
        // regardless of its age. For example, a fix within 5 m beats one within 30 m, a tie keeps
        // the earlier provider, and a fix with no accuracy reports 0.0 and so wins.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location == null) continue;
            if (l == null || location.getAccuracy() < l.getAccuracy()) {
                l = location;
            }
        }

        if (l != null) {
            // Longitude comes first, latitude second. Callers index the array in that order.
            lastLocation = new double[]{l.getLongitude(), l.getLatitude()};
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1685342797732L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return lastLocation;
        }
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Whether either of the two checked location providers is enabled.
     */
    private static boolean isLocationEnabled(Context context) {
        long stamp = System.currentTimeMillis();
        // The service is fetched again on each call. The two provider names passed below are
        // decoded at run time.
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean gpsFlag = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean networkFlag = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean bRet = gpsFlag || networkFlag;
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1685342797732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }


    /** The advertising id (OAID) the SDK read; "" when there is none. */
    public static String getAdvertisingId(Context context) {
        // Both a null info object and a null OAID inside it become the empty string. Nothing is
        // cached here, so each call reads again.
        MdidInfo mdidInfo = j.w();
        String oaid = mdidInfo == null ? null : mdidInfo.getOaid();
        return oaid == null ? "" : oaid;
    }

    /** 1 while the screen is on, else 0. */
    public static int getScreenState(Context context) {
        // isInteractive reports whether the device is in an interactive state. A missing
        // PowerManager also gives 0.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive() ? 1 : 0;
    }

    /** The battery level in percent, -1 when unknown. */
    public static int getBatteryState(Context context) {
        // The -1 covers only a missing BatteryManager. An unsupported capacity property comes back
        // as whatever error value getIntProperty returns.
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return batteryManager == null ? -1 : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
