/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the short form of DebugToolsLauncher. */
package com.polestar.core.debugtools;

import android.content.Context;

import com.polestar.core.debugtools.model.DebugModel;

public class b {

    private final DebugToolsLauncher launcher;

    private b(Context context) {
        launcher = DebugToolsLauncher.with(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(DebugModel model) {
        launcher.addModel(model);
        return this;
    }

    public void c() {
        launcher.show();
    }
}
