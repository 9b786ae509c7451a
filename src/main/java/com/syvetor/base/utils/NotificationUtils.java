/*
 * Checks whether the app may post notifications and whether a channel is enabled, opens a
 * notification settings screen, and calls a no-argument method on a system service, taking a
 * different path per API level. Below API 24 the permission check goes through reflection on
 * AppOpsManager, using method and field names decoded once when the class loads.
 * openNotificationSettings relies on isMatchingModel to pick its intent and falls back to the app
 * details screen when that intent cannot be started.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * Resolved once at class initialization and used by every call of areNotificationsEnabled2.
     */
    private static final String appOpsMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String appOpsFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断通知是否可用（低于 Android 4.4 的版本无法判断，直接返回 true）
     */
    public static boolean areNotificationsEnabled2(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        // API 19-23: reads an int constant from AppOpsManager and passes it with this uid and
        // package to an (int, int, String) method; only a result equal to MODE_ALLOWED counts as
        // enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;
            try {
                //反射获取AppOps
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opMethod = appOpsClass.getMethod(appOpsMethodName, Integer.TYPE, Integer.TYPE, String.class);
                // The field is read as a static field, so the object passed to get is ignored.
                Field opField = appOpsClass.getDeclaredField(appOpsFieldName);
                //读取AppOpsManager里的常量
                int value = (Integer) opField.get(Integer.class);
                //invoke反射执行方法获取状态
                return ((Integer) opMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                // Any reflection failure falls through to return false.
                e.printStackTrace();
            }
        } else {
            // API 24 and up use the compat library's own check.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return false;
    }


    /**
     * 判断渠道是否已经开启通知
     */
    public static boolean isChannelEnabled(Context context, String _channelID) {
        int SDK_INT = Build.VERSION.SDK_INT;
        // Channels exist only from API 26, so older versions report true.
        if (SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String channelId = _channelID;
            NotificationChannel ch = manager.getNotificationChannel(channelId);
            // A channel that does not exist counts as disabled, as does one set to
            // IMPORTANCE_NONE.
            return ch != null && ch.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
    }

    /**
     * 按机型和系统版本打开对应的设置页面，失败时打开应用详情设置页
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The matched model gets an action with a package URI; API 26 and up, and API 22 to 25,
        // get an action with package and uid extras; API 21 and below get an action with a package
        // URI.
        if (isMatchingModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName(), null));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                        new byte[]{}), context.getPackageName(), null));
            }
        }

        // If the chosen intent cannot be started, the app details settings screen opens instead;
        // an exception from that second start reaches the caller.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    /**
     * 判断当前设备型号是否为指定型号
     */
    public static boolean isMatchingModel() {
        // equals is called on the decoded string, so a null MODEL gives false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(android.os.Build.MODEL);
    }

    /**
     * 通过反射调用某个系统服务上的无参方法，SDK 16 及以下与更高版本使用不同的方法名
     */
    public static void invokeServiceMethod(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No service under that name ends the call quietly.
        if (service == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;

            // API 16 and below look up one method name and later versions another.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {

                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            method.setAccessible(true);
            // The method is invoked with no arguments; every exception is printed and swallowed.
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
