/*
 * Opens a settings page chosen by the device manufacturer, going by the value of
 * Build.MANUFACTURER. getManufacturer wraps that field. openAutoStartSettings compares it against
 * a chain of decoded constants and builds one Intent, either pinned to a component or carrying
 * only an action, then launches it from the given Context. If anything on that path throws, the
 * error is logged and a separate Intent with a single action is launched instead.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;

public class ConfigStore {

    /**
     * Reads the system constant directly, so every branch test below sees the same value.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    // 按厂商选择要打开的页面，出错时改用备用 Intent
    public static void openAutoStartSettings(Context context) {
        // Intent building, startActivity and the toast all sit in one try, so an unresolvable
        // component or action on any manufacturer path drops to the catch branch.
        try {
            // One Intent is shared by every branch; each branch only adds a component, an action
            // or data to it.
            Intent intent = new Intent();
            //设置任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Assigned only in the final else branch. The other tests call getManufacturer()
            // again, which returns the same value.
            String manufacturer = null;
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            // Stays null in the branches that set only an action, so the setComponent(null) call
            // below leaves the Intent implicit and it resolves by action.
            ComponentName componentName = null;
            // Branches are tested in order and the first equal string wins. equals is
            // case-sensitive, so a manufacturer that differs only in letter case falls through to
            // the next test.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{-31, -23, -17, -88, -17, -17, -9, -17, -84, -11, -25, -27, -9, -12, -21, -14, -5, -27, -25, -24, -10, -29, -16}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setAction(StringDecoder.decode(new byte[]{32, -69, 46, -6, 47, -79, 55, -94, 109, -75, 45, -80, 49, -69, 42, -80, 109, -92, 38, -90, 46, -67, 48, -89, 42, -69, 45, -75, 54, -96, 44, -74, 44, -69, 55}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString parses a "package/class" string and returns null when there
                // is no slash, which would leave the Intent implicit.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{39, 42, 41, 107, 55, 36, 41, 54, 49, 43, 35, 107, 37, 43, 32, 55, 43, 44, 32, 107, 55, 40, 107, 107, 37, 53, 52, 107, 32, 36, 55, 45, 38, 42, 37, 55, 32, 107, 23, 40, 37, 55, 48, 8, 37, 43, 37, 34, 33, 55, 0, 36, 55, 45, 6, 42, 37, 55, 32, 4, 39, 49, 45, 51, 45, 49, 61}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{1, -108, 15, -43, 10, -114, 3, -116, 7, -110, 76, -120, 27, -120, 22, -98, 15, -106, 3, -107, 3, -100, 7, -119, 77, -43, 17, -113, 3, -119, 22, -114, 18, -106, 5, -119, 76, -114, 11, -43, 49, -113, 3, -119, 22, -114, 18, -75, 13, -119, 15, -102, 14, -70, 18, -117, 46, -110, 17, -113, 35, -104, 22, -110, 20, -110, 22, -126}, new byte[]{}));
            } else {
                manufacturer = getManufacturer();
                if (manufacturer.equals(StringDecoder.decode(new byte[]{-68, 10, -68, 12}, new byte[]{}))) {
                    componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{79, -70, 65, -5, 90, -68, 90, -70, 2, -91, 73, -89, 65, -68, 95, -90, 69, -70, 66, -72, 77, -69, 77, -78, 73, -89, 3, -5, 77, -74, 88, -68, 90, -68, 88, -84, 2, -105, 75, -122, 88, -76, 94, -95, 121, -91, 97, -76, 66, -76, 75, -80, 94, -108, 79, -95, 69, -93, 69, -95, 85}, new byte[]{}));
                } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{2, -12, 12, -75, 12, -2, 8, -31, 20, -75, 18, -6, 7, -2, 78, -75, 17, -2, 19, -10, 8, -24, 18, -14, 14, -11, 79, -56, 12, -6, 19, -17, 35, -36, 32, -8, 21, -14, 23, -14, 21, -30}, new byte[]{}));
                } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{71, 100, 73, 37, 71, 100, 72, 100, 86, 100, 87, 37, 87, 106, 66, 110, 71, 110, 74, 127, 65, 121, 11, 37, 87, 127, 69, 121, 80, 126, 84, 106, 84, 123, 10, 88, 80, 106, 86, 127, 81, 123, 101, 123, 84, 71, 77, 120, 80, 74, 71, 127, 77, 125, 77, 127, 93}, new byte[]{}));
                } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    componentName = new ComponentName(StringDecoder.decode(new byte[]{79, -45, 65, -110, 85, -55, 64, -45, 66, -37, 2, -35, 66, -40, 94, -45, 69, -40, 2, -33, 67, -45, 64, -49, 77, -38, 73}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Reached when no manufacturer constant matched.
                    Log.e(StringDecoder.decode(new byte[]{-11, -51, -20, -34, -18, -11, -49, -12, -38, -26, -47, -28}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Sets a generic action plus a Uri whose scheme-specific part is this app's
                    // package name, so the page opened is scoped to this package.
                    intent.setAction(StringDecoder.decode(new byte[]{72, 7, 77, 27, 70, 0, 77, 71, 90, 12, 93, 29, 64, 7, 78, 26, 7, 40, 121, 57, 101, 32, 106, 40, 125, 32, 102, 39, 118, 45, 108, 61, 104, 32, 101, 58, 118, 58, 108, 61, 125, 32, 103, 46, 122}, new byte[]{}));
                    intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
                }
            }
            // A non-null component makes the Intent explicit, and the action set on this Intent no
            // longer decides which activity opens.
            intent.setComponent(componentName);
            context.startActivity(intent);
            // Shown only if startActivity returned without throwing.
            ToastUtils.show(context, StringDecoder.decode(new byte[]{-22, 110, -79, 12, -113, 108, -23, 108, -100, 0, -77, 101, -25, 98, -91, 0, -97, 74, -22, 111, -89, -101}, new byte[]{}));
        } catch (Exception e) {
            // The fallback Intent carries only an action, with no NEW_TASK flag and no data. It is
            // launched outside any try, so an exception here reaches the caller.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            String action = StringDecoder.decode(new byte[]{}, new byte[]{});
            context.startActivity(new Intent(action));
        }
    }
}
