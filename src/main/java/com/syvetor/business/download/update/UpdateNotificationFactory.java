/*
 * Shows an app-update download's progress as a status-bar notification. The update library asks
 * the factory for a listener for each download. Each listener builds a silent notification in its
 * constructor and posts it at once under a random ID. It then reposts the notification from the
 * same builder as the percentage rises, and cancels it on completion or failure. On completion it
 * also hands the current top activity to the factory's configured completion handler, while
 * getTaskInfo packages the channel constants for other callers.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppPackageUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import org.lzh.framework.updatepluginlib.model.DownloadInfo;
import org.lzh.framework.updatepluginlib.callback.DownloadListener;
import org.lzh.framework.updatepluginlib.base.DownloadListenerFactory;
import unnamed.NotificationData;

public class UpdateNotificationFactory extends DownloadListenerFactory {
    public static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public DownloadListener createListener(DownloadInfo download, Activity taskHost) {
        return new UpdateNotificationListener(taskHost);
    }


    /**
     * Builds a new NotificationData from the two channel constants on each call.
     */
    public static NotificationData getTaskInfo() {
        return new NotificationData(CHANNEL_ID, CHANNEL_NAME);
    }


    /**
     * 用通知栏展示下载进度
     */
    private class UpdateNotificationListener implements DownloadListener {

        NotificationManager notificationManager;
        Notification.Builder builder;
        /**
         * Random for each listener, so parallel downloads post separate notifications; every later
         * notify and cancel in this listener reuses it.
         */
        int notificationId;
        /**
         * Highest percentage posted so far; it starts at 0, so a 0% report never reposts the
         * notification.
         */
        int lastProgress;

        UpdateNotificationListener(Activity activity) {
            this.notificationManager = (NotificationManager) activity.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Special-ROM devices get the plain small icon, all others the white variant.
            int iconId = DeviceInfoUtils.isSpecialRomDevice() ?
                    R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

            // Vibration, lights and sound are set to zero, empty or null values, so the frequent
            // progress reposts stay silent.
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppPackageUtils.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(iconId)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0 , 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);

            // Android 8.0 and later require a channel. It is created with high importance but with
            // no sound and an empty vibration pattern. Each new listener creates it again, which
            // the system accepts for an existing channel ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Assigning flags replaces whatever the builder set, including its
            // setAutoCancel(false). These flags apply only to this first post, because onProgress
            // and refreshNotification rebuild straight from the builder.
            Notification notification = builder.build();
            if (DeviceInfoUtils.getDeviceType() == DeviceInfoUtils.TYPE_CAR){
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            }else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            // Reports the posted notification to the analytics auto-track helper; each notify in
            // this listener is paired with this call.
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void refreshNotification() {
            // Reposts the builder's current state, such as the last progress set, under the same
            // ID so it replaces the existing notification.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onDownloadComplete(File dst) {
            // Drops the progress notification, then passes whatever activity is on top now to the
            // completion handler configured on the outer factory. That activity is not necessarily
            // the one that started the download.
            notificationManager.cancel(notificationId);
            UpdateNotificationFactory.this.config
            .getCompletionHandler().onComplete(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long progress, long max ) {
            // Float division keeps fractions before truncation: 512 of 2048 gives 25. A max of 0
            // gives a non-finite float, which casts to Integer.MAX_VALUE when progress is positive
            // and to 0 when progress is also 0.
            int percent = (int) (1.0f* progress/max * 100);
            // 百分比有增长时才刷新通知
            if (lastProgress < percent) {
                lastProgress = percent;
                builder.setProgress(100, percent, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onFailure(Throwable e) {
            // Failure only removes the notification; the error itself is not passed on here.
            notificationManager.cancel(notificationId);
        }
    }
}
