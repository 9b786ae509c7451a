/*
 * Shows a share sheet for content passed in as a JSON string and hands the user's platform choice
 * to the Umeng share SDK. The generated injector fills sharecontent, and initView parses it once
 * into mShareBean. onClick picks a platform from the tapped layout, builds the web card through
 * loadContent, and calls doShare with umAuthListener. That listener reports the outcome in a toast
 * that uses getShareName. onActivityResult passes results on to the SDK instance, and onDestroy
 * releases it.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    private View bgLayout;
    private View shareLayout;
    /**
     * Parsed share data. It stays null when the JSON is missing or cannot be parsed, and then
     * onClick does nothing but track the click.
     */
    private ShareBean mShareBean;

    /**
     * Raw ShareBean JSON. The decoded default is kept unless the intent carries the extra.
     */
    @Autowired
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    /**
     * Finds the views and parses the share data. On null or unparsable JSON it calls finish(), but
     * it still registers the click listeners below, because finish() does not end this method.
     */
    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping bgLayout closes the activity. The tracking call after finish() still runs,
        // because finish() only schedules the teardown.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        try {
            if (sharecontent != null) {
                // Any parse failure throws into the catch below, which finishes the activity and
                // leaves mShareBean null.
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                // 接收数据不合法
                finish();
            }
        } catch (Exception e) {
            // JSON有问题
            finish();
        }


        // All five platform layouts share this activity's onClick, which tells them apart by view
        // id.
        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        final ShareAction mShareAction = new ShareAction(this);
        final ShareContent mShareContent = new ShareContent();

        if (mShareBean == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            if (id == R.id.wechatLayout) {
                if (AppHelper.isPermissionGranted(this))
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.wechatcircleLayout) {
                if (AppHelper.isPermissionGranted(this))
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else if (id == R.id.qqLayout) {

                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ))
                    mShareAction.setPlatform(SHARE_MEDIA.QQ);
                else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE))
                    mShareAction.setPlatform(SHARE_MEDIA.QZONE);
                else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA))
                    mShareAction.setPlatform(SHARE_MEDIA.SINA);
                else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // A null platform means a check failed or the id matched none of the five layouts.
            // Returning here means doShare is never called without a target.
            if (mShareAction.getPlatform() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // The content object is attached first and filled afterwards by loadContent. If the
            // URL cannot be decoded, loadContent returns without setting mMedia.
            mShareAction.setShareContent(mShareContent);
            loadContent(mShareContent);
            // Exceptions from doShare are printed and swallowed, so the click below is still
            // tracked.
            try {
                UMShareAPI.get(this).doShare(this, mShareAction, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Outcome callbacks for doShare. Result, error and cancel each toast the platform name from
     * getShareName followed by a decoded suffix, and onStart does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.makeText(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.makeText(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.makeText(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands each activity result to the share SDK so it receives the results of the screens it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 填充数据
     *
     * @param mShareContent
     */
    private void loadContent(ShareContent mShareContent) {
        // Reads the already parsed mShareBean, so callers must first make sure it is non-null, as
        // onClick does.
        ShareBean bean = mShareBean;

        String url = null;
        try {
            // The web URL is stored URL-encoded in the bean and is decoded here with a decoded
            // charset name. A bad escape, an unknown charset or a null URL throws, and the method
            // prints the error and returns with mMedia unset.
            url = URLDecoder.decode(bean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        UMWeb mUMWeb = new UMWeb(url);

        mUMWeb.setDescription(bean.getContent());
        mUMWeb.setTitle(bean.getTitle());

        // The thumbnail is optional. A null or empty icon URL leaves the web card without one,
        // since TextUtils.isEmpty treats both the same.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            mUMWeb.setThumb(new UMImage(getApplicationContext(), bean.getIconUrl()));
        }
        // Setting mMedia on the object the action already holds is what gives the share its web
        // card.
        mShareContent.mMedia = mUMWeb;
    }

    /**
     * 根据平台返回分享渠道名称
     */
    private String getShareName(SHARE_MEDIA type) {
        // Maps the five platforms this screen offers to decoded display names. Any other platform
        // falls back to the enum's toString().
        if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (type == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (type == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (type == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (type == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return type.toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SDK's resources tied to this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
