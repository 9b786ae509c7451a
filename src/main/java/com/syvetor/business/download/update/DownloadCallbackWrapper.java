/*
 * Forwards each DownloadCallback event, unchanged and with its arguments, to the callback given at
 * construction, adding no logic of its own.
 */
package com.syvetor.business.download.update;

import org.lzh.framework.updatepluginlib.callback.DownloadCallback;

import java.io.File;

/**
 * 把页面传入的下载回调挂到一次下载的配置上，转发开始、进度、完成与失败。
 */
public class DownloadCallbackWrapper implements DownloadCallback {

    /**
     * Must not be null: each forwarded call uses it without a check and would throw
     * NullPointerException.
     */
    private final DownloadCallback callback;

    public DownloadCallbackWrapper(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onProgress(long current, long total) {
        callback.onProgress(current, total);
    }

    @Override
    public void onFinish(File file) {
        callback.onFinish(file);
    }

    @Override
    public void onError(Throwable t) {
        callback.onError(t);
    }
}
