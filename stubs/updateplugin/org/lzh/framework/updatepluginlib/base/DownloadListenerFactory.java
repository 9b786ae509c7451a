// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): makes the
// listener that shows a download's progress; config is the download's config.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.DownloadConfig;
import org.lzh.framework.updatepluginlib.callback.DownloadListener;
import org.lzh.framework.updatepluginlib.model.DownloadInfo;

public abstract class DownloadListenerFactory {
    protected DownloadConfig config;

    public abstract DownloadListener createListener(DownloadInfo download, Activity taskHost);

    public void setConfig(DownloadConfig config) {
        this.config = config;
    }
}
