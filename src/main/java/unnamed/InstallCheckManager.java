/*
 * Keeps a map from package name to pending ad install data and checks, on a background looper
 * thread, whether each package has been installed. When a package is installed, it reports the
 * stored ad bean. Records enter through addRecord, and scheduleCheck restarts checking for records
 * restored from the MMKV store at construction. Each check drops records older than three days,
 * reports installs, saves what is left as JSON and posts itself again one minute later while
 * anything remains. The map is a ConcurrentHashMap because callers add to it while the check
 * thread and save read it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.j;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallCheckManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by package name, so a second record for the same package replaces the first one and
     * its click time.
     */
    private final Map<String, PendingAdInfo> pendingRecords = new ConcurrentHashMap<>();
    private final MMKV store;

    /**
     * Created lazily by the first startChecker call and reused afterwards; every check runs on its
     * looper.
     */
    private CheckThread checkThread;

    private static class Holder {
        private static final InstallCheckManager INSTANCE = new InstallCheckManager();
    }

    /**
     * Runs once, on the first getInstance through the holder idiom. A missing or empty stored
     * string leaves the map empty, and a parse result of null is ignored.
     */
    private InstallCheckManager() {
        store = MmkvHelper.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(json)) {
            Type typeToken = new TypeToken<Map<String, PendingAdInfo>>() {
            }.getType();
            Map<String, PendingAdInfo> rawData = GsonUtils.fromJson(json, typeToken);
            if (rawData != null) {
                pendingRecords.putAll(rawData);
            }
        }
    }

    public static InstallCheckManager getInstance() {
        long j0 = System.currentTimeMillis();
        InstallCheckManager tmp = Holder.INSTANCE;
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tmp;
    }

    public void scheduleCheck() {
        long j0 = System.currentTimeMillis();
        // Checking starts only when j.b().be() returns true; otherwise the call logs and returns.
        if (!j.b().be()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - j0;
            if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With no restored or added records there is nothing to poll, so no thread is created from
        // here.
        if (pendingRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - j0;
            if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        startChecker();
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 添加一个需要跟踪安装状态的广告记录
     */
    public void addRecord(AdInstallRecord record) {
        long j0 = System.currentTimeMillis();
        if (!j.b().be()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - j0;
            if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (record == null) {
            long diff = System.currentTimeMillis() - j0;
            if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        insertRecord(record);
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void insertRecord(AdInstallRecord record) {
        long j0 = System.currentTimeMillis();
        PendingAdInfo pendingAdInfo = new PendingAdInfo();
        String packageName = record.getPackageName();
        // An app that is already installed when the ad is recorded is not tracked, so no install
        // is ever reported for it.
        boolean installed = AppUtils.isAppInstalled(packageName);
        if (installed) {
            AppLogger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - j0;
            if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        pendingAdInfo.setAppPackageName(packageName);
        // The record's create time serves as the click time from which the three-day expiry is
        // measured.
        pendingAdInfo.setClickTime(record.getCreateTime());
        // The whole bean is kept as JSON so it can be persisted with the record and rebuilt later
        // for the install report.
        pendingAdInfo.setStatisticsJson(GsonUtils.toJson(record.bean));

        pendingRecords.put(packageName, pendingAdInfo);

        // The new record reaches storage only through the save that follows the check this call
        // schedules.
        startChecker();
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startChecker() {
        long j0 = System.currentTimeMillis();
        if(checkThread == null){
            Runnable runnable = this::checkRecords;
            checkThread = new CheckThread(runnable);
            checkThread.startLooper();
        }
        if (!pendingRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A delay of 0 runs the check as soon as the looper is free.
            checkThread.scheduleTask(0);
        }
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Drops expired records, reports newly installed apps and reschedules itself
     * every minute while records are pending.
     */
    private void checkRecords() {
        long j0 = System.currentTimeMillis();
        if (pendingRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - j0;
            if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (j.d()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingRecords);
        }
        // Finished package names are collected and removed after the loop rather than during it.
        // The key iterator of a ConcurrentHashMap is weakly consistent, so records added meanwhile
        // may or may not be seen in this pass.
        Iterator<String> iterator = pendingRecords.keySet().iterator();
        List<String> doneRecordList = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            PendingAdInfo pendingAdInfo = pendingRecords.get(packageName);
            // Expiry is tested before installation, so a package installed more than three days
            // after the click is dropped without a report.
            if (pendingAdInfo.isExpired()) {
                AppLogger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                doneRecordList.add(packageName);
            } else {
                boolean installed = AppUtils.isAppInstalled(packageName);
                if (installed) {
                    AppLogger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String json = pendingRecords.get(packageName).getStatisticsJson();
                    // A record without statistics JSON is still removed once installed, just
                    // without a report.
                    if(null != json){
                        StatisticsAdBean bean = GsonUtils.fromJson(json, StatisticsAdBean.class);
                        bean.setInstall(true);
                        AdStatReporter.reportAdInstall(bean);
                    }
                    doneRecordList.add(packageName);
                } else {
                    AppLogger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        for (String packageName : doneRecordList) {
            pendingRecords.remove(packageName);
        }
        // Saved after every pass, even when nothing changed, so the store follows the map with
        // expired and reported packages gone.
        saveAsync();

        if (!pendingRecords.isEmpty()) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 60 * 1000 = 60,000 ms, so polling continues once a minute until every record has
            // been reported or has expired.
            checkThread.scheduleTask(60 * 1000);
        } else {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void saveAsync() {
        long j0 = System.currentTimeMillis();
        // save serializes the live map, so it stores whatever the map holds when the task runs,
        // not a snapshot taken at this call.
        CachedTaskRunner.getInstance().execute(this::save);
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void save() {
        long j0 = System.currentTimeMillis();
        store.encode(CACHE_KEY, GsonUtils.toJson(pendingRecords));
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797379L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static class CheckThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public CheckThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }


        /**
         * HandlerThread.getLooper blocks until the started thread has prepared its looper, so the
         * handler created here posts onto that thread. scheduleTask needs this to have run first,
         * since before that handler is null.
         */
        private void startLooper() {
            long j0 = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long diff = System.currentTimeMillis() - j0;
            if(diff > 1685342797378L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void scheduleTask(long delay) {
            long j0 = System.currentTimeMillis();
            // removeCallbacksAndMessages(null) clears every pending post on this handler, so a new
            // delay replaces the old one. For example, scheduling 0 while a 60,000 ms check is
            // waiting runs the check now, and only once.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long diff = System.currentTimeMillis() - j0;
            if(diff > 1685342797378L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
