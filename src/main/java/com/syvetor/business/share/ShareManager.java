/*
 * Keeps share settings in one process-wide instance and runs a share through the Umeng SDK, then
 * records a Sensors analytics event. Callers chain the with* setters, each of which returns the
 * same singleton, and then call share for a web card, shareText for plain text or shareImage for
 * bitmaps. Each share method builds a ShareAction and lets selectPlatform map shareType onto a
 * platform after a permission or install check. It then fills the media, calls doShare, and tracks
 * the type label from getTypeLabel along with sourceTag. Settings persist between calls, so a
 * value set for one share carries into the next unless it is overwritten.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.StatsFieldKeys;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    /**
     * Marker for ints meant to hold one of the TYPE_ constants. With SOURCE retention it is
     * dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {

    }

    /**
     * Share targets for withShareType. TYPE_NONE makes selectPlatform leave the platform unset.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_WEIXIN_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;

    /**
     * Created on the first getInstance call and held in this static field from then on. Every
     * setter returns it.
     */
    private static ShareManager sInstance;
    /**
     * Must be an Activity by the time a share runs, because each share method casts it. It stays
     * set until clearContext or the next withContext.
     */
    private Context context;
    /**
     * Read only by shareText's guard, which needs it to be non-empty.
     */
    private String shareJson;
    private ShareBean shareBean;
    /**
     * Defaults to TYPE_WEIXIN and keeps the last value set across shares.
     */
    @ShareType
    private int shareType = TYPE_WEIXIN;
    private String sourceTag;// 分享来源标签

    private ShareManager() {

    }

    /**
     * The constructor is private, so this is already the singleton, and returning getInstance
     * keeps the chain on that one object.
     */
    public ShareManager withContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (null == sInstance) sInstance = new ShareManager();
        return sInstance;
    }

    /**
     * 设置shareBean参数，传入是json
     *
     * @param jsonStr
     * @return
     */
    public ShareManager withShareJson(String jsonStr) {
        // A null or empty string still replaces shareJson but leaves shareBean as it was.
        // Malformed JSON makes fastjson throw to the caller.
        shareJson = jsonStr;
        if (!TextUtils.isEmpty(jsonStr))
            shareBean = JSON.parseObject(jsonStr, ShareBean.class);
        return getInstance();
    }

    /**
     * 设置shareBean
     *
     * @param shareBean
     * @return
     */
    public ShareManager withShareBean(ShareBean shareBean) {
        // Leaves shareJson untouched, so shareText still depends on withShareJson having stored a
        // non-empty string.
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager withShareType(@ShareType int type) {
        shareType = type;
        return getInstance();
    }

    /**
     * 分享来源标签
     *
     * @param sourceTag
     * @return
     */
    public ShareManager withSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return getInstance();
    }

    /**
     * 分享网页内容
     *
     * @param listener
     */
    public void share(UMShareListener listener) {
        // Needs both a context and a bean. Without them it logs and returns, with no share and no
        // tracking.
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // This cast throws ClassCastException if the stored context is not an Activity.
        ShareAction mShareAction = new ShareAction((Activity) context);
        final ShareContent mShareContent = new ShareContent();
        // attachWeb sets mMedia on this same content object after it has been attached.
        mShareAction.setShareContent(mShareContent);

        ShareBean bean = shareBean;

        // selectPlatform may leave the platform unset, showing a toast when a permission or
        // install check fails.
        selectPlatform(mShareAction);
        attachWeb(mShareContent, bean);

        UMShareAPI.get(context).doShare((Activity) context, mShareAction, listener);

        // The event is tracked after doShare is called, whatever the outcome. A JSONException
        // while building the params is printed, and the event is still sent with the fields put so
        // far.
        JSONObject sensorParams = new JSONObject();
        try {
            sensorParams.put(StatsFieldKeys.sessionKeyS, getTypeLabel());
            sensorParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), sensorParams);
    }

    /**
     * 若使用文本形式分享，则传入此函数
     *
     * @param listener
     */
    public void shareText(UMShareListener listener) {
        // Unlike share, this also requires a non-empty shareJson, even though the text itself
        // comes from shareBean.
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction mShareAction = new ShareAction((Activity) context);
        // Only the bean's content is shared, as text, and no ShareContent media is attached.
        mShareAction.withText(shareBean.getContent());

        selectPlatform(mShareAction);
        UMShareAPI.get(context).doShare((Activity) context, mShareAction, listener);

        JSONObject sensorParams = new JSONObject();
        try {
            sensorParams.put(StatsFieldKeys.sessionKeyS, getTypeLabel());
            sensorParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), sensorParams);
    }

    /**
     * 若使用图片+Bitmap方式分享，则传入此函数
     *
     * @param bitmap
     * @param listener
     */
    public void shareImage(Bitmap bitmap, Bitmap thumbBmp, UMShareListener listener) {
        // Only the context is checked here. The bean, shareJson and bitmaps are not required by
        // the guard.
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction mShareAction = new ShareAction((Activity) context);
        final ShareContent mShareContent = new ShareContent();
        mShareAction.setShareContent(mShareContent);

        selectPlatform(mShareAction);
        attachImage(mShareContent, bitmap, thumbBmp);

        UMShareAPI.get(context).doShare((Activity) context, mShareAction, listener);

        JSONObject sensorParams = new JSONObject();
        try {
            sensorParams.put(StatsFieldKeys.sessionKeyS, getTypeLabel());
            sensorParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), sensorParams);
    }

    /**
     * Wraps the bitmap as image media. Without a thumb, the full bitmap is reused as its own
     * thumbnail.
     */
    public void attachImage(ShareContent content, Bitmap bitmap, Bitmap thumb) {
        UMImage mUMImage = new UMImage(context, bitmap);
        if (thumb != null) {
            mUMImage.setThumb(new UMImage(context, thumb));
        } else {
            mUMImage.setThumb(new UMImage(context, bitmap));
        }

        content.mMedia = mUMImage;
    }

    /**
     * 传入分享网页内容所用
     *
     * @param mShareContent
     * @param bean
     */
    public void attachWeb(ShareContent mShareContent, ShareBean bean) {
        String url = null;
        try {
            url = URLDecoder.decode(bean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb mUMWeb = new UMWeb(url);
        mUMWeb.setTitle(bean.getTitle());
        mUMWeb.setDescription(bean.getContent());
        // The icon is loaded from its URL only when a non-empty one is given.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            mUMWeb.setThumb(new UMImage(context, bean.getIconUrl()));
        }
        // Attaching the card here is what makes share send a web page rather than bare text.
        mShareContent.mMedia = mUMWeb;
    }

    /**
     * 根据分享类型设置分享平台
     */
    private void selectPlatform(ShareAction mShareAction) {
        // WeChat targets are gated by AppHelper.isPermissionGranted and the rest by
        // UMShareAPI.isInstall. A failed check shows a toast and leaves the platform unset, and so
        // do TYPE_NONE and unknown values.
        switch (shareType) {
            case TYPE_NONE:
                break;
            case TYPE_WEIXIN:
                if (AppHelper.isPermissionGranted(context)) {
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WEIXIN_CIRCLE:
                if (AppHelper.isPermissionGranted(context)) {
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                // isInstall takes an Activity, so the stored context is cast again here.
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    mShareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE))
                    mShareAction.setPlatform(SHARE_MEDIA.QZONE);
                else
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA))
                    mShareAction.setPlatform(SHARE_MEDIA.SINA);
                else
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }
    }

    private String getTypeLabel() {
        // Starts from a default label and overwrites it only for WEIXIN, WEIXIN_CIRCLE, QQ and
        // SINA, so every other type reports the default. For example, shareType 3 (TYPE_QQ) yields
        // the QQ label, while 0 (TYPE_NONE) keeps the default.
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        switch (shareType) {
            case TYPE_WEIXIN:
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_WEIXIN_CIRCLE:
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_QQ:
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_SINA:
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        return type;
    }

    public void clearContext() {
        // After this, share, shareText and shareImage log and return until withContext is called
        // again.
        this.context = null;
    }

}
