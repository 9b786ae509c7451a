/*
 * Makes the status bar transparent or tinted, switches its icon style and measures its height
 * across Android versions. From API 21 it changes window flags, system UI visibility and
 * setStatusBarColor, from 23 it can also OR an extra visibility bit for dark icons, and on 19 and
 * 20 it falls back to a window flag plus a StatusBarTintManager overlay. getStatusBarHeight stores
 * the first positive height it finds in a static field for later calls. Every method times itself
 * and prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class StatusBarHelper {
    /**
     * Shared by every caller; 0 means not yet resolved, and once positive it is never recomputed,
     * so a configuration change keeps the first value.
     */
    private static int cachedStatusBarHeight;
    private static final int DEFAULT_STATUS_BAR_HEIGHT_DP = 36;

    /**
     * A null activity or window leaves everything unchanged; colour 0 as an ARGB int has zero
     * alpha, so the bar becomes fully transparent.
     */
    public static void setTransparentStatusBar(Activity activity) {
        long startTime=System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // On API 21 and above the flag that the 19–20 branch adds is cleared and other
                    // window bits are set before the colour, the same sequence applyStatusBarStyle
                    // uses.
                    window.clearFlags(67108864);
                    window.getDecorView().setSystemUiVisibility(1280);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(0);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(67108864);
                }
            }
        }
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * lightIcons false means dark icons: colour 0 plus the extra bit on 23 and above, and the
     * compat colour 855638016 on 19 to 22; lightIcons true gives colour 0 everywhere and no extra
     * bit.
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightIcons) {
        long startTime=System.currentTimeMillis();
        if (activity == null) {
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1685342797673L){
                System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        boolean darkIcons = !lightIcons;
        applyStatusBarStyle(activity, darkIcons, 0, darkIcons ? 855638016 : 0);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        long startTime=System.currentTimeMillis();
        // Null resources returns the 36 dp default without touching the cache.
        if (resources == null) {
            int defaultStatusBarHeight=getDefaultStatusBarHeight();
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1685342797673L){
                System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return defaultStatusBarHeight;
        }
        if (cachedStatusBarHeight <= 0) {
            try {
                // Loads a class by a decoded name, creates an instance, reads a public field by a
                // decoded name and parses its string form as a resource id; any failure is printed
                // and leaves the cache at 0 so the next source is tried.
                Class<?> cls = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                Object instance = cls.newInstance();
                cachedStatusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(cls.getField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})).get(instance).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // getSystemStatusBarHeight returns -1 when the dimension is not found, so this check still
        // falls through to the default.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getSystemStatusBarHeight(resources);
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        int i = cachedStatusBarHeight;
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return i;
    }

    private static int getSystemStatusBarHeight(Resources resources) {
        long startTime=System.currentTimeMillis();
        int identifier = resources.getIdentifier(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        // getIdentifier returns 0 when no resource matches, which is turned into -1.
        int dimensionPixelSize = identifier > 0 ? resources.getDimensionPixelSize(identifier) : -1;
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dimensionPixelSize;
    }

    private static int getDefaultStatusBarHeight() {
        long startTime=System.currentTimeMillis();
        // The 36 dp fallback converted to pixels by DensityUtils.
        int dp= DensityUtils.dpToPx(36.0f);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dp;
    }

    /**
     * Returns 0 below API 19 and the cached or looked-up height otherwise.
     */
    public static int getStatusBarHeightSafe(Resources resources) {
        long startTime=System.currentTimeMillis();
        int statusBarHeight=Build.VERSION.SDK_INT >= 19 ? getStatusBarHeight(resources) : 0;
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return statusBarHeight;
    }

    /**
     * The activity must not be null, since getWindow is called directly. color is applied on API
     * 23 and above, compatColor on 19 to 22. darkIcons false does not clear a bit that an earlier
     * setLightStatusBar call left set.
     */
    public static void applyStatusBarStyle(Activity activity, boolean darkIcons, int color, int compatColor) {
        long startTime=System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(color);
                if (darkIcons) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(compatColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(67108864);
            // If the overlay cannot be created, the error is ignored and the window keeps only the
            // flag added above, without tint.
            try {
                StatusBarTintManager statusBarTintManager = new StatusBarTintManager(activity);
                statusBarTintManager.setTintEnabled(true);
                statusBarTintManager.setTintColor(compatColor);
            } catch (Exception e) {
            }
        }
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * ORs one bit into the current visibility so the bits already set stay; below API 23 nothing
     * changes.
     */
    public static void setLightStatusBar(Activity activity) {
        long startTime=System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Makes the view exactly as tall as the status bar; a view with no layout params yet is left
     * unchanged, and below API 19 nothing is done.
     */
    public static void fitViewToStatusBar(Context context, View view) {
        long startTime=System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight=getStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Passing the same value as flag and mask sets exactly that one bit; which bit depends on
     * whether the API level is below 19.
     */
    public static void setTranslucentFlag(Window window) {
        long startTime=System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(67108864, 67108864);
        }
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
