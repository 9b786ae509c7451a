/*
 * Adjusts an Activity's window for display cutouts and for a setting applied only on certain
 * devices, and reports notch presence and status bar height through NotchHelper. applyDisplayFixes
 * runs the cutout change first and then the window flag step. The status bar height is fetched
 * once and kept in a static field shared by all later calls.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.NotchHelper;
import com.syvetor.vipgift.StringDecoder;

public class IntentFileHelper {

    /**
     * -1 means the height has not been fetched yet.
     */
    private static int cachedStatusBarHeight = -1;
    public static final int FLAG_PRIMARY = 1 << 8;
    public static final int FLAG_SECONDARY = 1 << 9;
    public static final int FLAG_TERTIARY = 1 << 10;

    public static void applyDisplayFixes(Activity activity) {
        enableShortEdgeCutout(activity);
        applyWindowFlags(activity);
    }

    public static void enableShortEdgeCutout(Activity activity) {
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES exists only from API 28, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 让内容可以延伸进刘海区
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    public static void applyWindowFlags(Activity activity) {
        applyStatusBarLightMode(activity);
    }

    /**
     * 仅在 Android 8.0/8.1 的指定品牌设备上、且系统属性满足条件时，通过反射调用 Window 的方法并传入 768。
     */
    public static void applyStatusBarLightMode(Activity activity) {
        // Runs only on API 26 or 27 with a brand equal to the decoded string, and only if a value
        // read through invokeStaticStringMethod equals another decoded string.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) &&
                Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            //判断当前手机真的是指定的手机
            if (invokeStaticStringMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // 768 equals FLAG_PRIMARY | FLAG_SECONDARY; any reflection failure is printed
                    // and ignored.
                    Window.class.getMethod(
                            StringDecoder.decode(new byte[]{}, new byte[]{}), int.class)
                            .invoke(activity.getWindow(), 768);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 通过反射调用参数为 (String, String) 的静态方法，失败时返回默认值
     */
    private static String invokeStaticStringMethod(String key, String defaultValue) {
        try {
            // c is passed as the receiver, which reflection ignores for a static method; any
            // failure, such as a missing class or method, returns defaultValue.
            Class c = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return (String) c.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.class, String.class).invoke(c, key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 检测当前设备和页面是否存在刘海。
     */
    public static boolean isNotchDevice(Activity activity) {
        return NotchHelper.hasNotch(activity);
    }

    /**
     * 获取状态栏的高度，首次获取后缓存。
     */
    public static int getStatusBarHeight(Activity activity) {
        // A null activity gives 0 and leaves the cache unset.
        if (activity == null) {
            return 0;
        }
        if (cachedStatusBarHeight == -1) {
            cachedStatusBarHeight = NotchHelper.getStatusBarHeight(activity);
        }
        return cachedStatusBarHeight;
    }
}
