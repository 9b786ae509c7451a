/*
 * Answers whether apps are installed and shows permission-related dialogs, with the application
 * context taken from the ProviderRouter app service. checkPermission is the shared check: the four
 * is*Granted methods and the Weixin and Alipay checks all call it. In debug builds, a value in
 * PropertiesStore can force its answer before the installed-package lookup runs. The rest of the
 * class builds settings and install intents, lists non-system apps, reads device identifiers and
 * keeps a random id in user preferences.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppPackageUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.DebugConfig;
import unnamed.ProviderRouter;

public class AppHelper {

    /**
     * Every member is static, so the private constructor stops instances from being made.
     */
    private AppHelper() {

    }


    /**
     * Each call goes through the ProviderRouter singleton, so the app service must be registered
     * before any method here that uses the application context runs.
     */
    public static Application getApplication() {
        return ProviderRouter.getInstance().getAppService().getApplication();
    }

    /**
     * Each is*Granted method passes one fixed decoded name to checkPermission, always with the
     * application context.
     */
    public static boolean isAppPermissionGranted() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSystemPermissionGranted() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isPermissionGranted(Context context) {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isExtraPermissionGranted() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Despite its name, the method's fallback treats the string as a package name and asks
     * AppPackageUtils whether that package is installed.
     */
    public static boolean checkPermission(Context context, String permission) {

        // Only debug builds can override the result, and only for the four names matched below.
        if (DebugConfig.isEnabled()) {
            // match the permission against the known keys
            int index = -1;
            // Switching on hashCode narrows the choice quickly, and the equals check inside each
            // case rules out a different string with the same hash. A name with no match keeps
            // index -1.
            switch (permission.hashCode()) {
                case -973170826:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            String result;
            // Each matched name reads its own key from PropertiesStore, giving a stored default
            // when the key is absent. An unmatched name gets no stored value.
            switch (index) {
                case 0:
                    result = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 1:
                    result = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    result = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 3:
                    result = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                default:
                    result = "";
                    break;
            }
            // A result equal to the first decoded value forces true and one equal to the second
            // forces false. Any other value falls through to the real package lookup.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
                return false;
            }

        }


        return AppPackageUtils.isPackageInstalled(context, permission);
    }

    /**
     * Weixin and Alipay are checked through checkPermission, so the debug override can also apply
     * to them if their package names match one of its keys.
     */
    public static boolean isWeixinInstalled(Context context) {
        return checkPermission(context, "com.tencent.mm");
    }

    public static boolean isAlipayInstalled() {
        return checkPermission(getApplication(), "com.eg.android.AlipayGphone");
    }

    /**
     * Positive asks the PermissionUtils flow to request again with again(true). Negative ends it
     * with again(false). Both clicks are then reported to Sensors Data.
     */
    public static void showRationaleDialog(Activity activity, String message, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }


    public static void showDialog(final Context context, String msg) {
        showDialogWithFinish(context, msg, false);
    }

    /**
     * The dialog cannot be cancelled, so the user has to press one of its two buttons. Both
     * dismiss it and, when finish is set, close the Activity behind the context if one can be
     * found. Only the positive button goes on to open the app settings screen.
     */
    public static void showDialogWithFinish(final Context context, String msg, final boolean finish) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(msg);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finish) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finish) {
                    // getActivityByContext can return null, for example when it is given an
                    // application context, so finishing is skipped in that case.
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * The app settings screen is started from the application context rather than an Activity, so
     * FLAG_ACTIVITY_NEW_TASK is required. The data URI is a decoded prefix followed by this app's
     * package name.
     */
    public static void openAppSettings() {
        Context context = AppHelper.getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * FileUriUtils sets the file as the intent's data with a decoded type. startActivitySafely
     * then launches it with the caller's context.
     */
    public static void installApk(String path, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        FileUriUtils.setIntentDataWithFile(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        AppPackageUtils.startActivitySafely(context, intent);
    }

    /**
     * Maps package name to display label for installed apps that lack FLAG_SYSTEM. A null context
     * gives an empty map.
     */
    public static Map<String, String> getUserAppLabels(Context context) {
        Map<String, String> result = new HashMap<String, String>();
        if (context == null) {
            return result;
        } else {
            PackageManager manager = context.getPackageManager();
            List<PackageInfo> pkgList = manager.getInstalledPackages(0);

            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo packageInfo = pkgList.get(i);
                // FLAG_SYSTEM is a single bit, so the masked value is either 0 or the flag, and
                // "<= 0" keeps only apps where the bit is clear.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = packageInfo.packageName;
                    CharSequence label = manager.getApplicationLabel(pkgList.get(i).applicationInfo);
                    // An app whose label equals its package name is left out. For example, a label
                    // of "Notes" for com.x.notes is stored.
                    if (!label.equals(packageName)) {
                        result.put(packageName, String.valueOf(label));
                    }
                }
            }
            return result;
        }
    }

    /**
     * Index 0 holds the device id and index 1 the MAC address. Both stay null when context is
     * null.
     */
    public static String[] getDeviceIdentifiers(Context context) {
        String[] res = new String[2];
        if (context != null) {
            try {
                // If reading the device id throws, the MAC lookup is skipped too, because both
                // share one try block.
                res[0] = DeviceConfig.getDeviceId(context);
                res[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
                // identifiers that could not be read stay null
            }
        }

        return res;
    }


    /**
     * The first call creates the id and saves it in user prefs; later calls read that stored value
     * back. An empty stored value counts as missing and is replaced.
     */
    public static String getOrCreateUniqueId() {
        PrefsHelper spUser = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        String uniqueId = spUser.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(uniqueId)) {
            // generate and store a new id
            uniqueId = generateRandomId();
            spUser.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
            // apply writes asynchronously, but the new id is returned right away.
            spUser.apply();
        }
        return uniqueId;
    }

    /**
     * Appends five random digits (0–9) to the current time in milliseconds. For example,
     * 1234567890123 followed by digits 4, 0, 7, 1, 8 gives 123456789012340718.
     */
    private static String generateRandomId() {
        StringBuilder sb = new StringBuilder();
        long timestamp = System.currentTimeMillis();
        sb.append(String.valueOf(timestamp));
        Random random = new Random();
        for (int index = 0; index < 5; index++) {
            sb.append(random.nextInt(10));
        } return sb.toString();
    }
}
