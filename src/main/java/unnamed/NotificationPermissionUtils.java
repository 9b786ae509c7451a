/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that. isNotificationEnabled chooses its check by API level: below KitKat it answers true,
 * from KitKat up to N it asks AppOpsManager through reflection using the two static name
 * constants, and from N on it asks NotificationManagerCompat. openNotificationSettings builds an
 * intent whose action and data or extras depend first on isSpecificModel and then on the API
 * level. Each public method times itself and prints the elapsed time only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 权限有关
 */
public class NotificationPermissionUtils {
    /**
     * Name of the AppOpsManager method invoked reflectively with (int, int, String); FIELD_NAME
     * names the field whose int value is passed to it as the first argument.
     */
    private static final String METHOD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FIELD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 检查系统是否弹出了通知
     *
     * @return true：正常显示通知，false：未弹出通知
     */
    public static boolean isNotificationEnabled(Context context) {
        long start = System.currentTimeMillis();
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return true;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // The service name passed here is decoded at run time, and the result is cast to
                // AppOpsManager.
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class appOpsClass = null;

                try {
                    // Class.forName on the class's own name yields the same Class object as
                    // AppOpsManager.class.
                    appOpsClass = Class.forName(AppOpsManager.class.getName());

                    // looked up by reflection: (int, int, String) returning the mode as Integer
                    Method modeMethod = appOpsClass.getMethod(METHOD_NAME, Integer.TYPE, Integer.TYPE, String.class);
                    // getDeclaredField finds only a field declared in AppOpsManager itself, not
                    // one inherited from a superclass.
                    Field opField = appOpsClass.getDeclaredField(FIELD_NAME);

                    // For a static field the argument to get is ignored; if the field is not
                    // static, get throws and the catch below makes the method return false.
                    int value = (Integer) opField.get(Integer.class);
                    Object mode = modeMethod.invoke(mAppOps, value, uid, pkg);
                    int modeInt = (Integer) mode;
                    // Only mode 0 (AppOpsManager.MODE_ALLOWED) counts as enabled, so every other
                    // mode returned for this uid and package gives false.
                    return modeInt == 0;
                } catch (Exception e) {
                    // Any reflection failure, such as a missing method or field or a failed cast,
                    // is printed and the method then returns false.
                    e.printStackTrace();
                }
                return false;
            } else {
                NotificationManagerCompat manager = NotificationManagerCompat.from(context);
                return manager.areNotificationsEnabled();
            }
        } finally {
            long end = System.currentTimeMillis();
            // The finally block runs on every return path, including the early true below KitKat,
            // and prints only when the elapsed milliseconds exceed the constant.
            if (end - start > 1685342797508L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 跳转通知设置页
     */
    public static void openNotificationSettings(Context context) {
        long start = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            // startActivity from a Context that is not an Activity requires this flag, so callers
            // may pass an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The model check comes before the API-level checks, so a matching device always gets
            // the package-URI form whatever its API level.
            if (isSpecificModel()) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Uri uri = Uri.fromParts(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(),
                        null);
                intent.setData(uri);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Uri uri = Uri.fromParts(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(),
                        null);
                intent.setData(uri);
            }
            // If no activity handles the intent, the exception from startActivity is not caught
            // here and reaches the caller.
            context.startActivity(intent);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797508L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 是否特定型号
     */
    public static boolean isSpecificModel() {
        long start = System.currentTimeMillis();
        try {
            // Exact, case-sensitive comparison of Build.MODEL with a decoded string.
            return StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(android.os.Build.MODEL);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797508L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
