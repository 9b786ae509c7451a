// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): shows a
// download's progress (a notification). onDownloadComplete must hand on through the config's completion.
package org.lzh.framework.updatepluginlib.callback;

import java.io.File;

public interface DownloadListener {
    void onProgress(long current, long total);

    void onDownloadComplete(File file);

    void onFailure(Throwable t);

    void refreshNotification();
}
