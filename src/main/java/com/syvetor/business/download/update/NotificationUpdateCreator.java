/*
 * Shows the update library's update prompt as a notification, following the install creator's
 * pattern. createDialog registers a receiver for the click and delete actions, posts an
 * auto-cancelling notification and returns null. The first broadcast unregisters the receiver,
 * calls onInstall or onCancel by its action, and cancels the notification by the id saved when it
 * was posted. From Android O the install creator's channel id and name are reused, so both prompts
 * post to one channel.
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

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import org.lzh.framework.updatepluginlib.base.BaseUpdateCreator;
import org.lzh.framework.updatepluginlib.model.UpdateInfo;

public class NotificationUpdateCreator extends BaseUpdateCreator {

    private static final String ACTION_CONTENT_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Written by showNotification and read by the inner receiver when it cancels the notification.
     */
    NotificationManager notificationManager;
    int notificationId;
    private RequestUpdateReceiver receiver;
    private UpdateInfo updateInfo;

    @Override
    public Dialog createDialog(Activity activity) {
        // Registration comes before posting, so a tap or dismissal cannot arrive unheard.
        receiver = new RequestUpdateReceiver();
        registerReceiver(activity);
        showNotification(activity);
        updateInfo = this.updateInfo;
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The builder is created without a channel id; on Android O and later it is set below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true).setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // the update's channel, as the install prompt sets it up
            NotificationChannel channel = new NotificationChannel(NotificationInstallCreator.CHANNEL_ID,
                    NotificationInstallCreator.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{});
            // Creating a channel with an id that already exists does not add a second channel, so
            // both creators can make this call.
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(NotificationInstallCreator.CHANNEL_ID);
        }
        Notification notification = builder.build();
        // A random id for each posting; Math.abs leaves only Integer.MIN_VALUE negative.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * Request code 100 with FLAG_CANCEL_CURRENT; the click and delete intents differ only in
     * action, which keeps them as separate pending intents.
     */
    private PendingIntent createDeleteIntent(Context context) {
        Intent deleteIntent = new Intent();
        deleteIntent.setAction(ACTION_DELETE);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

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

    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering at once makes the receiver one-shot: only the first click or dismissal
            // is handled.
            unregisterReceiver(context);
            // An action equal to this string calls onInstall; any other action calls onCancel.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                onInstall();
            } else {
                onCancel();
            }
            // Relies on notificationManager and notificationId having been set by
            // showNotification.
            notificationManager.cancel(notificationId);
        }
    }

}
