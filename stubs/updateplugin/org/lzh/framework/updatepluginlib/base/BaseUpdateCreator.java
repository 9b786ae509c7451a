// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): asks whether to download an update.
// createDialog may show its own prompt (and return null); onInstall goes on, onCancel stops.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

public abstract class BaseUpdateCreator {
    private Runnable install;
    private Runnable cancel;

    public abstract Dialog createDialog(Activity activity);

    /** Set by the library before createDialog: what onInstall and onCancel do. */
    public void setActions(Runnable install, Runnable cancel) {
        this.install = install;
        this.cancel = cancel;
    }

    protected void onInstall() {
        if (install != null) {
            install.run();
        }
    }

    protected void onCancel() {
        if (cancel != null) {
            cancel.run();
        }
    }
}
