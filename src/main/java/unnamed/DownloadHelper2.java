/*
 * Downloads APK files through the system DownloadManager, installs each completed file and can
 * launch a chosen package once it is installed. enqueueDownload starts startDownload on a new
 * thread, which enqueues the request and records its id and package name. Two receivers,
 * registered when the single instance is built, react to the completion and package broadcasts and
 * remove those records. Three collections are shared between the download threads and the
 * broadcast callbacks. When all three are empty, releaseIfIdle unregisters the receivers and drops
 * the instance, so the next getInstance call builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.constant.DirConstants;
import com.polestar.core.base.utils.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局单例下载管理类，适用于多个下载任务场景。
 * 使用方式：
 *   DownloadHelper2.getInstance(context).enqueueDownload(title, url, packageName, false);
 */
public class DownloadHelper2 {
    private static volatile DownloadHelper2 instance;
    private Context context;
    private DownloadManager downloadManager;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadCompleteReceiver;
    /**
     * A package stays here from enqueue until its download-complete broadcast arrives.
     */
    private List<String> trackedNames;// 临时跟踪未完成的包名或任务 Key
    /**
     * A package stays here past download completion, until a package broadcast names it, and keeps
     * the instance alive until then.
     */
    private List<String> retainedNames;  // 等待包广播处理的包名
    /**
     * Every enqueued download is mapped here, with an empty string when no package name was given.
     */
    private ConcurrentHashMap<Long, String> downloadIds;// 下载ID与Key的映射

    private DownloadHelper2(Context context) {
        // Keeping only the application context lets the singleton outlive any Activity that
        // created it.
        this.context = context.getApplicationContext();
        this.trackedNames = Collections.synchronizedList(new ArrayList<>());
        this.retainedNames = Collections.synchronizedList(new ArrayList<>());
        this.downloadIds = new ConcurrentHashMap<>();
        registerReceivers();
    }

    public static DownloadHelper2 getInstance(Context context) {
        // Double-checked locking on the volatile field means only the first caller builds the
        // instance and registers receivers.
        if (instance == null) {
            synchronized (DownloadHelper2.class) {
                if (instance == null) {
                    instance = new DownloadHelper2(context);
                }
            }
        }
        return instance;
    }

    // 注册包广播和下载广播的接收器
    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                // Only the action matched against the decoded constant is handled; other
                // broadcasts are ignored.
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String installedName = intent.getData().getSchemeSpecificPart();
                    // Only packages queued with retainOnInstall set are launched; any other
                    // installed package is ignored.
                    if (retainedNames.contains(installedName)) {
                        PackageUtils.launchApp(ctx, installedName);
                        retainedNames.remove(installedName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter pkgFilter = new IntentFilter();
        pkgFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pkgFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, pkgFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // If the extra is missing, the id is -1, the query matches no row, and
                    // filePath stays null.
                    long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    // 1) 查詢本地文件路徑並觸發安裝
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Up to Marshmallow the file path is read from a column directly; on
                            // later versions a URI string is read and its path part is used.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                filePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                String uriString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (uriString != null) {
                                    filePath = Uri.parse(uriString).getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed query leaves filePath null, so no install is attempted, but the
                        // records below are still cleared.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (filePath != null) {
                        AppHelper.installApk(filePath, context);
                    }

                    // 2) 標記完成並釋放資源
                    String key = downloadIds.remove(id);
                    // For an id this helper did not enqueue, key is null and nothing is removed
                    // from the list.
                    trackedNames.remove(key);
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    // 在后台线程发起下载任务，retainOnInstall 为 true 时保留包名记录等待包广播
    public void enqueueDownload(String title, String downloadUrl, String packageName, boolean retainOnInstall) {
        // Each call runs on its own thread so the enqueue happens off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(title, downloadUrl, packageName, retainOnInstall);
            }
        }).start();
    }

    private void startDownload(String title, String downloadUrl, String packageName,
                               boolean retainOnInstall) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null title gives a name from the current milliseconds; the decoded suffix is then
            // appended unless the name already ends with it.
            String baseName = (title == null ? String.valueOf(System.currentTimeMillis()) : title);
            String fileName = baseName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? baseName : baseName + StringDecoder.decode(new byte[]{}, new byte[]{});
            request.setDestinationInExternalPublicDir(DirConstants.DOWNLOAD_DIR, fileName);
            request.setDescription((title == null ? "" : title) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            long id = downloadManager.enqueue(request);
            // The id is mapped even without a package so that the completion receiver has an entry
            // to remove before the idle check.
            downloadIds.put(id, TextUtils.isEmpty(packageName) ? "" : packageName);
            if (!TextUtils.isEmpty(packageName)) {
                trackedNames.add(packageName);
                // With retainOnInstall false, the package leaves all records once its download
                // completes and is never launched here.
                if (retainOnInstall) {
                    retainedNames.add(packageName);
                }
            }
        }catch (Exception e) {
            // This method runs on a background thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, title + StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                            .show();
                }
            });
        }
    }

    // 如果所有原有记录和下载都完成，释放资源并清空实例
    private void releaseIfIdle() {
        // All three collections must be empty, so a retained package keeps both receivers
        // registered after its download finishes.
        if (trackedNames.isEmpty() && retainedNames.isEmpty() && downloadIds.isEmpty()) {
            release();
        }
    }

    // 释放接收器并清空记录
    private void release() {
        // Both receivers are unregistered and the instance is cleared, so a later getInstance
        // registers new receivers.
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        trackedNames.clear();
        retainedNames.clear();
        downloadIds.clear();
        instance = null;
    }

    // 手动释放单例
    public static void releaseInstance() {
        // Delegates to release on the current instance; with no instance the call has no effect.
        if (instance != null) {
            instance.release();
        }
    }
}
