// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): hears a
// download start, progress, finish with the file, or fail. Called on the main thread.
package org.lzh.framework.updatepluginlib.callback;

import java.io.File;

public interface DownloadCallback {
    void onStart();

    void onProgress(long current, long total);

    void onFinish(File file);

    void onError(Throwable t);
}
