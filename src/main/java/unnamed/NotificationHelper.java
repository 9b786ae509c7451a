/*
 * Posts Android notifications through one lazily created instance that holds the
 * NotificationManager. postNotification and postNotificationWithTag take a caller-built builder
 * and, on API 26 and later, first create or recreate a default-importance channel from
 * NotificationData. notifyWithContent builds its own notification: it resolves a bundled sound and
 * fills placeholders in the origin title and body. For two title styles it shows a custom
 * RemoteViews layout, whose icon is loaded with Glide before posting, and it adjusts text colors
 * when the system's default notification text is far from black. Each post is also reported to the
 * push auto-track helper.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知工具
 */
public class NotificationHelper {

    /**
     * Volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile NotificationHelper instance;

    /**
     * Taken from the context given to the first getInstance call. cancelAll and
     * createOrReplaceChannel null-check it before use.
     */
    private final NotificationManager notificationManager;

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the first call's context is used to build the instance. Contexts passed on later calls
     * are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * replaceChannel is true, so an existing channel with this id is deleted and rebuilt with
     * non-silent settings on every call.
     */
    public void ensureChannel(NotificationData notificationData){
        createOrReplaceChannel(notificationData, true, false);
    }

    public void postNotification(int notificationId, NotificationData notificationData, Notification.Builder builder, boolean resetChannel, boolean changeSilent) {
        postNotificationWithTag(null, notificationId, notificationData, builder, resetChannel, changeSilent);
    }

