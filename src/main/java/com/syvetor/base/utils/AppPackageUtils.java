/*
 * Static helpers that query the PackageManager and ActivityManager about installed packages,
 * running tasks and processes, and that launch activities or post a short-lived notification. The
 * methods share no state; each works only from the Context it is given. Most catch exceptions and
 * return a fallback (false, 0, empty string or null) instead of throwing. The task and process
 * queries get their system service through StringDecoder.decode.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.PackageUtils;

public class AppPackageUtils {

    /** app是否已安装 */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or an empty package name short-circuits to false without asking the
        // PackageManager.
        if (context== null|| TextUtils.isEmpty(packageName)){
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // Flags 0 requests no extra details; a missing package throws NameNotFoundException,
            // which the catch turns into false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * 启动指定包名的应用
     * @param context
     * @param appPkg
     */
    public static boolean launchApp(Context context, String appPkg) {
        boolean result = false;
        try{
            PackageManager packageManager = context.getPackageManager();
            // result becomes true only after startActivity returns; any exception on the way, for
            // example from a null context, leaves it false.
            Intent intent = packageManager.getLaunchIntentForPackage(appPkg);
            context.startActivity(intent);
            result = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安全地启动Activity
     *
     * @param context 上下文对象
     * @param intent  要启动的Intent
     * @return true表示启动成功，false表示启动失败
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Any exception, such as a null context or no activity matching the intent, gives false;
        // note that the caller's own Intent object receives the NEW_TASK flag.
        try {
            if (!(context instanceof Activity)) {
                // 如果不是Activity上下文，添加NEW_TASK标志
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 显示通知，2秒后自动取消
     * @param smallIcon
     * @param context
     * @param title
     * @param msg
     */
    public static void showNotification(int smallIcon, Context context, String title, String msg) {
        try {
            // The service name comes from StringDecoder.decode; anything that fails from here on
            // is dropped by the empty catch, so the caller never sees an error.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            final String tag = context.getString(R.string.app_name);
            // The tag and id pair identifies the notification, so a second call replaces the
            // first. Example: with calls at 0 s and 1.5 s, the first thread's cancel at 2 s
            // removes the second notification after only 0.5 s.
            final int id = 0x10086;
            notificationManager.notify(tag, id, notification);
            // Reports the same tag, id and notification to the analytics push tracker after
            // posting.
            PushAutoTrackHelper.onNotify(notificationManager,tag,id,notification);
            // A plain background thread sleeps 2000 ms and then cancels by the same tag and id; if
            // it is interrupted, it prints the trace and cancels at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), 0x10086);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * 获取版本号
     *
     * @param context 上下文
     *
     * @return 指定应用的版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        // 0 is returned when the package is missing or the lookup fails, so a caller cannot tell a
        // failure from a real versionCode of 0.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 获取版本名称
     *
     * @param context 上下文
     *
     * @return 指定应用的版本名称
     */
    public static String getVersionName(Context context, String packageName) {
        // Starts as the empty string and stays that way if the lookup throws.
        String versionName = "";
        try {
            //获取软件版本名称，对应AndroidManifest.xml下android:versionName
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static String getAppChannel(Context context) {
        // The channel is simply whatever PackageUtils.getProcessName returns for this context; no
        // further lookup is done.
        String channel = PackageUtils.getProcessName(context);
        return channel;
    }
    public static Drawable getAppIcon(Context context, String packageName) {
        // A null context or an empty name returns null before any lookup; a missing package also
        // ends in null through the empty catch.
        if (context==null|| TextUtils.isEmpty(packageName)){
            return null;
        }
        Drawable drawable ;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            drawable = applicationInfo.loadIcon(pm);
            return drawable;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppLabel(Context context, String packageName) {
        // Any failure, including a null context or an unknown package, gives null rather than a
        // label.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            String appLabel = applicationInfo.loadLabel(packageManager).toString();
            return appLabel;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取正在运行的Activity
     * 需要权限 <uses-permission android:name="android.permission.GET_TASKS" />
     */
    public static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Asks for at most 10 recent tasks and picks the first one whose top or base activity
        // belongs to this app. If none does, index stays 0, so the top activity of the first
        // listed task is returned, even when it belongs to another app.
        int maxNum = 10;
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(maxNum);
        String packageName = context.getPackageName();
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            int size = runningTaskInfos.size();
            int index = 0;
            for (int i = 0; i < size; i++) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(i);
                if (runningTaskInfo.topActivity.getPackageName().equals(packageName)
                        || runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                    index = i;
                    break;
                }
            }
            return runningTaskInfos.get(index).topActivity.getClassName();
        }
        // Null is returned only when the task list is null or empty.
        return null;
    }

    /**
     * 程序是否在前台运行
     *
     * @return
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Checks up to 50 tasks and treats the app as foreground if any of them has one of its
        // activities on top, not only the first task.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : runningTaskInfos) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将程序置于前台
     *
     * @param context
     */
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : runningTaskInfos) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                // Moves the first task topped by this app to the front with no flags, then stops;
                // if no such task exists, nothing happens.
                am.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    public static boolean isAppProcessForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only processes at IMPORTANCE_FOREGROUND whose name equals the app's main process name
        // from ApplicationInfo count, so a foreground secondary process does not.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (info.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Boolean isValidApkFile(Context context, String apkPath) {
        String packageName = "";
        try {
            PackageManager pm = context.getPackageManager();
            // Reads the archive's manifest; the file counts as a valid APK only if a non-empty
            // package name comes out.
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                packageName = appInfo.packageName;
            }
        }catch (Exception e){}

        // Exceptions and a null archive result both leave packageName empty, so the boxed result
        // is false in those cases and is never null.
        return !TextUtils.isEmpty(packageName);
    }
}
