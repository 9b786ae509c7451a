// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI), not served by any registry: hands a ShareAction's
// intent to the platform's app and reports start, result or error to the listener; answers whether a
// platform's app is installed from the PackageManager.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Sends the share to the platform's app; the result is reported once the app has taken it. */
    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action.getPlatform();
        if (platform == null) {
            if (listener != null) {
                listener.onError(null, new IllegalStateException("no share platform chosen"));
            }
            return;
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            Intent intent = action.buildIntent();
            activity.startActivity(intent);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    /** Shares go out by startActivity and report at once, so no activity result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
