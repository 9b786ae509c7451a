/*
 * ARouter provider contract for push: setup on the application, enabling and disabling, alias and
 * token, reacting to account updates, attaching and detaching activities, and posting a
 * notification with its channel and group.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushService extends IProvider {

    void initApplication(Application application);

    void preInit(Application application);

    void enable();

    void disable();

    void setAlias(String alias);

    String getToken();

    String getPushInfo();

    void onAccountUpdated();

    void clear();

    void attach(Activity activity);

    void detach(Activity activity);

    void showNotification(Context context, int notificationId, PendingIntent pendingIntent, String title, String content, String bigText, String channelId, int smallIcon, String channelName, String groupKey);
}
