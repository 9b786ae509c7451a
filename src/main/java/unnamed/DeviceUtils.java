/*
 * Static helpers that read device, network, package and screen details from Android system
 * services and network interfaces. Many of them catch failures and return a fallback such as
 * false, "", 0, null or a decoded default. getDeviceId2, getScreenSize, getScreenWidth and
 * isTablet have no catch, so failures reach the caller. The tablet check and the channel are kept
 * in static fields for the life of the process. getMacAddress depends on getLocalIpAddress to
 * choose the interface it reads.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Computed once in the static initializer; KITKAT is API level 19.
     */
    public static final boolean SDK_AT_LEAST_KITKAT;
    /**
     * Written only by setChannel, and only while still empty.
     */
    private static String channel;

    /**
     * tabletCached guards tabletValue: the first call's result is kept and later contexts are
     * ignored.
     */
    private static boolean tabletCached = false;
    private static boolean tabletValue = false;

    static {
        SDK_AT_LEAST_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static boolean isLargeScreen(Context context) {
        // 15 is the platform's screen-size mask, and sizes 3 (large) and 4 (xlarge) count. For
        // example, screenLayout 0x14 gives 4 and returns true; 0x12 gives 2 and returns false.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static boolean isTablet(Context context) {
        if (tabletCached) {
            return tabletValue;
        }
        tabletCached = true;
        tabletValue = isLargeScreen(context);
        return tabletValue;
    }

    /**
     * Only NoSuchFieldError is caught here; other exceptions reach the caller, unlike
     * isWifiConnected.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkConnected = false;
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    // True only when there is an active network and it reports itself connected.
                    if (!(info == null || !info.isConnected())) {
                        isNetworkConnected = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return isNetworkConnected;
    }

    public static String getDeviceId2(Context context) {
        // There is no null check on the context or the manager, so any failure propagates.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return telephonyManager.getDeviceId();
    }

    public static String getAndroidId(Context context) {
        if (context != null) {
            // A null context gives null rather than an exception.
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    // Type 1 is the platform's Wi-Fi type, so a connected mobile network still
                    // gives false.
                    if (info != null && info.isConnected() && info.getType() == 1) {
                        isWifiConnected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isWifiConnected;
    }

    public static String getSimOperator3(Context context) {
        // The decoded default is returned when the context is null or the lookup throws, because
        // the Throwable is swallowed.
        String operatorName = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                operatorName = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable th) {
            }
        }
        return operatorName;
    }

    public static String getSimCountryCode(Context context) {
        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                countryCode = tm.getSimCountryIso();
            }
        } catch (Throwable th) {
        }
        // Falls back to the default locale's country in lowercase. For example, an empty SIM
        // country with locale en_US gives "us".
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return countryCode;
    }

    /**
     * Prefers the SIM country and joins it with the locale language through a decoded format;
     * otherwise it uses the locale's language and country. Both parts are lowercased first, so
     * "EN" and "CN" are passed as "en" and "cn".
     */
    public static String getLocaleTag(Context context) {
        Locale locale = Locale.getDefault();
        String countryCode = null;
        String language = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                countryCode = tm.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), countryCode.toLowerCase()});
                }
            }
        } catch (Throwable th) {
        }
        if (countryCode == null || countryCode.equals("")) {
            language = locale.getLanguage().toLowerCase();
            countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{language.toLowerCase(), locale.getCountry().toLowerCase()});
        }
        if (countryCode == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return countryCode;
    }

    /**
     * Type 1 is Wi-Fi and type 0 is mobile; mobile subtypes are grouped by platform network-type
     * constants. GPRS, EDGE, CDMA, 1xRTT and iDEN (1, 2, 4, 7, 11) form one group. UMTS, the EVDO
     * variants, HSDPA, HSUPA, HSPA, eHRPD and HSPA+ form another, and LTE (13) stands alone.
     * Unknown subtypes and other network types get their own decoded labels.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // No active network gives an empty string.
            if (networkInfo == null) {
                return "";
            }
            if (networkInfo.getType() == 1) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == 0) {
                switch (networkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 13:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    default:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            // Any exception, such as a null manager, returns "".
            e.printStackTrace();
            return netType;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // A missing package or any other failure returns "".
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // 0 means the lookup failed.
            return 0;
        }
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Width comes first, then a decoded separator, then height.
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.heightPixels;
    }

    public static String getPhoneNumber(Context context) {
        if (context != null) {
            // Only a null context is guarded; a failing manager call reaches the caller.
            return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getLine1Number();
        }
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Any failure returns null: no usable local address, or an interface with no hardware address.
     * Example: bytes 0x0A and 0xFF become "0A:FF".
     */
    public static String getMacAddress() {
        try {
            byte[] mac = NetworkInterface.getByInetAddress(getLocalIpAddress()).getHardwareAddress();
            StringBuffer buf = new StringBuffer();
            for (int idx = 0; idx < mac.length; idx++) {
                if (idx != 0) {
                    buf.append(':');
                }
                // Masking with 255 reads the byte as unsigned: -1 becomes 255, which is "ff". A
                // value of 5 becomes "5" and is padded to "05".
                String s = Integer.toHexString(mac[idx] & 255);
                if (s.length() == 1) {
                    s = '0' + s;
                }
                buf.append(s);
            }
            return buf.toString().toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the first non-loopback address whose text lacks a decoded substring, checking
     * interfaces in order. It returns null when none match or listing fails.
     */
    public static InetAddress getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            InetAddress inetAddress = null;
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> addresses = en.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    inetAddress = addresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
                        break;
                    }
                    // A rejected address is cleared so the interface check below does not return
                    // it.
                    inetAddress = null;
                }
                if (inetAddress != null) {
                    return inetAddress;
                }
            }
            // Reached only after every interface is rejected, when this is null.
            return inetAddress;
        } catch (SocketException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 渠道号
     */
    public static String getChannel(Context context) {
        // The context is not used; "" is returned until setChannel stores a value.
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    public static void setChannel(String channel) {
        // The first non-empty value wins and later calls are ignored. Passing an empty value
        // leaves the channel unset.
        if (TextUtils.isEmpty(DeviceUtils.channel))
            DeviceUtils.channel = channel;
    }
}
