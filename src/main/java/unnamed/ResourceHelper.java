/*
 * Formats the display size held by a Resources object as width, "x", height in pixels, so a 1080
 * by 2340 display gives "1080x2340"; every caller uses one shared instance.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Reads the screen resolution from the app's resources.
 */
public final class ResourceHelper {
    private static final ResourceHelper INSTANCE = new ResourceHelper();

    private ResourceHelper() {
    }

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    public String resolve(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
