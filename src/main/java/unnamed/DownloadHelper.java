/*
 * Queues file downloads with the system DownloadManager on a background thread and reacts to two
 * broadcast receivers registered once per singleton instance. When a download finishes, the
 * receiver looks up its stored local URI, hands it to AppHelper.installApk, and drops the package
 * name tied to that download id from the pending list. When a matching package broadcast arrives
 * for a name in the retained list, that app is launched and the name removed. After either event,
 * stopIfIdle tears everything down once all three collections are empty, unregistering both
 * receivers and clearing the singleton, so the next getInstance call builds and registers afresh.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.AppPackageUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object;
     * teardown resets it to null.
     */
    private static volatile DownloadHelper instance;
    /**
     * Subdirectory of the app-specific external files area, used both for the path check and as
     * the DownloadManager destination.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    private DownloadManager downloadManager;
    private Context appContext;
    /**
     * Target package names of downloads not yet completed; the download receiver removes them.
     */
    private List<String> pendingNames;
    /**
     * Package names to launch when their package broadcast arrives; filled only when
     * activateImmediately is true.
     */
    private List<String> retainedNames;
    /**
     * Maps each DownloadManager id to its target package, or to "" when none was given, so the
     * completion receiver knows which pending name to drop.
     */
    private ConcurrentHashMap<Long, String> downloadIds;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;

    private DownloadHelper(Context context) {
        // Keeps the application context so the long-lived singleton holds no Activity and
        // registers its receivers on one context.
        this.appContext = context.getApplicationContext();
        this.pendingNames = Collections.synchronizedList(new ArrayList<String>());
        this.retainedNames = Collections.synchronizedList(new ArrayList<String>());
        this.downloadIds = new ConcurrentHashMap<>();
        // Receivers are registered at construction, so they exist before any download is enqueued.
        this.registerReceivers();
    }

    /**
     * The first caller's context creates the instance; later contexts are ignored until teardown
     * nulls it.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // For a package URI the scheme-specific part is the bare package name, which
                    // is compared against retainedNames.
                    String name = intent.getData().getSchemeSpecificPart();
                    if (retainedNames.contains(name)) {
                        AppPackageUtils.launchApp(context, name);
                        retainedNames.remove(name);
                        // Teardown happens here only if no download or launch is still awaited.
                        stopIfIdle();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(packageReceiver, intentFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // -1 is the fallback when the extra is absent; a query for it finds no row, so
                    // nothing is installed, but the cleanup below still runs.
                    final long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String downLoadUri = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Any query failure leaves downLoadUri null and only skips
                            // installation.
                            downLoadUri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (downLoadUri != null) {
                        AppHelper.installApk(downLoadUri, appContext);
                    }
                    // remove returns null for an id this helper never enqueued, and "" for a
                    // download without a target; neither matches an entry in pendingNames, since
                    // empty names are never added.
                    String name = downloadIds.remove(downloadId);

                    pendingNames.remove(name);
                    stopIfIdle();
                }
            }
        };
        appContext.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * @param name ：下载内容
     * @param url  ：下载url
     **/
    public void download(final String name, final String url, final String targetName, final boolean activateImmediately) {
        // Runs startDownload off the calling thread; failures surface only as a toast posted to
        // the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(name, url, targetName, activateImmediately);
            }
        }).start();
    }

    private void startDownload(final String name, final String url, String targetPackage, boolean activateImmediately) {

        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // 设置下载的路径
            String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name;
            // The suffix is appended only when missing, so it is never doubled.
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            File baseDir = appContext.getExternalFilesDir(downloadDir);
            // Rejects names that resolve outside baseDir, such as ones containing "..", and the
            // catch below shows the failure toast; when baseDir is null the check is skipped.
            if (baseDir != null && !isInsideDir(baseDir, new File(baseDir, fileName))) {
                throw new IllegalArgumentException(fileName);
            }

            // Clears a leftover entry at the destination path before enqueueing.
            File file = appContext.getExternalFilesDir(downloadDir + File.separator + fileName);
            if (file.exists()) {
                file.delete();
            }

            request.setDestinationInExternalFilesDir(appContext, downloadDir, fileName);
            // 设置显示在下载通知栏的内容
            request.setDescription((name == null ? "" : name) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 设置下载的通知栏可见
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The returned id is the one the completion broadcast later carries in its extra.
            long enqueue = downloadManager.enqueue(request);//加入下载队列
            // Every enqueued id is tracked, even without a target package, so stopIfIdle waits for
            // its completion.
            downloadIds.put(enqueue, TextUtils.isEmpty(targetPackage) ? "" : targetPackage);
            if (!TextUtils.isEmpty(targetPackage)) {
                pendingNames.add(targetPackage);
                // Only downloads with a target package can lead to an app launch.
                if (activateImmediately) {
                    retainedNames.add(targetPackage);
                }
            }

        } catch (final Exception e) {
            // The toast must be shown on the main thread, while this code runs on the worker
            // thread started by download.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(appContext, name + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }


    }

    /**
     * Canonical paths resolve ".." and symlinks, and the trailing separator keeps a sibling such
     * as "/a/bc" from matching base "/a/b". Example: target "/a/b/../c" resolves to "/a/c", which
     * lacks the prefix "/a/b/", so it returns false.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }

    private void stopIfIdle() {
        // All three must be empty; e.g. a finished download with activateImmediately still leaves
        // its name in retainedNames, so the receivers stay until that app's broadcast arrives.
        if (pendingNames.isEmpty() && retainedNames.isEmpty() && downloadIds.isEmpty()) {
            teardown();
        }
    }

    /**
     * Unregisters both receivers and empties all tracking so no stale name survives into a new
     * instance.
     */
    private void teardown() {
        //销毁注册的广播接收者
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(downloadReceiver);
        pendingNames.clear();
        retainedNames.clear();
        downloadIds.clear();
        // Clearing the reference lets getInstance build and register a new helper.
        instance = null;
    }

    /**
     * Forces teardown regardless of pending work; does nothing when no instance exists.
     */
    public static void destroy() {
        if (instance != null) {
            instance.teardown();
        }
    }
}
