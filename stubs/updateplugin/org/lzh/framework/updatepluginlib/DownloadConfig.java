// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): the handlers of
// one download. getInstance() gives a fresh config for each download; addHandler takes a file cache, an
// update or install creator, a progress listener factory, download callbacks and install strategies.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.BaseFileCache;
import org.lzh.framework.updatepluginlib.base.BaseInstallCreator;
import org.lzh.framework.updatepluginlib.base.BaseUpdateCreator;
import org.lzh.framework.updatepluginlib.base.DownloadListenerFactory;
import org.lzh.framework.updatepluginlib.base.InstallStrategy;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.callback.DownloadCompletion;

import java.util.ArrayList;
import java.util.List;

public class DownloadConfig {
    BaseFileCache fileCache;
    BaseUpdateCreator updateCreator;
    BaseInstallCreator installCreator;
    DownloadListenerFactory listenerFactory;
    final List<DownloadCallback> callbacks = new ArrayList<>();
    final List<InstallStrategy> installers = new ArrayList<>();
    DownloadCompletion completion;

    public static DownloadConfig getInstance() {
        return new DownloadConfig();
    }

    public DownloadConfig addHandler(Object handler) {
        if (handler instanceof BaseFileCache) {
            fileCache = (BaseFileCache) handler;
        } else if (handler instanceof BaseUpdateCreator) {
            updateCreator = (BaseUpdateCreator) handler;
        } else if (handler instanceof BaseInstallCreator) {
            installCreator = (BaseInstallCreator) handler;
        } else if (handler instanceof DownloadListenerFactory) {
            listenerFactory = (DownloadListenerFactory) handler;
            listenerFactory.setConfig(this);
        } else if (handler instanceof DownloadCallback) {
            callbacks.add((DownloadCallback) handler);
        } else if (handler instanceof InstallStrategy) {
            installers.add((InstallStrategy) handler);
        } else {
            throw new IllegalArgumentException("not a download handler: " + handler);
        }
        return this;
    }

    /** Goes on to the install step once the progress listener is done with a finished download. */
    public DownloadCompletion getCompletionHandler() {
        return completion;
    }
}
