/*
 * Shows the update library's install prompt as a notification: createDialog registers a broadcast
 * receiver, posts the notification and returns null instead of a dialog. Tapping or dismissing the
 * notification fires one of two broadcasts. The receiver then unregisters itself, calls onInstall
 * or onCancel according to the action, and cancels the notification by the id saved when it was
 * posted. The receiver depends on notificationManager and notificationId, which showNotification
 * sets.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppPackageUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import org.lzh.framework.updatepluginlib.base.BaseInstallCreator;

public class NotificationInstallCreator extends BaseInstallCreator {

    /**
     * Package-visible so that the update notification posts to the same channel.
     */
    static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_CONTENT_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private int notificationId;
    private NotificationManager notificationManager;
    private RequestInstallReceiver receiver;

    @Override
    public Dialog createDialog(Activity activity) {

        // Registering before posting means no broadcast from the notification can arrive while
        // nothing is listening.
        receiver = new RequestInstallReceiver();
        registerReceiver(activity);
        showNotification(activity);
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses the plain small icon on devices DeviceInfoUtils reports as special ROMs, and the
        // white variant otherwise.
        int icon = DeviceInfoUtils.isSpecialRomDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context)
                .setDefaults(8)
                .setContentTitle(AppPackageUtils.getAppLabel(context, context.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context))
                .setAutoCancel(false);
        // From Android O a notification must have a channel; this one is high importance with no
        // sound and an empty vibration pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = CHANNEL_ID;
            String name = CHANNEL_NAME;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{});
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(id);
        }

        Notification notification = builder.build();
        // 设置通知可以被自动清除
        if(DeviceInfoUtils.getDeviceType() == DeviceInfoUtils.TYPE_CAR){
            // Assignment replaces every flag that build() produced, so auto-cancel ends up on
            // despite setAutoCancel(false). Car devices also get the ongoing flag, which keeps the
            // notification from being swiped away.
            notification.flags = Notification.FLAG_AUTO_CANCEL|Notification.FLAG_ONGOING_EVENT;
        }else{
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // A new random id for each posting; Math.abs leaves only Integer.MIN_VALUE negative.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * Both pending intents use request code 100 with FLAG_CANCEL_CURRENT but carry different
     * actions, so they stay distinct. A later posting cancels the earlier intent that has the same
     * action.
     */
    private PendingIntent createDeleteIntent(Context context) {
        Intent deleteIntent = new Intent();
        deleteIntent.setAction(ACTION_DELETE);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    /**
     * Built the same way as the delete intent, with the click action. PushAutoTrackHelper receives
     * the same arguments before and after getBroadcast.
     */
    private PendingIntent createContentIntent(Context context) {
        Intent deleteIntent = new Intent();
        deleteIntent.setAction(ACTION_CONTENT_CLICK);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }


    private void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONTENT_CLICK);
        filter.addAction(ACTION_DELETE);
        context.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first means only one broadcast is handled, whether it came from a
            // click or a dismissal.
            unregisterReceiver(context);
            // onInstall runs only when the action equals this string; every other action leads to
            // onCancel.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                onInstall();
            } else {
                onCancel();
            }
            // Uses the id from the most recent showNotification call.
            notificationManager.cancel(notificationId);
        }
    }

}
