/*
 * Static helpers around PackageManager and Intents: they check whether packages, components or
 * intents resolve, read version, icon, label and install data, start activities, and work out the
 * current process name. Most methods read a start time, compute the elapsed milliseconds just
 * before each return, and print that value only when it exceeds a fixed threshold. The only shared
 * state is the cached firstInstallTime. Several methods build an intent and hand it to
 * startIntentSafely. startFileIntent depends on createFileIntent for its intent and flags.
 * getProcessName tries four sources in turn and ends with getReflectedString.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;


/**
 * 包处理
 */
public class PackageUtils {
    /**
     * 是否存在能处理该 Intent 的 Activity
     *
     * @return true 能 false 不能
     */
    public static boolean canResolveDefaultIntent(Context context) {
        // The action and the URI come from StringDecoder rather than from the caller, so the
        // intent being tested is fixed in the code.
        long start = System.currentTimeMillis();
        String uriString = StringDecoder.decode(new byte[]{}, new byte[]{});
        Uri uri = Uri.parse(uriString);
        // Nothing is launched here: resolveActivity returns null when no activity matches, and
        // only whether a match exists is reported.
        boolean canOpen = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri).resolveActivity(context.getPackageManager()) != null;
        long spend = System.currentTimeMillis() - start;
        // The elapsed milliseconds are compared with a fixed threshold, and only above it is the
        // value printed with a decoded suffix; the same check closes the return paths throughout
        // the class.
        if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return canOpen;
    }

    /**
     * 检查对应包名的app是否已安装
     *
     * @param context     {@link Context} 上下文环境
     * @param packageName 包名
     * @return true 已安装 false 未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long start = System.currentTimeMillis();
        // A null context or package name returns false before PackageManager is touched.
        if (context == null || packageName == null) {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // For a package that is not installed, getPackageInfo throws NameNotFoundException; it
            // is swallowed, so packageInfo stays null and the method reports false. Flags 0
            // requests no extra data.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignored) {
        }
        boolean installed = packageInfo != null;
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return installed;
    }

    /**
     * @param context {@link Context} 上下文环境
     * @param url     跳转网址
     * @return 跳转成功/失败
     */
    public static boolean openUrl(Context context, String url) {
        long start = System.currentTimeMillis();
        boolean result = false;
        // A null URL returns false before any parsing or intent creation.
        if (url == null) {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
            // start the activity; Android rejects such a start without this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // result turns true only if startActivity returns normally; an
                // ActivityNotFoundException or any other exception is printed and leaves it false.
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static int getVersionCode(Context context, String packageName) {
        long start = System.currentTimeMillis();
        // 0 is the value returned when the lookup throws, for example when the package is not
        // installed.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        long start = System.currentTimeMillis();
        // The empty string is returned on failure, but a successful lookup returns
        // PackageInfo.versionName as it is, and that field can be null when no version name is
        // declared.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionName;
    }

    /**
     * Returns true once startActivity returns and false on any exception. No flags are added here,
     * so a caller that passes a non-Activity context must set FLAG_ACTIVITY_NEW_TASK itself, as
     * the callers in this class do.
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        long start = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public static String getProcessName(Context context) {
        long start = System.currentTimeMillis();
        // Application.getProcessName exists only from API 28 (P), hence the guard; an empty result
        // falls through to the next source.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long spend = System.currentTimeMillis() - start;
                if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return processName;
            }
        }

        try {
            // 以本进程 pid 拼出文件路径并读取首行
            String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The file path is a decoded prefix, then this process's pid, then a decoded suffix.
            BufferedReader reader = new BufferedReader(new FileReader(new File(prefix + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            String line = reader.readLine();
            // If the file is missing the constructor throws, and if it is empty readLine returns
            // null and trim throws; either way the catch moves on to the ActivityManager lookup.
            String processName = line.trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                long spend = System.currentTimeMillis() - start;
                if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        // Third source: the running-process list from the system service, searched for the entry
        // whose pid equals this process's pid.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = ((ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    String processName = processInfo.processName;
                    long spend = System.currentTimeMillis() - start;
                    if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return processName;
                }
            }
            // A non-null list with no matching pid ends with null; getReflectedString is reached
            // only when getRunningAppProcesses returns null.
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // getReflectedString returns a String or null, so this cast cannot fail.
        Object value = getReflectedString();
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (String) value;
    }

    /**
     * Loads a class by a decoded name through the application class loader without initializing it
     * (the false argument). It then calls a decoded no-argument method on it by reflection.
     */
    public static String getReflectedString() {
        long start = System.currentTimeMillis();
        String result = null;

        // Throwable, not just Exception, is caught, so a missing class or method, access errors
        // and linkage errors all leave result null.
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible allows a non-public declared method to be called; invoke(null) needs
            // the method to be static.
            method.setAccessible(true);
            Object value = method.invoke(null);
            // A non-String return value is dropped, leaving null.
            if (value instanceof String) {
                result = (String) value;
            }
        } catch (Throwable ignored) {
        }

        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String getExternalStorageRoot() {
        String dir;
        long start = System.currentTimeMillis();
        // The storage state is compared, ignoring case, with a decoded constant. On a match the
        // external storage directory path is returned, and otherwise null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            dir = Environment.getExternalStorageDirectory().toString();
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dir;
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Builds a decoded URI prefix plus pkg and a decoded action. A second URI is tried only when
     * no activity resolves the first, and when neither resolves nothing is started and no result
     * is given back.
     */
    public static void openPackageUri(Context context, String pkg) {
        long start = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkg);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        } else {
            // The same intent object is reused and only its data is replaced; the flag set again
            // here is the one already present.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkg));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, intent);
            }
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same two-step resolution as openPackageUri, using this app's own package name in place of a
     * caller-supplied package.
     */
    public static void openOwnPackageUri(Context context) {
        long start = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, intent);
            }
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean launchApp(Context context, String pkg) {
        long start = System.currentTimeMillis();
        try {
            // getLaunchIntentForPackage returns null when the package has no launcher entry or is
            // not installed. Its result goes to startActivity unchecked, and any exception from
            // there becomes false.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkg));
        } catch (Exception e) {
            e.printStackTrace();
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Null arguments give false. Otherwise an explicit intent holding only the component is
     * queried: a non-empty match list means true, and an empty or null list or an exception means
     * false.
     */
    public static boolean isComponentResolvable(Context context, ComponentName cmp) {
        long start = System.currentTimeMillis();
        if (context == null || cmp == null) {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(cmp);
            List<ResolveInfo> resolved = packageManager.queryIntentActivities(intent, 0);
            if (resolved != null && !resolved.isEmpty()) {
                long spend = System.currentTimeMillis() - start;
                if (spend > 1685342797731L)
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * A null context or package name returns null at once; an exception or an OutOfMemoryError
     * while loading the drawable also ends in null.
     */
    public static Drawable getAppIcon(Context context, String pkg) {
        long start = System.currentTimeMillis();
        if (context == null || pkg == null) {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            Drawable d = info.loadIcon(pm);
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return d;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError _e) {
        }

        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    // 获取指定 Activity 的图标
    public static Drawable getActivityIcon(Context context, ComponentName componentName) {
        // NameNotFoundException for an unknown component, any other exception and OutOfMemoryError
        // all lead to the null return below.
        long start = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Drawable d = packageManager.getActivityIcon(componentName);
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return d;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError _e) {
        }

        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public static int getAppIconResId(Context context, String pkg) {
        long start = System.currentTimeMillis();
        if (context == null || pkg == null) {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            // info.icon is 0 when the application declares no icon, the same value as the failure
            // return, so callers cannot tell these two cases apart from 0.
            int id = info.icon;
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return id;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError _e) {
        }

        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    public static String getAppLabel(Context context, String pkg) {
        long start = System.currentTimeMillis();
        // Any failure, including a null context, an unknown package or a null label, leaves this
        // empty string as the result.
        String label = "";
        try {
            PackageManager pm = context.getPackageManager();
            label = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return label;
    }

    public static Intent getLaunchIntent(String pkg, Context context) {
        long start = System.currentTimeMillis();
        if (pkg == null || context == null) {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L) System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // May be null when the package has no launcher activity or is not installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return intent;
    }

    public static void startFixedActionIntent(Context context) {
        long start = System.currentTimeMillis();
        // A decoded action with a new-task flag, started through startIntentSafely; the boolean
        // result is discarded, so the caller gets no sign of failure.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(context, intent);
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Process-wide cache of this app's first install time, where 0 means not loaded yet. A failed
     * lookup leaves it at 0, so the next call queries PackageManager again.
     */
    private static long firstInstallTime = 0L;

    public static long getFirstInstallTime(Context context) {
        long start = System.currentTimeMillis();
        // Cache hit: after the first successful lookup, PackageManager is not queried again.
        if (firstInstallTime != 0L) {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return firstInstallTime;
        }

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            // Logs both the first install time and the last update time through AppLogger with a
            // decoded tag and text; only the install time is cached.
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            firstInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return firstInstallTime;
    }

    /**
     * A null context or ApplicationInfo returns the empty string, and a null label from loadLabel
     * also leaves it empty.
     */
    public static String getApplicationLabel(Context context, ApplicationInfo ai) {
        String result = "";
        long start = System.currentTimeMillis();
        if (context != null && ai != null) {
            PackageManager pm = context.getPackageManager();
            CharSequence label = ai.loadLabel(pm);
            if (label != null) {
                result = label.toString();
            }
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unlike getAppIcon, there is no try here, so any exception or error from loadIcon reaches the
     * caller.
     */
    public static Drawable getApplicationIcon(Context context, ApplicationInfo packageInfo) {
        long start = System.currentTimeMillis();
        if (context == null || packageInfo == null) {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        Drawable appIcon = null;
        PackageManager pm = context.getPackageManager();
        appIcon = packageInfo.loadIcon(pm);

        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appIcon;
    }

    /**
     * A null context returns null, while a context with no matching packages returns an empty
     * list, so callers must handle both.
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);

        List<String> nonSystemPackageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfoList) {
            // Only the FLAG_SYSTEM bit (value 1) is tested: flags 0x44 & 1 = 0, so that package is
            // included, while flags 0x45 & 1 = 1, so it is left out.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                nonSystemPackageNames.add(packageInfo.packageName);
            }
        }

        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return nonSystemPackageNames;
    }

    /**
     * 为指定文件创建 Intent
     *
     * @param context
     * @param file 目标文件
     * @return Intent 文件存在时已设置数据和类型，否则为未设置数据的 Intent
     */
    public static Intent createFileIntent(Context context, File file) {
        long start = System.currentTimeMillis();
        // The intent is created before the file check, so a missing file still yields an intent
        // with a decoded action and flags but no data. FLAG_GRANT_READ_URI_PERMISSION lets the
        // receiving app read a content URI.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // file is used without a null check, so it must be non-null; a null context simply skips
        // the data.
        if (context != null && file.exists() && file.isFile()) {
            Uri uri;
            if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.N || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            }
            // The data and MIME type are set together, since setting one after the other would
            // clear the first.
            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            long spend = System.currentTimeMillis() - start;
            if (spend > 1685342797731L)
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * 启动指定文件的 Intent
     *
     * @param context
     * @param file
     * @return boolean 成功启动返回true，否则返回false
     */
    public static boolean startFileIntent(Context context, File file) {
        long start = System.currentTimeMillis();
        Intent intent = createFileIntent(context, file);
        // Uses the application context, which works because createFileIntent set
        // FLAG_ACTIVITY_NEW_TASK. Here context must be non-null, although createFileIntent itself
        // accepts null.
        boolean started = startIntentSafely(context.getApplicationContext(), intent);
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return started;
    }

    /**
     * 以新任务直接启动固定 action 的 Intent
     *
     * @param context
     */
    public static void startActionDirectly(Context context) {
        long start = System.currentTimeMillis();
        // Unlike startFixedActionIntent, startActivity is called directly, so
        // ActivityNotFoundException and other exceptions reach the caller.
        Intent actIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        actIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(actIntent);
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通过 检查权限 的方式打开页面
     *
     * @param context
     */
    public static void launchWithPermissionCheck(Context context) {
        long start = System.currentTimeMillis();
        // The permission name is decoded. If it is granted, an activity with a decoded action is
        // started in a new task, and any exception from that start reaches the caller.
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            int requestCode = 1001;
            ActivityCompat.requestPermissions((Activity) context, new String[]{}, requestCode);
        }
        long spend = System.currentTimeMillis() - start;
        if (spend > 1685342797731L)
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
