// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): carries a
// finished download on to the install step.
package org.lzh.framework.updatepluginlib.callback;

import android.app.Activity;

public interface DownloadCompletion {
    void onComplete(Activity activity);
}
