/*
 * Switches the status bar between light and dark content and writes a color into the window's
 * layout params, using platform members found by reflection once at class load. The static block
 * resolves two Activity methods, a LayoutParams field and a View flag constant. Each public entry
 * point takes the first route whose member was found, and otherwise falls back to the system UI
 * visibility flag or a named layout-params flag. A failed lookup leaves its member null or zero
 * and is only printed.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarLightModeHelper {
    /**
     * Activity method taking one int, looked up by a decoded name; when present, setStatusBarTint
     * hands the color straight to it and skips every other route.
     */
    private static Method extraFlagMethod;
    /**
     * Activity method taking one boolean; when present, setLightModeInternal uses it instead of
     * any window flag change.
     */
    private static Method darkModeMethod;
    /**
     * Public int field of WindowManager.LayoutParams; when it is found, setStatusBarTint takes the
     * window route, and setLayoutParamsFlag writes the color into it.
     */
    private static Field layoutFlagsField;
    /**
     * Value of a public static int constant of View, read with a null receiver; it stays 0 if the
     * lookup fails, and then setSystemUiLightFlag changes nothing.
     */
    private static int lightModeFlag;

    static {
        // Each lookup sits in its own try, so one missing member does not stop the others from
        // resolving.
        try {
            extraFlagMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            darkModeMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE);
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        }
        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e3) {
            e3.printStackTrace();
        }
        try {
            lightModeFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e4) {
            e4.printStackTrace();
        } catch (IllegalAccessException e5) {
            e5.printStackTrace();
        }
    }

    // Weighted RGB luminance, scaled down to 0..255
    public static int computeLuminance(int color) {
        // Weights 38, 75 and 15 sum to 128, so the shift by 7 divides by 128 and keeps the result
        // in 0..255; the shift applies to the whole sum because + binds tighter than >>. White
        // gives 255*128>>7 = 255, and pure red 0xFF0000 gives 255*38 = 9690, >>7 = 75. Alpha bits
        // are masked out.
        return (((16711680 & color) >> 16) * 38) + (((65280 & color) >> 8) * 75) + ((color & 255) * 15) >> 7;
    }

    public static boolean isDarkerThan(int color, int darkThreshold) {
        // With setStatusBarTint's threshold of 50, pure red (75) counts as light, and 0x303030
        // (48*128>>7 = 48) counts as dark.
        return computeLuminance(color) < darkThreshold;
    }

    public static void setStatusBarTint(Activity activity, int color) {
        // The reflected int method gets the raw color, and nothing else is changed.
        if (extraFlagMethod != null) {
            try {
                extraFlagMethod.invoke(activity, Integer.valueOf(color));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else {
            boolean isDark = isDarkerThan(color, 50);
            if (layoutFlagsField != null) {
                // Passing isDark as changeWindow means the window fallback runs only for dark
                // colors when the boolean method is absent; the color itself is then written into
                // the layout params.
                setLightModeInternal(activity, isDark, isDark);
                setWindowLayoutFlag(activity.getWindow(), color);
            } else {
                setLightStatusBar(activity, isDark);
            }
        }
    }

    public static void setWindowLayoutFlag(Window window, int color) {
        try {
            setLayoutParamsFlag(window, color);
            // On API 23 and above the View flag is always set here, never cleared.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setSystemUiLightFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLightStatusBar(Activity activity, boolean darkContent) {
        setLightModeInternal(activity, darkContent, true);
    }

    // Sets or clears the flag held by the named field in the layout params' flag field
    private static boolean applyFlagByName(WindowManager.LayoutParams attrs, String fieldName, boolean withFlag) {
        try {
            Field f = attrs.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            int flag = f.getInt(attrs);
            // The flag word lives in a second declared field found by a decoded name; both fields
            // are made accessible because they need not be public.
            Field flags = attrs.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            flags.setAccessible(true);
            int originalFlags = flags.getInt(attrs);
            int newFlags = originalFlags;
            if (withFlag) {
                newFlags |= flag;
            } else {
                newFlags &= ~flag;
            }
            // Writes back and returns true only when the bits actually changed; a flag that
            // already matches, or any error, yields false.
            if (originalFlags != newFlags) {
                flags.setInt(attrs, newFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    private static void setSystemUiLightFlag(View decorView, boolean withFlag) {
        int originalFlags = decorView.getSystemUiVisibility();
        int newFlags = originalFlags;
        if (withFlag) {
            newFlags |= lightModeFlag;
        } else {
            // XOR with -1 is bitwise NOT, so this clears only the lightModeFlag bits.
            newFlags &= lightModeFlag ^ -1;
        }
        if (originalFlags != newFlags) {
            decorView.setSystemUiVisibility(newFlags);
        }
    }

    private static void setLayoutParamsFlag(Window window, int statusBarColor) {
        WindowManager.LayoutParams lp = window.getAttributes();
        if (layoutFlagsField != null) {
            try {
                if (layoutFlagsField.getInt(lp) != statusBarColor) {
                    layoutFlagsField.set(lp, Integer.valueOf(statusBarColor));
                    // setAttributes makes the changed params take effect on the window; it runs
                    // only when the stored value differs.
                    window.setAttributes(lp);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setLightStatusBarForWindow(Window window, boolean darkContent) {
        // Below API 23 a named layout-params flag is toggled instead of the View flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            applyFlagByName(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), darkContent);
            return;
        }
        View view = window.getDecorView();
        if (view != null) {
            setSystemUiLightFlag(view, darkContent);
            // After the system UI flag is switched, the reflected layout-params field is reset to
            // 0.
            setLayoutParamsFlag(window, 0);
        }
    }

    private static void setLightModeInternal(Activity activity, boolean lightMode, boolean changeWindow) {
        if (darkModeMethod != null) {
            try {
                darkModeMethod.invoke(activity, Boolean.valueOf(lightMode));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else if (changeWindow) {
            setLightStatusBarForWindow(activity.getWindow(), lightMode);
        }
    }
}
