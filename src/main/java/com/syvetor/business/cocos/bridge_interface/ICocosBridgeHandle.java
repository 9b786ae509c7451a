/*
 * Native helpers and a method contract for a script bridge built on DSBridge's CompletionHandler.
 * Each static helper reads its arguments from a JSONObject by keys decoded through StringDecoder,
 * then does one native task: dialogs, toasts, routing, browser launch, network state, key-value
 * storage, loading spinner, APK downloads, vibration or compressed snapshots. Results go back
 * either as a return value, usually a JSON string, or through the CompletionHandler. Progress
 * calls use setProgressData and the final reply uses complete. The abstract methods list the calls
 * an implementing bridge object must expose, and several of them match a static helper that an
 * implementation can delegate to.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppPackageUtils;
import com.syvetor.base.utils.ByteCompressor;
import com.syvetor.base.utils.DisplayBitmapUtils;
import com.syvetor.base.utils.IntentLauncher;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.base.qmui.NotchHelper;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.DownloadCallbackWrapper;
import com.syvetor.business.download.update.InstallHandler;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.PluginFileCache;
import com.syvetor.business.download.update.UpdateFileCache;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AsyncRunner;
import unnamed.CachedTaskRunner;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.DownloadConfig;
import org.lzh.framework.updatepluginlib.DownloadManager;
import org.lzh.framework.updatepluginlib.model.DownloadTask;
import unnamed.NetworkRetryCallback;
import unnamed.ProviderRouter;

import wendu.dsbridge.CompletionHandler;

public interface ICocosBridgeHandle {

    //显示无网络弹窗
    static void sShowNoNetworkDialog(Context context, final CompletionHandler handler){
        // The handler completes with an empty JSON object ("{}") only when the main service
        // invokes the retry callback, so the caller's reply is held until that happens.
        ProviderRouter.getInstance().getMainService().showNoNetworkDialog(context, new NetworkRetryCallback() {
            @Override
            public void run() {
                handler.complete(new JSONObject().toString());
            }
        });
    }
    //外部打开URL
    static void sOpenByBrowser(Context context, JSONObject object, final CompletionHandler callback){
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // optString gives an empty string when the key is absent, so openUri is still called with
        // "" rather than the method returning early.
        String param = object.optString(url);


        JSONObject backJSON = new JSONObject();
        try {
            // The single boolean from openUri is stored under a result key, and complete runs even
            // if put throws, in which case the reply is "{}".
            if (IntentLauncher.openUri(context, param)) {
                backJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                backJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(backJSON.toString());
    }
    //获取网络状态
    static String sGetNetworkState(){
        String networkType = "";
        // A disconnected device skips the switch, so the reported type stays the empty string.
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType1 = NetworkUtils.getNetworkType();

            // Each listed enum constant maps to its own decoded label; any other constant leaves
            // networkType empty, as when offline.
            switch (networkType1) {
                case NETWORK_ETHERNET:
                    networkType =StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    networkType =StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    networkType =StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    networkType =StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    networkType =StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    networkType =StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }

        JSONObject backJSON = new JSONObject();
        try {
            backJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned synchronously as a JSON string with one field, so it can be used directly as
        // the bridge call's return value.
        return backJSON.toString();
    }
    //Tosat弹窗
    static void sTosat(JSONObject object){
        if(object == null){
            return;
        }
        String theKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = object.optString(theKey);
        // A missing or empty message produces no toast at all.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The toast is posted to the main thread because bridge calls can arrive on other threads
        // and Android toasts must be shown from the UI thread.
        AsyncRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeText(AppHelper.getApplication(),
                        msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    //cocos界面跳转使用
    static void sLaunch(JSONObject object, final NavCallback callback){
        if(object == null){
            return;
        }
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String openUrl = object.optString(url);

        // optBoolean defaults to false, so routing is fire-and-forget unless the caller asks for a
        // result.
        boolean isForResult = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(openUrl)) {
            return;
        }

        try {
            Postcard postcard = ARouter.getInstance()
                    .build(Uri.parse(openUrl));
            // With a null context ARouter falls back to the application context, and the
            // NavCallback receives found, lost and arrival events for the caller to forward.
            if (isForResult) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    static String sGetItem(JSONObject object){
        String k = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second field is the fallback returned when no stored value exists; it defaults to ""
        // when absent.
        String v = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        //键名加统一前缀
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppHelper.getApplication());
        // The same decoded prefix is prepended in sGetItem, sSetItem and sRemoveItem, so a key
        // written by one is found by the others.
        String result = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + k, v);

        return result;
    }
    static boolean sSetItem(JSONObject object){
        String k = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String v = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //键名加统一前缀
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppHelper.getApplication());
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + k, v);

        // The boolean from commit2 is passed back so the caller learns whether the write was
        // persisted.
        return prefsHelper.commit2();
    }
    static void sRemoveItem(JSONObject object){
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppHelper.getApplication());
        //键名加统一前缀
        String k = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefsHelper.removeKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + k);
    }
    /**
     * Returns the dialog it used so the caller can keep it and pass it back to later show or hide
     * calls instead of building a new one each time.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog loadingV2Dialog, JSONObject object){
        if (loadingV2Dialog == null) {
            // When the context is not tied to an Activity, for example the application context,
            // the current top activity is used; if neither exists no dialog is created and null is
            // returned.
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            if (activity != null) {
                loadingV2Dialog = new LoadingV2Dialog(activity);
            }
        }
        if (loadingV2Dialog != null) {
            // Options are applied only when supplied; otherwise a reused dialog keeps the image
            // and cancelable setting from its previous call.
            if (object != null) {
                String loadImgUrl =object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean canCancelable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingV2Dialog.setImageUrl(loadImgUrl);
                loadingV2Dialog.setCancelable(canCancelable);
            }
            loadingV2Dialog.show();
        }

        return loadingV2Dialog;
    }
    /**
     * Accepts the value returned by sShowLoading, so a null from a failed show is ignored.
     */
    static void sHideLoading(LoadingV2Dialog loadingV2Dialog){
        if (loadingV2Dialog != null) {
            loadingV2Dialog.dismiss();
        }
    }
    static double sNotchHeight(Activity activity){
        // The status bar height comes in pixels and is converted to dp, the unit the script side
        // lays out in; for example 72 px at density 3.0 gives 24.0.
        return DisplayBitmapUtils.pxToDp(NotchHelper.getStatusBarHeight(activity));
    }
    static String sUserInfo(){
        // fastjson serialises the account service's user object as-is, so the reply's field names
        // follow that object's getters.
        return JSON.toJSONString(ProviderRouter.getInstance().getAccountService().getUserInfo());
    }

    static void sDownloadApk(JSONObject object){
        boolean silent = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // With no file name given, the current time in milliseconds is used, which keeps names
        // distinct between calls.
        String fileName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        DownloadTask task = new DownloadTask();
        task.setSilent(silent);
        task.setUrl(url);

        task.setFileName(fileName);

        DownloadConfig config = DownloadConfig.getInstance();
        config.addHandler(new PluginFileCache());
        // Silent downloads skip the notification factory, but the cache, install-notification and
        // install handlers are added in both modes.
        if (!silent) {
            config.addHandler(new UpdateNotificationFactory());
        }
        config.addHandler(new NotificationInstallCreator());
        config.addHandler(new InstallHandler());

        // The task is only queued; this method reports neither progress nor completion to the
        // caller.
        DownloadManager.getInstance().enqueue(task, config);
    }
    static boolean sIsAppinstall(JSONObject object){
        if(object == null){
            return false;
        }
        String packageName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A null object or an empty package name answers false without querying AppHelper.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        boolean isInstanalled = AppHelper.checkPermission(AppHelper.getApplication(), packageName);
        return isInstanalled;//是否安装 是-true  否-false
    }
    static void sDownloadApkByProgressRate(JSONObject object, final CompletionHandler handler){
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The file name defaults to the URL itself, and the cache name to a decoded default
        // folder.
        String fileName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String cacheName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty URL returns without calling the handler, so the caller gets no reply.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadTask task = new DownloadTask();
        task.setSilent(false);
        task.setUrl(url);
        task.setFileName(fileName);

        DownloadConfig config = DownloadConfig.getInstance();
        config.addHandler(new UpdateFileCache(cacheName));
        config.addHandler(new InstallHandler());
        // Status codes in the replies: 0 on start and 1 on each progress tick, both sent with
        // setProgressData; 2 on finish and -1 on error, both sent with complete to end the call.
        config.addHandler(new DownloadCallbackWrapper(new DownloadCallback() {
            @Override
            public void onStart() {
                JSONObject proObject = new JSONObject();
                try {
                    proObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(proObject.toString());
            }

            @Override
            public void onFinish(File file) {
                JSONObject proObject = new JSONObject();
                try {
                    proObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(proObject.toString());
            }

            @Override
            public void onProgress(long currentLength, long totalLength) {
                JSONObject proObject = new JSONObject();
                // For example 512 of 1024 bytes gives 0.5, which is multiplied to 50.0 and
                // formatted with the decoded pattern plus a decoded suffix.
                double progressRate = (double) currentLength / totalLength;
                String progressRateStr;
                // A ratio above 1, when more bytes arrive than the reported total, is replaced by
                // a fixed decoded string instead of a percentage over 100.
                if (progressRate > 1) {
                    progressRateStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    progressRateStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), progressRate * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                try {
                    // Each tick carries the raw current and total byte counts along with the
                    // formatted rate and status 1.
                    proObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentLength);
                    proObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalLength);
                    proObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progressRateStr);
                    proObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(proObject.toString());

            }

            @Override
            public void onError(Throwable throwable) {
                JSONObject proObject = new JSONObject();
                try {
                    proObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(proObject.toString());
            }
        }));

        DownloadManager.getInstance().enqueue(task, config);

    }
    static void sDownloadApkFile(JSONObject object, final CompletionHandler handler){
        // Without an array under the expected key, the handler is never called.
        JSONArray paramFiles = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (paramFiles != null) {
            int size = paramFiles.length();
            // The file checks run on a background runner because listing folders and parsing APKs
            // is disk work too slow for the calling thread.
            CachedTaskRunner.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray successArray = new JSONArray();
                        for (int i = 0; i < size; i++) {
                            JSONObject tempObj = paramFiles.getJSONObject(i);
                            String fileName = tempObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            // The source URL defaults to the file name, and it is this URL, not
                            // the file name, that getApkDirName turns into the name searched for.
                            String orignUrl = tempObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
                            String cacheFilePath = tempObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));

                            File cacheFilesFolder = UpdateFileCache.getCacheFile(cacheFilePath);
                            File[] files = cacheFilesFolder.listFiles();
                            if (files != null) {
                                for (File tempFile : files) {
                                    // Only the first regular file whose name matches is examined;
                                    // the break stops the search whether or not the APK passes
                                    // validation.
                                    if (tempFile.getName().equals(UpdateFileCache.getApkDirName(orignUrl)) && !tempFile.isDirectory()) {
                                        if (AppPackageUtils.isValidApkFile(AppHelper.getApplication(), tempFile.getAbsolutePath())) {
                                            // The caller's own entry object is copied into the
                                            // reply, so the script side receives back exactly the
                                            // entries whose APKs are present and valid.
                                            successArray.put(tempObj);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        JSONObject returnValues = new JSONObject();
                        returnValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), successArray);
                        // If any entry is malformed or a lookup throws, the trace is printed and
                        // complete is never reached.
                        handler.complete(returnValues.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    static String sSaveDateForCompress(JSONObject object){
        //保存压缩方法
        try {
            // The timestamp is written into the caller's own JSONObject, so it is changed in place
            // as well as included in the output.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String compressJson = object.toString();

            byte[] jsonBytes = compressJson.getBytes();
            // The JSON bytes are compressed with the level argument 3 passed straight to
            // ByteCompressor.
            byte[] compO = ByteCompressor.compress(jsonBytes, 3);
            // NO_WRAP omits line breaks, so the Base64 output is a single line that can travel as
            // one bridge string.
            String deString = new String(Base64.encode(compO, Base64.NO_WRAP), StandardCharsets.UTF_8);

            return deString;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the uncompressed JSON is returned instead, so callers may receive
            // either form.
            return object.toString();
        }
    }
    static void sVibrate(JSONObject object){
        //震动
        int vibrate_time = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Devices without vibration hardware are skipped silently.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(vibrate_time);
        }
    }

    /**
     * Instance methods below are the bridge surface; implementations receive the script's
     * arguments as a JSONObject, and those that take a CompletionHandler reply asynchronously
     * through it instead of returning a value.
     */
    void loadAdView(JSONObject object);
    void showAdView(JSONObject object);
    void hideAdView(JSONObject object);
    /**
     * Replies through the handler rather than a return value, so the result can be delivered after
     * asynchronous work.
     */
    void getLaunchStatus(JSONObject object, CompletionHandler handler);
    boolean isCloseAd(JSONObject object);
    //预加载广告
    void loadAdSdk(JSONObject object, CompletionHandler handler);
    //展示广告
    void showAd(JSONObject object);
    void close(JSONObject object);
    //锁定onResume 和 onPause 是否可以回调
    void enableOnResumeOnPause(JSONObject object);
    //回退键是否启用
    void enableOnBackpressed(JSONObject object);
    /**
     * The synchronous form suits a direct return, while getNetworkStateCompletionHandler delivers
     * a reply through the handler.
     */
    String getNetworkState(JSONObject object);
    void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler handler);
    void showNoNetworkDialog(JSONObject object, CompletionHandler handler);
    void launch(JSONObject object);
    void toast(JSONObject object);
    String getPheadString(JSONObject object);
    double notchHeight(JSONObject object);
    String getItem(JSONObject object);
    boolean setItem(JSONObject object);
    void removeItem(JSONObject object);
    /**
     * Implementations that delegate to sShowLoading must keep its returned dialog so that
     * hideLoading can dismiss the same instance.
     */
    void showLoading(JSONObject object);
    void hideLoading(JSONObject object);
    void downloadApk(JSONObject object);
    boolean isAppInstall(JSONObject object);
    void openByBrowser(JSONObject object, CompletionHandler handler);
    String userInfo(JSONObject object);
    /**
     * Implementations that delegate to sDownloadApkByProgressRate get progress ticks followed by
     * exactly one complete call, which ends with either status 2 or status -1.
     */
    void downloadApkByProgressRate(JSONObject object, CompletionHandler handler);
    void vibrate(JSONObject object);
    /**
     * Implementations that delegate to sDownloadApkFile reply on a background thread, after
     * checking the cache folder for each listed entry.
     */
    void downloadedApkFileList(JSONObject object, CompletionHandler handler);
    String saveDateForCompress(JSONObject object);
}
