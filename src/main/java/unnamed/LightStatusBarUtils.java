/*
 * Turns the light-status-bar mode, with dark icons, on or off for an activity and reads it back. A
 * null activity is ignored, or reported as not light.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syvetor.base.utils.StatusBarLightModeHelper;

/**
 * Dark status-bar content (light status bar) on and off for an activity.
 */
public final class LightStatusBarUtils {
    private LightStatusBarUtils() {
    }

    public static void enable(Activity activity) {
        if (activity != null) {
            StatusBarLightModeHelper.setLightStatusBar(activity, true);
        }
    }

    public static void disable(Activity activity) {
        if (activity != null) {
            StatusBarLightModeHelper.setLightStatusBar(activity, false);
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // Tests the decor view's system UI visibility for the light-status-bar bit. It reads only
        // this flag and not any other means StatusBarLightModeHelper may use.
        return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
