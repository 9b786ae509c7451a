/*
 * Offers status-bar operations for activities, windows and views, each a thin pass-through to a
 * matching StatusBarHelper method inside the same elapsed-time wrapper used in the other
 * utilities. No method here adds logic of its own, so any change in behavior belongs in
 * StatusBarHelper. The methods are independent and share no state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

// 状态栏有关
public class StatusBarUtils {
    /**
     * 透明状态栏
     */
    public static void translucentStatusBar(Activity activity) {
        long start = System.currentTimeMillis();
        try {
            // All work of making the status bar transparent for this activity happens in
            // setTransparentStatusBar.
            StatusBarHelper.setTransparentStatusBar(activity);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        long start = System.currentTimeMillis();
        try {
            // The dark flag is forwarded unchanged as the mode argument of setStatusBarLightMode;
            // that method decides which value produces dark icons.
            StatusBarHelper.setStatusBarLightMode(activity, dark);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static int getStatusBarHeight(Resources res) {
        long start = System.currentTimeMillis();
        try {
            // Returns whatever height StatusBarHelper reports, in the units it uses.
            return StatusBarHelper.getStatusBarHeight(res);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static int getStatusBarHeightSafe(Resources res) {
        long start = System.currentTimeMillis();
        try {
            // This forwards to a separate helper method, so how its result differs from
            // getStatusBarHeight is defined in StatusBarHelper.
            return StatusBarHelper.getStatusBarHeightSafe(res);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void setStatusBarColor(Activity activity, boolean dark, int color, int compatColor) {
        long start = System.currentTimeMillis();
        try {
            // dark, color and compatColor all pass through as given; this wrapper does not choose
            // between the two colors.
            StatusBarHelper.applyStatusBarStyle(activity, dark, color, compatColor);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void hideStatusBar(Activity activity) {
        long start = System.currentTimeMillis();
        try {
            // This method forwards to setLightStatusBar, so the effect on the bar is whatever that
            // helper does.
            StatusBarHelper.setLightStatusBar(activity);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void adjustViewForStatusBar(Context context, View view) {
        long start = System.currentTimeMillis();
        try {
            // The context and view are forwarded unchanged, and fitViewToStatusBar performs the
            // actual adjustment.
            StatusBarHelper.fitViewToStatusBar(context, view);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void setWindowTransparent(Window window) {
        long start = System.currentTimeMillis();
        try {
            // Only the window is needed; setTranslucentFlag applies the flag to it.
            StatusBarHelper.setTranslucentFlag(window);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
