// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry), under the
// obfuscated name the app calls (util.a): a() is the one instance, c() the application context.
package org.lzh.framework.updatepluginlib.util;

import android.app.ActivityThread;
import android.content.Context;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public Context c() {
        return ActivityThread.currentApplication();
    }
}
