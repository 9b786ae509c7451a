/*
 * Carries out the game-facing bridge actions for a cocos game page. Most of them forward to static
 * helpers on ICocosBridgeHandle or run page and UI work through AsyncRunner. Feed ads and
 * interstitial or rewarded ads each use one helper, created on its first load and kept for later
 * show, hide and destroy calls. Ad results go back to the game as events wrapped in decoded text,
 * posted through the page to the game thread. destroy releases both ad helpers after the base
 * class cleanup.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.CocosAdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugConfig;
import unnamed.AsyncRunner;
import unnamed.GamePageHost;
import unnamed.LaunchStatusEvent;
import unnamed.ProviderRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends CocosBridgeBase implements ICocosBridgeHandle {

    /**
     * showLoading stores this dialog and hideLoading later acts on it.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Resolved once per instance and used to dispatch ad results back to the game.
     */
    private final ICocosService cocosService = ProviderRouter.getInstance().getCocosService();
    private FeedAdBannerManager mFeedAdDisplaySupport;
    private CocosAdBridge mVideoAdSupport;

    public CocosInterfaceImpl(GamePageHost challengeGameRouterPage) {
        super(challengeGameRouterPage);
    }

    @Override
    public String getPheadString(JSONObject eventData) {

        // The event data is ignored; the request parameters built from the application context are
        // returned as JSON text.
        return ApiRequestParams.buildJsonParams(AppHelper.getApplication(), true).toString();
    }

    public String getHost(JSONObject paramsObj) {
        // The argument is ignored; the host depends only on whether test mode is on.
        return ApiRequestParams.getBaseHost(DebugConfig.isTestMode());
    }


    //加载信息流
    @Override
    public void loadAdView(JSONObject eventData) {
        // Without event data or a page there is no container for the feed ad, so the call is
        // ignored.
        if (eventData == null || this.mGamePage == null) {
            return;
        }
        AsyncRunner.execute(() -> {
            // The null check runs inside the task, so creating the helper and loading the ad
            // happen in the same AsyncRunner task.
            if (this.mFeedAdDisplaySupport == null) {
                this.mFeedAdDisplaySupport = new FeedAdBannerManager(this.mGamePage.getContainer(), getActivity());
            }

            try {
                // Each result is wrapped in decoded prefix and suffix text and dispatched as a
                // game event, but only if mGamePage is non-null when the result arrives.
                this.mFeedAdDisplaySupport.loadAd(eventData, data -> {
                    if (CocosInterfaceImpl.this.mGamePage != null) {
                        CocosInterfaceImpl.this.mGamePage.postToGame(() ->
                                cocosService.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}) + data + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                });
            } catch (Exception e) {

            }
        });
    }

    /**
     * 展示信息流广告
     */
    @Override
    public void showAdView(JSONObject eventData) {
        // Does nothing until loadAdView has created the helper.
        if (mFeedAdDisplaySupport != null && eventData != null) {
            AsyncRunner.execute(() -> mFeedAdDisplaySupport.updateLayout(eventData));

        }
    }

    /**
     * 隐藏信息流
     */
    @Override
    public void hideAdView(JSONObject eventData) {
        if (mFeedAdDisplaySupport != null && eventData != null) {
            AsyncRunner.execute(() -> {
                // Exceptions from the helper are printed and are not passed back to the game.
                try {
                    mFeedAdDisplaySupport.showAd(eventData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }
    }

    /**
     * 加载插屏/激励广告
     */
    @Override
    public void loadAdSdk(JSONObject info, CompletionHandler handler) {
        // The ad helper needs an activity, so without one, or without ad info, nothing is loaded.
        if (getActivity() == null || info == null) {
            return;
        }
        AsyncRunner.execute(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new CocosAdBridge(getActivity());
            }

            try {
                // As with feed ads, each result is wrapped and dispatched as a game event while
                // mGamePage is non-null.
                mVideoAdSupport.loadAd(info, _data -> {
                    if (CocosInterfaceImpl.this.mGamePage != null) {
                        CocosInterfaceImpl.this.mGamePage.postToGame(() ->
                                cocosService.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + _data
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (JSONException e) {
            }
        });
    }

    /**
     * 展示广告视频广告
     */
    @Override
    public void showAd(JSONObject eventData) {
        // Does nothing until loadAdSdk has created the video ad helper.
        if (mVideoAdSupport != null && eventData != null) {
            AsyncRunner.execute(() -> {
                try {
                    mVideoAdSupport.showAd(eventData);
                } catch (JSONException e) {
                }
            });
        }
    }

    /**
     * 获取网络状态
     */
    @Override
    public String getNetworkState(JSONObject eventData) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject eventData, CompletionHandler handler) {
        // Reports the same shared network state as getNetworkState, but through the handler
        // instead of a return value.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    /**
     * 系统浏览器打开
     */
    @Override
    public void openByBrowser(JSONObject eventData, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), eventData, handler);
    }

    /**
     * 没网的状态
     */
    @Override
    public void showNoNetworkDialog(JSONObject eventData, CompletionHandler handler) {
        // The dialog is shown from an AsyncRunner task, and the handler is passed on to the
        // helper.
        AsyncRunner.execute(() -> ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), handler));
    }


    @Override
    public void getLaunchStatus(JSONObject eventData, CompletionHandler handler) {
        // The status is not answered here. The handler travels inside an event posted to the
        // default EventBus, and a subscriber must complete it.
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void close(JSONObject info) {
        // launch also calls this, with null, once navigation to another game has arrived.
        AsyncRunner.execute(() -> mGamePage.getActivity().finish());
    }

    /**
     * 是否拦截系统返回键点击事件
     */
    @Override
    public void enableOnBackpressed(JSONObject data) {
        if (data == null) {
            return;
        }

        // The flag defaults to false when the key is missing or cannot be read as a boolean.
        boolean onBackPressed = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        AsyncRunner.execute(() -> mGamePage.enableOnBackPressed(onBackPressed), false);
    }

    /**
     * 返回时是否阻止cocos游戏
     */
    @Override
    public void enableOnResumeOnPause(JSONObject data) {
        if (data == null) {
            return;
        }
        // Same default-false rule as enableOnBackpressed; the page is told whether to handle
        // resume and pause.
        boolean pause = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        AsyncRunner.execute(() -> mGamePage.callbackWhenResumAndPause(pause), false);
    }

    /**
     * app是否安装
     */
    @Override
    public boolean isAppInstall(JSONObject datta) {
        return ICocosBridgeHandle.sIsAppinstall(datta);
    }

    /**
     * 信息输出
     */
    @Override
    public void toast(JSONObject data) {
        ICocosBridgeHandle.sTosat(data);
    }

    /**
     * 跳转其他游戏
     */
    @Override
    public void launch(JSONObject data) {
        // The current page is closed only when the router's onArrival fires for the target.
        ICocosBridgeHandle.sLaunch(data, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                CocosInterfaceImpl.this.close(null);
            }
        });
    }

    /**
     * 打开提示dialog
     */
    @Override
    public void showLoading(final JSONObject data) {
        // The helper receives the existing dialog, which is null on the first call. Its return
        // value replaces the field, so hideLoading acts on the latest dialog.
        AsyncRunner.execute(() -> loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, data));
    }

    /**
     * 关闭dialog图片
     */
    @Override
    public void hideLoading(final JSONObject data) {
        // If showLoading never ran, the field is still null when it is passed to the helper.
        AsyncRunner.execute(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    /**
     * 拿出数据
     */
    @Override
    public String getItem(JSONObject data) {
        // Storage reads, writes and removals are all delegated to the shared ICocosBridgeHandle
        // helpers with the raw payload.
        return ICocosBridgeHandle.sGetItem(data);
    }

    /**
     * 存储数据
     */
    @Override
    public boolean setItem(JSONObject data) {
        return ICocosBridgeHandle.sSetItem(data);
    }

    /**
     * 删除数据
     */
    @Override
    public void removeItem(JSONObject data) {
        ICocosBridgeHandle.sRemoveItem(data);
    }

    /**
     * 获取刘海高度
     */
    @Override
    public double notchHeight(JSONObject jsonObject) {
        // The notch height is measured from the page's current activity.
        return ICocosBridgeHandle.sNotchHeight(this.mGamePage.getActivity());
    }

    /**
     * 用户信息
     */
    @Override
    public String userInfo(JSONObject jsonObject) {
        return ICocosBridgeHandle.sUserInfo();
    }

    /**
     * 判断是否关闭广告
     */
    @Override
    public boolean isCloseAd(JSONObject jsonObject) {
        return AppConfig.getInstance().consumeFlag();
    }


    /**
     * 下载apk
     */
    @Override
    public void downloadApk(JSONObject data) {
        ICocosBridgeHandle.sDownloadApk(data);
    }

    /**
     * 下载进度
     */
    @Override
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsonObject, handler);
    }

    /**
     * 下载列表
     */
    @Override
    public void downloadedApkFileList(JSONObject jsonObject, CompletionHandler completionHandler) {
        // Forwards to the shared download-file helper, which answers through the completion
        // handler.
        ICocosBridgeHandle.sDownloadApkFile(jsonObject, completionHandler);
    }

    @Override
    public String saveDateForCompress(JSONObject data) {
        return ICocosBridgeHandle.sSaveDateForCompress(data);
    }

    @Override
    public void vibrate(JSONObject data) {
        ICocosBridgeHandle.sVibrate(data);
    }

    /**
     * Reads the event name and its properties from two keys of the payload. A missing name becomes
     * an empty string and missing properties become null.
     */
    public void track(JSONObject jsonObject) {
        // 神策统计
        SensorsDataAPI.sharedInstance()
                .track(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        , jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    @Override
    public void destroy() {
        // Base cleanup runs first, then each ad helper that was created gets destroyed; a helper
        // never loaded stays null and is skipped.
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }

        if (mVideoAdSupport != null) {
            mVideoAdSupport.destroy();
        }
    }
}