    public void postNotificationWithTag(String notificationTag, int notificationId, NotificationData notificationData, Notification.Builder builder, boolean resetChannel, boolean changeSilent) {
        // Below API 26 no channel is touched and the builder gets no channel id. From 26 on, the
        // channel must exist before the id is set and the notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createOrReplaceChannel(notificationData, resetChannel, changeSilent);
            builder.setChannelId(notificationData.channelId);
        }
        Notification notification = builder.build();
        // A null tag (the postNotification path) means the notification is identified by its id
        // alone.
        this.notificationManager.notify(notificationTag, notificationId, notification);
        PushAutoTrackHelper.onNotify(this.notificationManager, notificationTag, notificationId, notification);
    }

    public void cancelAll(){
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * 创建新通道
     * @param replaceChannel 是否替换已存在的通道, 会删除重建
     * @param changeSilent 是否需要修改静默属性
     */
    public void createOrReplaceChannel(NotificationData notificationData, boolean replaceChannel, boolean changeSilent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (this.notificationManager == null) {
            return;
        }
        String channelId = notificationData.channelId;
        String channelName = notificationData.channelName;

        NotificationChannel notificationChannel = this.notificationManager.getNotificationChannel(channelId);
        // A missing channel is always created, whatever replaceChannel says, with default
        // importance and the sound settings chosen by changeSilent.
        if (notificationChannel == null) { // 需要创建默认的属性
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            applyChannelSettings(changeSilent, channel);
            this.notificationManager.createNotificationChannel(channel);
            return;
        }

        // When the channel exists and replaceChannel is false, it is left as is and changeSilent
        // has no effect.
        if (replaceChannel) {
            // Android 8.0 通道一旦创建, 属性将无法修改, 只能删除重建
            this.notificationManager.deleteNotificationChannel(channelId);

            // Replace Channel
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            applyChannelSettings(changeSilent, channel);
            this.notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Applies to a channel that has not been registered yet, so callers must call this before
     * createNotificationChannel.
     */
    private void applyChannelSettings(boolean changeSilent, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // 非静默时使用系统默认声音
        if (changeSilent) {
            // Silent mode clears both sound and audio attributes. Both branches set an empty
            // vibration pattern.
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{});
        } else {
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            channel.setVibrationPattern(new long[]{});
        }
        // Lights and vibration are the inverse of changeSilent: off for a silent channel, on
        // otherwise.
        channel.enableLights(!changeSilent);
        channel.enableVibration(!changeSilent);
    }

    /**
     * Compared with titleType in notifyWithContent. Styles 1 and 2 select the custom layout with a
     * right or left image, style 3 drops the large icon, and any other value gets the standard
     * notification with the large app icon.
     */
    private final int styleRightIcon = 1;
    private final int styleLeftIcon = 2;
    private final int styleNoIcon = 3;

    /**
     * The two sound keys are matched in resolveSoundUri, and the two placeholders are replaced in
     * the origin title and body.
     */
    private final String soundKeyIphone = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String soundKeyGold = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String userIdPlaceHolder = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String nicknamePlaceHolder = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * soundKey must be non-null because resolveSoundUri calls equals on it. The origin texts
     * replace title and content only when both are non-empty.
     */
    public void notifyWithContent(final Context context, final NotificationData data, final int notificationId, final PendingIntent pendingIntent, String title, String content, String origin_title, String origin_body, int titleType, final String imgUrl, String soundKey) {
        Uri soundUri = resolveSoundUri(context, soundKey);

        if (!TextUtils.isEmpty(origin_title) && !TextUtils.isEmpty(origin_body)) {
            String defaultUserId = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String userId = com.syvetor.business.utils.AppConfig.getInstance().getStoredString();
            // TextUtils.isEmpty covers both null and empty, so a missing stored string falls back
            // to the default user id.
            if (TextUtils.isEmpty(userId)) {
                userId = defaultUserId;
            }
            String nickname = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = ProviderRouter.getInstance().getAccountService();
            if (origin_title.contains(userIdPlaceHolder)) {
                origin_title = origin_title.replace(userIdPlaceHolder, userId);
            }
            if (origin_title.contains(nicknamePlaceHolder)) {
                origin_title = origin_title.replace(nicknamePlaceHolder, nickname);
            }
            if (origin_body.contains(userIdPlaceHolder)) {
                origin_body = origin_body.replace(userIdPlaceHolder, userId);
            }
            if (origin_body.contains(nicknamePlaceHolder)) {
                origin_body = origin_body.replace(nicknamePlaceHolder, nickname);
            }
            // From here on the substituted origin texts are shown even when the standard path
            // below is taken (style 3 or an unknown style).
            title = origin_title;
            content = origin_body;
            // Only these two styles branch to the custom layout, and the early return skips the
            // standard builder entirely.
            if (titleType == styleRightIcon || titleType == styleLeftIcon) {
                showCustomNotification(context, data, notificationId, pendingIntent, title, content, titleType, imgUrl, soundUri);
                return;
            }
        }

        final Notification.Builder builder = buildBaseBuilder(context, pendingIntent, soundUri);
        // Title and content are parsed as HTML, so markup in them is rendered rather than shown as
        // text.
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        if (titleType != styleNoIcon) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.syvetor.business.R.mipmap.business_app_icon));
        }
        // This path asks the method's own context for the manager instead of using the stored
        // field.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        attachChannel(data, soundUri, builder, notificationManager);
        Notification notification = builder.build();
        // On car devices the ongoing flag is added, so the notification cannot be swiped away.
        // Assigning flags replaces any flags the builder set.
        if (DeviceInfoUtils.getDeviceType() == DeviceInfoUtils.TYPE_CAR) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private void showCustomNotification(final Context context, final NotificationData data, final int notificationId, final PendingIntent pendingIntent, final String title, final String content, int titleType, final String imgUrl, Uri soundUri) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // Zero means no image view was chosen, which later skips the image download.
        int titleImageResId = 0;
        switch (titleType) {
            case styleRightIcon:
                titleImageResId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case styleLeftIcon:
                titleImageResId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }
        // getDefaultTextColor inflates a system layout and reads views from it. Any failure there
        // is caught so the notification still goes out with the layout's own colors.
        try {
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Notification.Builder builder = buildBaseBuilder(context, pendingIntent, soundUri);
        builder.setContent(remoteViews);
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        attachChannel(data, soundUri, builder, notificationManager);
        final Notification notification = builder.build();

        // FLAG_ONGOING_EVENT | FLAG_AUTO_CANCEL
        notification.flags = 2 | 16;

        // A final copy is needed so the anonymous listener can capture the chosen view id.
        final int targetViewId = titleImageResId;
        // When an image is wanted, posting waits for Glide. The success callback puts the bitmap
        // into the RemoteViews before notifying, and the failure callback posts without the image,
        // so both outcomes post the notification once.
        if (targetViewId != 0 && !TextUtils.isEmpty(imgUrl)) {
            AsyncRunner.execute(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context.getApplicationContext()).asBitmap()
                            .load(imgUrl).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            if (notificationManager != null) {
                                notificationManager.notify(notificationId, notification);
                                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
                            }
                            // Returning false lets Glide carry on with its usual failure handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            remoteViews.setImageViewBitmap(targetViewId, resource);
                            if (notificationManager != null) {
                                notificationManager.notify(notificationId, notification);
                                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
                            }
                            // Returning true tells Glide the bitmap was handled here, so the
                            // target receives no resource.
                            return true;
                        }
                    }).submit();
                }
            });
        } else {
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }
    }

    /**
     * Shared by both paths. The sound set here applies below API 26, and from API 26 the channel's
     * sound is used instead.
     */
    private Notification.Builder buildBaseBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        // Devices flagged by isSpecialRomDevice get the regular small icon, and the rest get the
        // white variant.
        int smallIconRes = DeviceInfoUtils.isSpecialRomDevice() ?
                R.drawable.business_app_icon_small :
                R.drawable.business_app_icon_small_white;
        final Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIconRes)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility hides the content on a secure lock screen. The call is guarded
            // because the API exists only from Lollipop.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Builds a channel with high importance on every call. If a channel with this id is already
     * registered, the platform keeps its existing importance and sound, so these settings take
     * effect only on first creation.
     */
    private void attachChannel(NotificationData data, Uri soundUri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelId = data.channelId;
            final String channelName = data.channelName;
            final NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            applySound(soundUri, channel);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(data.channelId);
        }
    }

    private void applySound(Uri soundUri, NotificationChannel channel) {
        // A null sound leaves the channel with the system default sound.
        if (soundUri == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    /**
     * Unknown keys return null, so the builder gets no sound and the channel keeps its default. A
     * matched key builds an android.resource-style Uri from a prefix, the package name, a
     * separator and the raw resource id.
     */
    private Uri resolveSoundUri(Context context, String soundKey) {
        if (soundKey.equals(soundKeyIphone)) {
            return Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundKey.equals(soundKeyGold)) {
            return Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return null;
    }

    private boolean isDarkBackground(Context context) {
        // Light default text implies a dark background: true when the default text color is 180 or
        // more away from black.
        return !isColorSimilar(Color.BLACK, getDefaultTextColor(context));

    }

    /**
     * Builds an empty notification and inflates its standard content layout to read the title's
     * text color. If that layout has no title view, it falls back to scanning every text view.
     */
    private int getDefaultTextColor(Context context) {
        final Notification.Builder builder = new Notification.Builder(context);
        final Notification n = builder.build();
        RemoteViews contentView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? builder.createContentView() : n.contentView;
        int layoutId = contentView.getLayoutId();

        final ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (container.findViewById(android.R.id.title) != null) {
            return ((TextView) container.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findTextColor(container);
        }
    }

    /**
     * 两个颜色的距离是否小于 180
     */
    private boolean isColorSimilar(int color1, int color) {
        color1 = color1 | 0xff000000;
        color = color | 0xff000000;
        int diffR = Color.red(color1) - Color.red(color);
        int diffG = Color.green(color1) - Color.green(color);
        int diffB = Color.blue(color1) - Color.blue(color);
        // Euclidean distance in RGB. Black against white (255,255,255) is about 441.7, which is
        // not similar, so the background counts as dark. Black against (100,100,100) is about
        // 173.2, which is similar.
        return Math.sqrt(diffR * diffR + diffG * diffG + diffB * diffB) < 180.0;
    }

    /**
     * Breadth-first walk over nested view groups. The last non-white TextView reached wins. If
     * none is found it returns 0, which compares as black, so isDarkBackground returns false.
     */
    private int findTextColor(ViewGroup viewGroup) {
        LinkedList<ViewGroup> viewList = new LinkedList<>();
        viewList.add(viewGroup);
        int textColor = 0;
        while (viewList.size() > 0) {
            ViewGroup ele = viewList.getFirst();
            for (int i = 0; i < ele.getChildCount(); i++) {
                if (ele.getChildAt(i) instanceof ViewGroup) {
                    viewList.add((ViewGroup) ele.getChildAt(i));
                } else if (ele.getChildAt(i) instanceof TextView && ((TextView) ele.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                    textColor = ((TextView) ele.getChildAt(i)).getCurrentTextColor();
                }
            }
            // Removes the head of the queue, so each group is visited once and the loop ends when
            // no groups are left.
            viewList.remove(ele);
        }
        return textColor;
    }

}
