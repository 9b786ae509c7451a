/*
 * Runs in-process callbacks at wall-clock times through the system alarm service, keyed by integer
 * request ids. Each schedule call builds a broadcast PendingIntent for this scheduler's action
 * with the id as an extra, arms the alarm, and stores an entry in the shared SparseArray. The
 * receiver registered in the constructor reads the id back from the incoming broadcast and looks
 * up that entry. One-shot entries are removed before their callback runs. Repeating entries re-arm
 * the next alarm first. The cancel methods remove entries and cancel their system alarms.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 用闹钟调度一个定时任务进行执行
 * 执行过程中可以被休眠 在醒来时会执行被调度的任务
 */
public class AlarmScheduler {
    /**
     * Extra key under which the request id is put into each alarm intent.
     */
    private static final String EXTRA_REQUEST_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});


    /**
     * Default id read from a broadcast without the extra, so the lookup normally finds no entry
     * and nothing runs.
     */
    public static final int INVALID_ID = -1;

    private Context context = null;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Action used both for the alarm intents and the receiver's filter, so each scheduler handles
     * only its own broadcasts.
     */
    private String action;

    /**
     * Per-request state kept from scheduling until cancel, or until a one-shot alarm fires.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        int alarmType;
        long intervalMillis;

        AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int alarmType, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMillis = intervalMillis;
        }
    }

    /**
     * Keyed by requestId; scheduling an id again replaces its entry.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<AlarmEntry>();

    public interface AlarmCallback {
        void onAlarm(int requestId);
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String eventSrc = intent.getAction();
            if (action.equals(eventSrc)) {
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), INVALID_ID);
                // An id with no entry, for example one already cancelled, yields null and the
                // broadcast is dropped.
                AlarmEntry entry = entries.get(id);
                if (null != entry) {
                    // A one-shot entry is removed before the callback, so isScheduled is false
                    // inside it and the callback may schedule the same id again.
                    if(!entry.repeating){
                        entries.remove(id);
                    }
                    else{
                        // 重复任务：重新设置下一次闹钟
                        try{
                            // From M the exact idle-allowed call fires even in Doze; on KitKat to
                            // L a window as long as the interval is used. Example: interval 25 min
                            // re-arms at now + 1,500,000 ms. Below KitKat nothing is re-armed here
                            // because setRepeating already repeats.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+ entry.intervalMillis, entry.pendingIntent);
                            }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+ entry.intervalMillis, entry.intervalMillis, entry.pendingIntent);
                            }
                        }catch (Throwable e){
                        }
                    }
                    // Runs whether or not re-arming threw, since that failure is swallowed above.
                    entry.callback.onAlarm(id);
                }
            }
        }
    }

    /**
     * Registers the receiver at construction, so alarms reach callbacks only while this object and
     * its process live.
     */
    public AlarmScheduler(Context ctx, String action) {
        context = ctx;
        alarmManager = (AlarmManager) ctx.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        //注册接受响应
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);

        context.registerReceiver(receiver, filter);
    }

    /**
     * Cancels every stored system alarm, then empties the map in one step.
     */
    public void cancelAll() {

        //把已经代理的转成 AlarmEntry -> 取消
        for (int i = 0; i < entries.size(); i++) {
            AlarmEntry entry = entries.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        entries.clear();

    }

    /**
     * One-shot alarm at now + wakeAfterMillis, e.g. 5000 gives currentTimeMillis() + 5000.
     * wakeUpFromSleep picks RTC_WAKEUP over RTC. A null callback throws; any other failure is
     * printed and leaves no entry.
     */
    public void scheduleAlarm(int requestId, long wakeAfterMillis, boolean wakeUpFromSleep, AlarmCallback callback) {
        if (null == callback) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_REQUEST_ID, requestId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code equals requestId and FLAG_UPDATE_CURRENT is set, so rescheduling an id
            // reuses the same PendingIntent and set() replaces its earlier alarm.
            PendingIntent pend = PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pend, context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long targetTime = System.currentTimeMillis() + wakeAfterMillis;
            int alarmType = (wakeUpFromSleep)
                    ? (AlarmManager.RTC_WAKEUP)
                    : (AlarmManager.RTC);
            alarmManager.set(alarmType, targetTime, pend);
            // Stored only after the alarm is set, so an exception above leaves the map unchanged.
            entries.put(requestId, new AlarmEntry(pend, callback, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First fire at now + wakeAfterMillis, then every repeatPeriod: the receiver re-arms on M and
     * later, the system repeats below KitKat.
     */
    public void scheduleRepeating(int requestId, long wakeAfterMillis, long repeatPeriod, boolean wakeUpFromSleep, AlarmCallback callback) {
        if (null == callback) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_REQUEST_ID, requestId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pend = PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pend, context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long targetTime = System.currentTimeMillis() + wakeAfterMillis;
            int alarmType = (wakeUpFromSleep)
                    ? (AlarmManager.RTC_WAKEUP)
                    : (AlarmManager.RTC);

            // Every branch arms RTC_WAKEUP; the computed alarmType is only recorded in the entry.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetTime, pend);
            }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, targetTime, repeatPeriod, pend);
            }else{
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetTime, repeatPeriod, pend);
            }

            entries.put(requestId,
                    new AlarmEntry(pend, callback, true, alarmType, repeatPeriod));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown ids are a no-op.
     */
    public void cancel(int requestId) {


        AlarmEntry entry = entries.get(requestId);
        if (null != entry) {
             alarmManager.cancel(entry.pendingIntent);
             entries.remove(requestId);
        }


    }

    /**
     * True from scheduling until cancel, or until a one-shot alarm has fired.
     */
    public boolean isScheduled(int requestId) {


        return (null != entries.get(requestId));
    }
}
