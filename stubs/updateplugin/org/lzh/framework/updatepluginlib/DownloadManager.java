// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): runs a download.
// Unless silent, an update creator first asks whether to download. The file is fetched into the file cache's
// temp file on a background thread (an apk file already there is used as is) and moved to its apk file, with
// progress to the callbacks and the listener factory's listener; then an install creator asks whether to
// install, and the install strategies install it. Handlers are called on the main thread.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;

import org.lzh.framework.updatepluginlib.base.BaseFileCache;
import org.lzh.framework.updatepluginlib.base.InstallStrategy;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.callback.DownloadListener;
import org.lzh.framework.updatepluginlib.model.DownloadInfo;
import org.lzh.framework.updatepluginlib.model.DownloadTask;
import org.lzh.framework.updatepluginlib.model.UpdateInfo;
import org.lzh.framework.updatepluginlib.util.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void enqueue(DownloadTask task, DownloadConfig config) {
        main.post(() -> {
            if (config.updateCreator != null && !task.isSilent()) {
                config.updateCreator.setActions(() -> startDownload(task, config), null);
                show(config.updateCreator.createDialog(ActivityUtils.getTopActivity()));
            } else {
                startDownload(task, config);
            }
        });
    }

    private void startDownload(DownloadTask task, DownloadConfig config) {
        BaseFileCache cache = config.fileCache != null ? config.fileCache : new DefaultFileCache();
        File apk = cache.getApkFile(task);
        config.completion = activity -> installStep(task, config, apk, activity);
        if (apk.isFile() && apk.length() > 0) {
            for (DownloadCallback callback : config.callbacks) {
                callback.onFinish(apk);
            }
            config.completion.onComplete(ActivityUtils.getTopActivity());
            return;
        }
        File temp = cache.getTempFile(task);
        DownloadListener listener = config.listenerFactory != null && !task.isSilent()
                ? config.listenerFactory.createListener(new DownloadInfo(task, apk), ActivityUtils.getTopActivity()) : null;
        for (DownloadCallback callback : config.callbacks) {
            callback.onStart();
        }
        executor.execute(() -> {
            try {
                fetch(task.getUrl(), temp, (current, total) -> main.post(() -> {
                    for (DownloadCallback callback : config.callbacks) {
                        callback.onProgress(current, total);
                    }
                    if (listener != null) {
                        listener.onProgress(current, total);
                    }
                }));
                if (!temp.equals(apk)) {
                    apk.delete();
                    if (!temp.renameTo(apk)) {
                        throw new IOException("cannot move " + temp + " to " + apk);
                    }
                }
                main.post(() -> {
                    for (DownloadCallback callback : config.callbacks) {
                        callback.onFinish(apk);
                    }
                    if (listener != null) {
                        listener.onDownloadComplete(apk);
                    } else {
                        config.completion.onComplete(ActivityUtils.getTopActivity());
                    }
                });
            } catch (IOException e) {
                temp.delete();
                main.post(() -> {
                    for (DownloadCallback callback : config.callbacks) {
                        callback.onError(e);
                    }
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                });
            }
        });
    }

    private void installStep(UpdateInfo info, DownloadConfig config, File apk, Activity activity) {
        Runnable install = () -> {
            Context context = activity != null ? activity : a.a().c();
            for (InstallStrategy installer : config.installers) {
                installer.install(context, apk, info);
            }
        };
        if (config.installCreator != null) {
            config.installCreator.setActions(install, null);
            show(config.installCreator.createDialog(activity));
        } else {
            install.run();
        }
    }

    private static void show(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    private interface Progress {
        void on(long current, long total);
    }

    private static void fetch(String url, File target, Progress progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long total = connection.getContentLengthLong();
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    progress.on(current, total);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Without a file cache: the app's cache dir, "update" folder. */
    private static class DefaultFileCache extends BaseFileCache {
        @Override
        public File getApkFile(UpdateInfo info) {
            return new File(new File(a.a().c().getCacheDir(), "update"), info.getFileName());
        }

        @Override
        public File getTempFile(UpdateInfo info) {
            return new File(getApkFile(info).getPath() + ".tmp");
        }
    }
}
