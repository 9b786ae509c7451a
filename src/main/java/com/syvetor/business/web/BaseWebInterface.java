/*
 * Exposes native Android features to JavaScript running in a DWebView. Each @JavascriptInterface
 * method takes a JSONObject from the page and either returns a value directly or answers later
 * through a dsbridge CompletionHandler. UI work is handed to AsyncRunner.post. Most of those
 * runnables fetch the container again through a weak reference, so a page that has closed turns
 * them into no-ops. Ads go through two helpers created on first use: a CocosAdBridge for video ads
 * and a FeedAdBannerManager for feed banners. The inner AdInfoCallback adds details to their
 * results. destory() marks the instance torn down, drops the web view and context, and releases
 * the stored ad workers.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.CipherUtils;
import com.syvetor.base.utils.AppPackageUtils;
import com.syvetor.base.utils.DisplayBitmapUtils;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.CocosAdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerManager;
import com.syvetor.business.cocos.feed_display_support.JsCallback;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.MmkvStatsStore;
import com.syvetor.business.statistics.StageEventReporter;
import com.syvetor.business.statistics.VersionChecker;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SoftInputUtils;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.j;
import com.polestar.core.gdtcore.apk.GdtApkType;
import com.polestar.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionCallback;
import unnamed.AccountInfo;
import unnamed.DebugConfig;
import unnamed.AsyncRunner;
import unnamed.CachedTaskRunner;
import unnamed.ChannelUtil;
import unnamed.CocosMainPageReadyEvent;
import unnamed.ConfigKeys;
import unnamed.DownloadHelper;
import unnamed.ElapsedTimer;
import unnamed.LaunchStatusEvent;
import unnamed.LightStatusBarUtils;
import unnamed.ModuleCallback;
import unnamed.ProviderRouter;
import unnamed.StoragePaths;
import unnamed.UserInfoCallback;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Many methods below only forward to static s-prefixed helpers of ICocosBridgeHandle, so their
 * behaviour lives in that interface rather than in this class.
 */
public class BaseWebInterface implements ICocosBridgeHandle {

	/**
	 * Set to true only by destory() and never reset. loadAdView and showAdView test it before
	 * posting work. updateCoveredTitleBar, preloadAdDialog and showAdDialog test it inside the
	 * runnable, so work queued before teardown still stops.
	 */
	protected boolean isDestory = false;

	/**
	 * Builds the request parameters with ApiRequestParams and returns them as a JSON string
	 * straight to the page, with no CompletionHandler; msg is ignored.
	 */
	@Override
	@JavascriptInterface
	public String getPheadString(JSONObject msg) {
		return ApiRequestParams.buildJsonParams(mContext,true).toString();
	}

	@JavascriptInterface
	public void showSharePage(JSONObject msg) {
		// The whole message is turned into text and appended to a decoded route prefix, so the
		// page's JSON travels inside the URI that ARouter navigates to; msg must not be null.
		String param = msg.toString();
		String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + param;
		ARouter.getInstance().build(Uri.parse(url)).navigation();
	}

	/**
	 * Reads a share type and a nested payload object. optJSONObject gives null when the key is
	 * absent or not an object, and the toString below then throws, so the page must always send
	 * the payload.
	 */
	@JavascriptInterface
	public void share(JSONObject msg, final CompletionHandler handler) {
		int type = msg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		JSONObject object = msg.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// ShareManager is a singleton set up by chained calls, so each share replaces the context,
		// payload, type and source tag of the one before. The web view title is read from the
		// container, which must still exist.
		ShareManager.getInstance().withContext(mContext).withShareJson(object.toString()).withShareType(type)
				.withSourceTag(getContainer().getWebviewTitle())
				.share(new UMShareListener() {
					@Override
					public void onResult(SHARE_MEDIA share_media) {
						// The result, error and cancel callbacks each show a toast and then
						// complete the handler once, so the page gets exactly one reply for
						// whichever outcome occurs.
						ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG)
								.show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG)
								.show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {
						ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG)
								.show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					// Left empty, so nothing is sent to the page when the share merely starts.
					@Override
					public void onStart(SHARE_MEDIA share_media) {

					}
				});


	}

	/**
	 * Same flow and payload precondition as share, but ShareManager.shareText is the final call.
	 */
	@JavascriptInterface
	public void shareText(JSONObject msg, final CompletionHandler handler) {
		int type = msg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		JSONObject object = msg.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
		ShareManager.getInstance().withContext(mContext).withShareJson(object.toString()).withShareType(type)
				.withSourceTag(getContainer().getWebviewTitle())
				.shareText(new UMShareListener() {
					@Override
					public void onResult(SHARE_MEDIA share_media) {
						ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG)
								.show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG)
								.show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {
						ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG)
								.show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onStart(SHARE_MEDIA share_media) {

					}
				});
	}

	@JavascriptInterface
	public void sharePic(JSONObject msg, final CompletionHandler handler) {
		// Decoding and starting the share share one try block. Bad base64 or any other exception
		// thrown here goes to the catch, which replies with the exception message between two
		// decoded strings.
		try {
			int type = msg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			String picData = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// An empty main image returns without completing the handler, so the page gets no
			// reply in that case.
			if (TextUtils.isEmpty(picData)) {
				return;
			}
			byte[] content = Base64.decode(picData, Base64.DEFAULT);
			// BitmapFactory returns null instead of throwing when the bytes are not an image, and
			// that null is passed on to shareImage.
			Bitmap thumbData = BitmapFactory
					.decodeByteArray(content, 0, content.length);
			String thumbPicData = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			Bitmap thumb = null;
			// The thumbnail is optional; without its field thumb stays null and shareImage
			// receives null as the second bitmap.
			if (!TextUtils.isEmpty(thumbPicData)) {
				byte[] thumbBytes = Base64.decode(thumbPicData, Base64.DEFAULT);
				thumb = BitmapFactory
						.decodeByteArray(thumbBytes, 0, thumbBytes.length);
			}
			ShareManager.getInstance().withContext(mContext).withShareType(type)
					.withSourceTag(getContainer().getWebviewTitle())
					.shareImage(thumbData, thumb, new UMShareListener() {
						@Override
						public void onResult(SHARE_MEDIA share_media) {
							ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG)
									.show();
							handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
						}

						@Override
						public void onError(SHARE_MEDIA share_media, Throwable throwable) {
							ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG)
									.show();
							handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
						}

						@Override
						public void onCancel(SHARE_MEDIA share_media) {
							ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG)
									.show();
							handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
						}

						@Override
						public void onStart(SHARE_MEDIA share_media) {

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage()
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * The container and web view are held through weak references so this bridge does not keep a
	 * closed page in memory. mContext is a strong reference that destory() sets to null.
	 */
	protected WeakReference<WebContainerCallback> containerReference;
	protected WeakReference<DWebView> webViewReference;
	protected Context mContext;

	/**
	 * Wraps the web view and container in new weak references. destory() later nulls
	 * webViewReference but leaves containerReference in place, so the container can still be
	 * reached until it is collected.
	 */
	public BaseWebInterface(Context context, DWebView webView,
							WebContainerCallback container) {
		this.mContext = context;
		this.webViewReference = new WeakReference<>(webView);
		this.containerReference = new WeakReference<>(container);
	}

	/**
	 * Returns null if the reference field is null or the container has been collected. Callers
	 * that check the result become no-ops once the page is gone.
	 */
	protected WebContainerCallback getContainer() {
		if (containerReference != null) {
			return containerReference.get();
		}
		return null;
	}

	/**
	 * Like most UI calls here, the work is posted with false as AsyncRunner's second argument. The
	 * container is fetched inside the runnable, so a page closed while the task waited is skipped.
	 */
	@JavascriptInterface
	public void showLoadingPage(JSONObject msg) throws JSONException {
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.showLoadingPage();
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void hideLoadingPage(JSONObject msg) throws JSONException {
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.hideLoadingPage();
				}
			}
		}, false);

	}

	@JavascriptInterface
	public void showLoadingDialog(JSONObject msg) throws JSONException {

		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.showLoadingDialog();
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void hideLoadingDialog(JSONObject msg) throws JSONException {

		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.hideLoadingDialog();
				}
			}
		}, false);
	}

	/**
	 * A null msg is ignored. A missing flag reads as false, so sending an empty object turns pull
	 * to refresh off rather than leaving it unchanged.
	 */
	@JavascriptInterface
	public void enablePullToRefresh(JSONObject msg) throws JSONException {

		if (msg == null) {
			return;
		}

		final boolean isEnable = msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.enablePullToRefresh(isEnable);
				}
			}
		}, false);
	}

	/**
	 * Same pattern as enablePullToRefresh: null is ignored and a missing flag means false.
	 */
	@JavascriptInterface
	public void enableReloadWhenLogin(JSONObject msg) throws JSONException {

		if (msg == null) {
			return;
		}

		final boolean isEnable = msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.enableReloadWhenLogin(isEnable);
				}
			}
		}, false);
	}

	/**
	 * Null is ignored and a missing flag defaults to false before the value is posted to the
	 * container.
	 */
	@Override
	@JavascriptInterface
	public void enableOnResumeOnPause(JSONObject msg) {
		if (msg == null) {
			return;
		}

		final boolean isEnable = msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.enableOnResumeOnPause(isEnable);
				}
			}
		}, false);
	}


	/**
	 * Same default-false rule; the value reaches the container's enableOnBackPressed, whose name
	 * differs in case from this bridge method.
	 */
	@Override
	@JavascriptInterface
	public void enableOnBackpressed(JSONObject msg) {
		if (msg == null) {
			return;
		}

		final boolean isEnable = msg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.enableOnBackPressed(isEnable);
				}
			}
		}, false);
	}

	/**
	 * These two methods only forward to the container inside a posted runnable; the message
	 * content is not read.
	 */
	@JavascriptInterface
	public void pullToRefresh(JSONObject msg) throws JSONException {

		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.pullToRefresh();
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void onRefreshComplete(JSONObject msg) throws JSONException {

		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.onRefreshComplete();
				}
			}
		}, false);
	}

	/**
	 * Runs inline on the bridge's calling thread, unlike the neighbouring methods that post their
	 * container calls first.
	 */
	@Override
	@JavascriptInterface
	public void close(JSONObject msg) {
		WebContainerCallback container = getContainer();
		if (container != null) {
			container.close();
		}
	}

	@Override
	@JavascriptInterface
	public boolean isAppInstall(JSONObject msg) {
		return ICocosBridgeHandle.sIsAppinstall(msg);
	}

	@Override
	@JavascriptInterface
	public void toast(JSONObject msg) {
		ICocosBridgeHandle.sTosat(msg);
	}

	/**
	 * A null message or empty content returns before anything is posted. Inside the runnable
	 * mContext is checked again because destory() may have cleared it while the task waited.
	 */
	@JavascriptInterface
	public void copyToClipboard(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		final String content = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (TextUtils.isEmpty(content)) {
			return;
		}
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				if (mContext == null) {
					return;
				}
				// The service name is a decoded string, and the result is cast to
				// android.content.ClipboardManager, whose setText is the older, deprecated
				// plain-text API.
				ClipboardManager mClipboardManager = (ClipboardManager) mContext
						.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				mClipboardManager.setText(content);
			}
		}, false);
	}

	/**
	 * Replies with the clipboard text under one decoded key. If getText() returns null,
	 * JSONObject.put removes that key, so the reply is an empty object. A null context or any
	 * exception leaves the handler uncompleted.
	 */
	@JavascriptInterface
	public void getClipboardText(JSONObject data, final CompletionHandler handler) throws JSONException {
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				if (mContext == null) {
					return;
				}
				try {
					ClipboardManager mClipboardManager = (ClipboardManager) mContext
							.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
					JSONObject result = new JSONObject();
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mClipboardManager.getText());
					handler.complete(result.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, false);
	}

	/**
	 * The whole message is handed to the container as JSON text. A null message only fails when
	 * the runnable runs, not when the page calls.
	 */
	@JavascriptInterface
	public void setActionButtons(final JSONObject jsonObject) throws JSONException {
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.setActionButtons(jsonObject.toString());
				}
			}
		}, false);
	}

	/**
	 * Navigation is delegated to sLaunch. The page closes itself only when ARouter reports
	 * arrival, so a navigation that never arrives leaves this page open.
	 */
	@Override
	@JavascriptInterface
	public void launch(JSONObject msg) {
		ICocosBridgeHandle.sLaunch(msg, new NavCallback() {
			@Override
			public void onArrival(Postcard postcard) {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.close();
				}
			}
		});
	}

	/**
	 * Every visibility flag defaults to true, so a null setting or any missing key shows that
	 * entry and only an explicit false hides it; the filled bean is then passed to the call below.
	 */
	@JavascriptInterface
	public void launchSettingPage(final JSONObject setting) {
		SettingBean settingBean = new SettingBean();
		if (setting != null) {
			settingBean.setShowPrivacy(setting.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			settingBean
					.setShowUserTerm(setting.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			settingBean.setShowSDKList(setting.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			settingBean
					.setShowPermission(setting.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			settingBean.setShowRollback(setting.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			settingBean.setShowFeedback(setting.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			settingBean.setShowLogoutAccount(setting.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			settingBean.setShowPushMessage(setting.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
		}
		com.polestar.core.support.functions.a.a(mContext, settingBean);
	}

	/**
	 * loadingV2Dialog is passed back into sShowLoading and replaced by the dialog it returns.
	 * coverPageLoadingDialog is replaced on every showCoverPageLoading. The two ad helpers are
	 * created on first use by loadAdView and loadAdSdk.
	 */
	private LoadingV2Dialog loadingV2Dialog;
	private CoverPageLoadingDialog coverPageLoadingDialog;
	private FeedAdBannerManager mFeedAdDisplaySupport;
	private CocosAdBridge mVideoAdSupport;

	@Override
	@JavascriptInterface
	public void showLoading(JSONObject msg) {
		if (getContainer() != null) {
			// The previous dialog is passed in and the returned one stored, so hideLoading later
			// acts on whichever instance sShowLoading kept. getContainer is called twice, so both
			// calls need the same live container.
			loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, msg);
		}

	}

	@Override
	@JavascriptInterface
	public void hideLoading(JSONObject msg) {
		// Passes the stored dialog, which is still null if showLoading never ran or found no
		// container.
		ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
	}

	/**
	 * A null message returns without a reply. optString gives an empty string for a missing key,
	 * so the equals calls never see null, and a type matching neither decoded value also gets no
	 * reply.
	 */
	@JavascriptInterface
	public void bind(JSONObject data, final CompletionHandler handler) {
		if (data == null) {
			return;
		}
		String type = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			// If the needed app is absent, the page is told at once with a message and 0 in a
			// second field, and no login starts; the Alipay branch below follows the same rule.
			if (!AppHelper.isWeixinInstalled(mContext)) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(result.toString());
				return;
			}
			weixinAuthorize(mContext, handler);
		} else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			if (!AppHelper.isAlipayInstalled()) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(result.toString());
				return;
			}
			alipayAuthorize(mContext, handler);
		}
	}

	/**
	 * The account service runs the login and calls back. onConfig passes the action callback to
	 * the main service's requestData, whose Volley listeners send the success or error reply.
	 * onMessage and onStart each also complete the handler with 0.
	 */
	private void weixinAuthorize(final Context context,
								 final CompletionHandler handler) {
		ProviderRouter.getInstance().getAccountService().loginWithCallback(context, new ModuleCallback() {

			@Override
			public void onConfig(final ActionCallback actionCallback) {
				try {
					ProviderRouter.getInstance().getMainService().requestData(actionCallback, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject jsonObject) {
							sendSuccess(handler, jsonObject);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(final VolleyError error) {
							sendError(handler, error);
						}
					});
				} catch (Exception e) {
					// If requestData throws before any Volley callback, the page still gets a
					// reply: a decoded message with 0.
					e.printStackTrace();
					JSONObject result = new JSONObject();
					try {
						result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{}));
						result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					handler.complete(result.toString());
				}
			}

			@Override
			public void onMessage(String s) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(result.toString());
			}

			@Override
			public void onStart() {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(result.toString());
			}

			// Replies only with 1 in a single field; the server's jsonObject response is not
			// forwarded to the page.
			private void sendSuccess(CompletionHandler handler, JSONObject jsonObject) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				handler.complete(result.toString());
			}

			// Sends the Volley error message with 0. getMessage may be null, and JSONObject.put
			// with a null value removes that key, so the reply can hold only the 0.
			private void sendError(CompletionHandler handler, VolleyError error) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				handler.complete(result.toString());
			}
		});
	}

	/**
	 * Mirrors weixinAuthorize with the Alipay callbacks. A successful authorization bean goes to
	 * requestAlipayAuth, and local helpers of the same shape format the success and error replies.
	 */
	private void alipayAuthorize(final Context context,
								 final CompletionHandler handler) {
		ProviderRouter.getInstance().getAccountService().loginWithAlipay(context, new AlipayAuthCallback() {
			@Override
			public void onAuthSuccess(AlipayAuthBean authBean) {
				try {
					ProviderRouter.getInstance().getMainService().requestAlipayAuth(authBean, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject jsonObject) {
							sendSuccess(handler, jsonObject);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(final VolleyError error) {
							sendError(handler, error);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					JSONObject result = new JSONObject();
					try {
						result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
								StringDecoder.decode(new byte[]{}, new byte[]{}));
						result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					handler.complete(result.toString());
				}
			}

			@Override
			public void onAuthMessage(String s) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(result.toString());
			}

			@Override
			public void onAuthStart() {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}));
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(result.toString());
			}

			private void sendSuccess(CompletionHandler handler, JSONObject jsonObject) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				handler.complete(result.toString());
			}

			private void sendError(CompletionHandler handler, VolleyError error) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				handler.complete(result.toString());
			}
		});
	}

	/**
	 * Every path completes the handler once with a single field. A null message or empty package
	 * name gives 0; otherwise the boolean from AppPackageUtils.launchApp becomes 1 or 0.
	 */
	@JavascriptInterface
	public void launchApp(JSONObject jsonObject, final CompletionHandler handler) {
		JSONObject data = new JSONObject();
		if (jsonObject == null) {
			try {
				data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			handler.complete(data.toString());
			return;
		}

		String app_package_name = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (TextUtils.isEmpty(app_package_name)) {
			try {
				data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			handler.complete(data.toString());
			return;
		}

		boolean isInstalled = AppPackageUtils.launchApp(mContext, app_package_name);
		try {
			data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isInstalled ? 1 : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		handler.complete(data.toString());
	}

	/**
	 * Returns null when the container is gone. The ad, cover-page and status-bar methods check
	 * this before posting work.
	 */
	protected Activity getActivity() {

		WebContainerCallback container = getContainer();

		if (container != null) {
			return container.getActivity();
		} else {
			return null;
		}
	}

	/**
	 * After destory() the reference field itself is null, so the field is tested before get() is
	 * called.
	 */
	protected DWebView getWebView() {

		if (webViewReference != null) {
			return webViewReference.get();
		} else {
			return null;
		}
	}

	/**
	 * Uses the one-argument AsyncRunner.post, unlike most methods here, which pass false as a
	 * second argument.
	 */
	@JavascriptInterface
	public void reload(final JSONObject content) throws JSONException {
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.reload();
				}
			}
		});

	}

	/**
	 * Takes two plain strings instead of a JSON message. A null context or a path that is blank
	 * after trimming returns silently and shows nothing.
	 */
	@JavascriptInterface
	public void downloadFile(String url, final String filepath) {
		if (mContext == null) {
			return;
		}
		if (filepath == null || TextUtils.isEmpty(filepath.trim())) {
			return;
		}
		// Starts the download with no listener, then shows a notification whose text is the url
		// followed by a decoded suffix.
		DownloadHelper.getInstance(mContext).download(url, filepath, null,
				false);
		AppPackageUtils.showNotification(
				com.syvetor.business.R.mipmap.business_app_icon,
				mContext, url, url + StringDecoder.decode(new byte[]{}, new byte[]{}));
		// A Toast needs a looper thread, and JavascriptInterface calls normally arrive on the
		// WebView's bridge thread, so off the main looper the toast is posted instead of shown
		// inline.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
		} else {
			AsyncRunner.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG)
							.show();
				}
			});
		}
	}

	/**
	 * A null message returns with no reply. Otherwise requestUserInfo answers later: success sends
	 * the account token with 1, and error sends only 0, dropping the error message.
	 */
	@JavascriptInterface
	public void login(JSONObject data, final CompletionHandler handler) {
		if (data == null) {
			return;
		}

		ProviderRouter.getInstance().getAccountService().requestUserInfo(new UserInfoCallback() {

			@Override
			public void onSuccess(AccountInfo account) {

				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), account.token);
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(result.toString());

			}

			@Override
			public void onError(String message) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
					handler.complete(result.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Reports PageTracker's last page name and id, and adds the container's path id only when it
	 * is not empty. A JSONException stops the filling, but the handler is still completed with
	 * whatever was added.
	 */
	@JavascriptInterface
	public void getLastPageInfo(JSONObject data, final CompletionHandler handler) {
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PageTracker.getInstance().getLastPageName());
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PageTracker.getInstance().getLastPageId());
					WebContainerCallback container = getContainer();
					if (container != null) {
						String pathId = container.getPathId();
						if (!TextUtils.isEmpty(pathId)) {
							result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pathId);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(result.toString());
			}
		}, false);
	}

	/**
	 * 检测是否可接收通知
	 */
	@JavascriptInterface
	public void isNotificationEnabled(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
		// The page is answered with 1 or 0 first, and only after that is the same state sent to
		// Sensors Data as a tracked event, so tracking cannot hold back the reply.
		JSONObject result = new JSONObject();
		boolean isEnable = NotificationUtils.areNotificationsEnabled2(mContext);
		int enable = isEnable ? 1 : 0;
		result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enable);
		handler.complete(result.toString());

		JSONObject trackParams = new JSONObject();

		try {
			trackParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnable);
			SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), trackParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@JavascriptInterface
	public void openNotification(JSONObject jsonObject) throws JSONException {
		NotificationUtils.openNotificationSettings(mContext);
	}

	/**
	 * Takes no handler, so the page never learns whether saving worked. An empty url or a null
	 * context at run time does nothing.
	 */
	@JavascriptInterface
	public void savePicture(final JSONObject jsonObject) throws JSONException {
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				final String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (mContext == null) {
					return;
				}
				if (!TextUtils.isEmpty(url)) {
					// Glide needs a live context, which is why mContext is checked inside the
					// runnable just before this call.
					Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							saveBitmap(resource, transition);
						}

						public void saveBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
							// Passes true as the compress flag, along with the url, whose ending
							// decides between PNG and JPEG in saveImageToGallery.
							saveImageToGallery(bitmap, url, true);
						}
					});
				}
			}
		}, false);
	}

	/**
	 * Runs through postBackground rather than the usual post. Success replies 1 and any exception
	 * during decode or save replies 2. An empty string or a null context returns without any
	 * reply.
	 */
	@JavascriptInterface
	public void saveBase64Picture(final JSONObject object, final CompletionHandler handler) throws JSONException {
		AsyncRunner.postBackground(new Runnable() {
			@Override
			public void run() {
				final String base64String = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (mContext == null) {
					return;
				}

				JSONObject result = new JSONObject();

				if (!TextUtils.isEmpty(base64String)) {
					try {
						byte[] imageBytes = Base64.decode(base64String, Base64.DEFAULT);
						// BitmapFactory returns null for bytes that are not an image, and that
						// null is still handed to saveImageToGallery before 1 is sent.
						Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
						saveImageToGallery(decodedImage, "", false);


						result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
						handler.complete(result.toString());
					} catch (Exception e) {
						e.printStackTrace();

						try {
							result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
							handler.complete(result.toString());
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * Returns at once if the context has been cleared. The file is named after the current time in
	 * milliseconds; for example, 123456 gives imageDir/123456 plus the suffix. The suffix and
	 * compress format are chosen together, so the extension always matches the encoding.
	 */
	private void saveImageToGallery(Bitmap bitmap, String url, boolean compressFormatPngOrJpg) {
		if (mContext == null) {
			return;
		}
		long createTime = System.currentTimeMillis();
		String fileName = createTime + "";
		String suffix;
		String path = StoragePaths.imageDir + File.separator + fileName;
		Bitmap.CompressFormat format;
		if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
			format = Bitmap.CompressFormat.PNG;
		} else {
			suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
			format = Bitmap.CompressFormat.JPEG;
		}
		// Passes both the full path with its suffix and the bare file name, along with the
		// caller's compress flag unchanged.
		FileUtils.saveImageToGallery(mContext, bitmap,compressFormatPngOrJpg, path + suffix, fileName, format);
	}

	/**
	 * Opens a WeChat mini program. The user name falls back to
	 * ConfigKeys.WX_MINI_PROGRAM_USER_NAME when its key is absent, a missing type reads as 0, and
	 * a null message throws at the first optString.
	 */
	@JavascriptInterface
	public void launchMini(JSONObject jsonObject) throws JSONException {
		String path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String userName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.WX_MINI_PROGRAM_USER_NAME);
		int miniProgramType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (miniProgramType == 0) {
			miniProgramType = 0;
		}
		// A new IWXAPI is created on every call with ConfigKeys.settingB as the app id argument;
		// the boolean that sendReq returns is ignored.
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, ConfigKeys.settingB);

		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = userName;
		// The path is set only when non-empty, so an empty path leaves the request's default path
		// in place.
		if (!TextUtils.isEmpty(path)) {
			req.path = path;
		}
		req.miniprogramType = miniProgramType;
		api.sendReq(req);

	}

	/**
	 * Null is ignored and a missing flag means false; the value is posted to the container like
	 * the other enable methods.
	 */
	@JavascriptInterface
	public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		final boolean isUpload = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.enableUploadAdSdkStatistic(isUpload);
				}
			}
		}, false);
	}

	/**
	 * Returns with no reply in legacy mode, when there is no activity, or when the message is
	 * null. Inside the posted lambda the video helper is created once and reused by later calls;
	 * showAd depends on it.
	 */
	@Override
	@JavascriptInterface
	public void loadAdSdk(JSONObject msg, final CompletionHandler handler) {

		if (AppConfig.getInstance().isLegacyMode()) {
			return;
		}

		if (getActivity() == null || msg == null) {
			return;
		}

		AsyncRunner.post(() -> {

					if (mVideoAdSupport == null) {
						mVideoAdSupport = new CocosAdBridge(getActivity());
					}

					try {
						// The callback is built before loadAd but can only receive its AdWorker
						// afterwards, since the worker is loadAd's return value; until setAdWorker
						// runs, fillAdInfo adds nothing.
						AdInfoCallback adInfoCallback = new AdInfoCallback() {
							@Override
							public void onResult(JSONObject data) {
								sendAdResult(data, handler);
							}
						};
						AdWorker adWorker = mVideoAdSupport.loadAd(msg, adInfoCallback);
						adInfoCallback.setAdWorker(adWorker);
					} catch (Exception e) {
					}

				}
		);
	}

	/**
	 * Checks run in this order: destroyed, mAdLoading set, legacy mode, null message, no
	 * container, no feed container. Any of them returns without posting work.
	 */
	@Override
	@JavascriptInterface
	public void loadAdView(final JSONObject msg) {

		if (isDestory) {
			return;
		}

		if (mAdLoading) {
			return;
		}

		if (AppConfig.getInstance().isLegacyMode()) {
			return;
		}

		if (msg == null) {
			return;
		}

		WebContainerCallback container = getContainer();

		if (container == null) {
			return;
		}

		final FeedAdContainerView feedAdContainerView = container.getFeedAdContainer();

		if (feedAdContainerView == null) {
			return;
		}

		AsyncRunner.post(() -> {

					// The banner manager is bound to the feed container and activity seen on the
					// first call, and later calls reuse it even if the container now returns
					// another view.
					if (mFeedAdDisplaySupport == null) {
						mFeedAdDisplaySupport = new FeedAdBannerManager(feedAdContainerView, getActivity());
					}

					try {
						AdInfoCallback adInfoCallback = new AdInfoCallback() {
							@Override
							public void onResult(JSONObject data) {
								// Unlike loadAdSdk, the result is only filled with ad details here
								// and is not sent back to the page.
								fillAdInfo(data);
							}
						};
						AdWorker adWorker = mFeedAdDisplaySupport.loadAd(msg, adInfoCallback);
						adInfoCallback.setAdWorker(adWorker);
					} catch (Exception e) {
					}

				}
		);

	}

	/**
	 * Returns early in legacy mode, for a null message, or until loadAdSdk has created the video
	 * helper. Errors inside the posted work are swallowed.
	 */
	@Override
	@JavascriptInterface
	public void showAd(JSONObject msg) {

		if (AppConfig.getInstance().isLegacyMode()) {
			return;
		}

		if (mVideoAdSupport == null || msg == null) {
			return;
		}

		AsyncRunner.post(() -> {

					try {

						// Any earlier tip is dismissed first. A new AdTipView is created only when
						// one decoded field of the message is non-empty, so at most one tip exists
						// at a time.
						destoryAdTipView();
						String posId = msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
						if (!TextUtils.isEmpty(msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
							mAdTipView = new AdTipView(getActivity());
							mAdTipView.setContent(posId, msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
									msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
						}
						// After the show request, a small JSON with the position id and -1 is
						// pushed into the page by loadUrl, and the same url is passed to Sensors
						// Data's auto-track helper.
						mVideoAdSupport.showAd(msg);
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
							jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						DWebView webView = getWebView();
						if (webView != null) {
							final String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString()
									+ StringDecoder.decode(new byte[]{}, new byte[]{});
							webView.loadUrl(url);
							SensorsDataAutoTrackHelper.loadUrl2(webView, url);
						}
					} catch (Exception e) {
					}

				}
		);

	}


	@JavascriptInterface
	public void launchSceneSdkPage(JSONObject msg) throws JSONException {
		j.a(mContext, msg.toString());
	}

	@JavascriptInterface
	public void setSceneSdkStartFrom(JSONObject msg) throws JSONException {
		j.k(msg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
	}

	/**
	 * A null object returns with no reply. Otherwise the container first updates its covered
	 * action bar, and then the page is told the status bar and action bar heights, both converted
	 * with pxToDp.
	 */
	@JavascriptInterface
	public void updateCoveredTitleBar(final JSONObject object, final CompletionHandler handler) throws JSONException {
		if (object == null) {
			return;
		}

		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				if (isDestory) {
					return;
				}
				WebContainerCallback container = getContainer();
				if (container != null) {
					container.updateCoveredActionBar(object);
				}

				JSONObject result = new JSONObject();
				try {
					// The status bar height is read by DeviceInfoUtils through reflection. If that
					// or the dimension lookup throws, the catch only prints the error and the
					// handler is never completed.
					int statusBarHeight = DeviceInfoUtils.getStatusBarHeightReflect(mContext);
					statusBarHeight = DisplayBitmapUtils.pxToDp(statusBarHeight);
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusBarHeight);

					int actionBarHeight = mContext.getResources().getDimensionPixelSize(com.syvetor.business.R.dimen.business_common_actionbar_height);
					actionBarHeight = DisplayBitmapUtils.pxToDp(actionBarHeight);
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionBarHeight);
					handler.complete(result.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, false);
	}

	/**
	 * Only the banner manager's updateLayout is called, so this has an effect only after
	 * loadAdView created that manager; errors are printed.
	 */
	@Override
	@JavascriptInterface
	public void showAdView(JSONObject msg) {

		if (AppConfig.getInstance().isLegacyMode()) {
			return;
		}

		if (isDestory) {
			return;
		}

		if (mFeedAdDisplaySupport == null || msg == null) {
			return;
		}

		WebContainerCallback container = getContainer();

		if (container == null) {
			return;
		}

		AsyncRunner.post(() -> {
					try {
						mFeedAdDisplaySupport.updateLayout(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		);
	}

	/**
	 * Calls mFeedAdDisplaySupport.showAd with the message despite this method's name, so what
	 * happens on screen is decided by that manager and the message content.
	 */
	@Override
	@JavascriptInterface
	public void hideAdView(JSONObject msg) {

		if (AppConfig.getInstance().isLegacyMode()) {
			return;
		}

		if (mFeedAdDisplaySupport == null || msg == null) {
			return;
		}

		AsyncRunner.post(() -> {

					try {
						mFeedAdDisplaySupport.showAd(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		);

	}

	/**
	 * Creates the shared dialog view once, attaches it to the current activity on every call, and
	 * starts loading the banner url, so a later showAdDialog works on the same view.
	 */
	@JavascriptInterface
	public void preloadAdDialog(final JSONObject jsonObject) throws JSONException {

		if (AppConfig.getInstance().isLegacyMode()) {
			return;
		}

		if (jsonObject == null) {
			return;
		}

		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				if (isDestory) {
					return;
				}
				String load_url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

				if (mAdDialogView == null) {
					mAdDialogView = new AdDialogView(getActivity());
				}
				// attachTo runs on each call, so the view follows whichever activity the container
				// has at that moment.
				mAdDialogView.attachTo(getActivity());
				mAdDialogView.loadBanner(load_url);
			}
		}, false);
	}

	/**
	 * Parses the whole message into AdDialogBean with fastjson. Each button click completes the
	 * handler with that button's text. A parse error or any other exception is printed, and no
	 * reply is sent.
	 */
	@JavascriptInterface
	public void showAdDialog(final JSONObject jsonObject, final CompletionHandler handler) {
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				if (isDestory) {
					return;
				}
				try {
					if (mAdDialogView == null) {
						mAdDialogView = new AdDialogView(getActivity());
					}
					mAdDialogView.attachTo(getActivity());

					AdDialogBean data = JSON.parseObject(jsonObject.toString(), AdDialogBean.class);

					mAdDialogView.bindData(data, new AdDialogView.ButtonListener() {
						@Override
						public void onButtonClick(String btnText) {
							JSONObject result = new JSONObject();
							try {
								result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), btnText);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							handler.complete(result.toString());
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, false);
	}

	/**
	 * Hides the shared view only if it was ever created; the view object stays referenced for
	 * later reuse.
	 */
	@JavascriptInterface
	public void closeAdDialog(JSONObject jsonObject) {
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				if (mAdDialogView != null) {
					mAdDialogView.hide();
				}
			}
		}, false);
	}


	/**
	 * mAdDialogView is shared by preloadAdDialog, showAdDialog and closeAdDialog. mAdTipView holds
	 * at most one tip, which showAd replaces after destoryAdTipView dismisses the old one.
	 */
	private AdDialogView mAdDialogView;
	AdTipView mAdTipView;

	/**
	 * The flag is set first so queued runnables that test it stop. Then the web view and context
	 * are dropped and ShareManager's context is cleared. O() is called on each non-null worker in
	 * both maps, and the maps are nulled. containerReference is left untouched.
	 */
	public void destory() {
		isDestory = true;
		webViewReference = null;
		mContext = null;
		ShareManager.getInstance().clearContext();
		if (mAdWorkers != null) {
			Collection<AdWorker> workers = mAdWorkers.values();
			for (AdWorker adWorker : workers) {
				if (adWorker != null) {
					adWorker.O();
				}
			}
			mAdWorkers = null;
		}
		mAdLoaded = null;
		destoryAdTipView();

		if (mAdWorkersForNative != null) {
			Collection<AdWorker> workers = mAdWorkersForNative.values();
			for (AdWorker adWorker : workers) {
				if (adWorker != null) {
					adWorker.O();
				}
			}
			mAdWorkersForNative = null;
		}
	}

	/**
	 * Dismisses and forgets the tip, so calling it again does nothing.
	 */
	final void destoryAdTipView() {
		if (mAdTipView != null) {
			mAdTipView.dismiss();
			mAdTipView = null;
		}
	}

	@Override
	@JavascriptInterface
	public String userInfo(JSONObject object) {
		return ICocosBridgeHandle.sUserInfo();
	}

	/**
	 * Returns AppConfig.consumeFlag() directly; the message content is not read.
	 */
	@Override
	@JavascriptInterface
	public boolean isCloseAd(JSONObject object) {
		return AppConfig.getInstance().consumeFlag();
	}

	@Override
	@JavascriptInterface
	public void downloadApk(JSONObject object) {
		ICocosBridgeHandle.sDownloadApk(object);
	}

	@Override
	@JavascriptInterface
	public void downloadApkByProgressRate(JSONObject object, CompletionHandler handler) {
		ICocosBridgeHandle.sDownloadApkByProgressRate(object, handler);
	}

	@Override
	@JavascriptInterface
	public void downloadedApkFileList(JSONObject object, CompletionHandler handler) {
		ICocosBridgeHandle.sDownloadApkFile(object, handler);
	}

	@Override
	@JavascriptInterface
	public String saveDateForCompress(JSONObject object) {
		return ICocosBridgeHandle.sSaveDateForCompress(object);
	}

	@Override
	@JavascriptInterface
	public void vibrate(JSONObject object) {
		ICocosBridgeHandle.sVibrate(object);
	}

	/**
	 * Returns the MD5 string from HashUtils, lower-cased, of the lower-cased key set between two
	 * decoded strings. Keys such as "Abc" and "aBC" both become "abc" and give the same result.
	 * toLowerCase without a Locale uses the default locale.
	 */
	@JavascriptInterface
	public String value(JSONObject object) {
		String key = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		return HashUtils.md5(StringDecoder.decode(new byte[]{}, new byte[]{})
				+ key.toLowerCase()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}))
				.toLowerCase();
	}

	/**
	 * new Handler() binds to the calling thread's looper and throws on a thread without one;
	 * checkPermission then runs on that looper's next turn.
	 */
	@JavascriptInterface
	public void startPermissionRequest(JSONObject object) {
		new Handler().post(MustCheckPermissionActivity::checkPermission);
	}

	@JavascriptInterface
	public long getAppUserTime(JSONObject object) {
		return ElapsedTimer.getInstance().getElapsedMillis();
	}

	/**
	 * && binds tighter than ||, so the skip-ad channel gives true in every build, while the stored
	 * property counts only when DebugConfig is enabled and the value parses as true.
	 */
	@JavascriptInterface
	public boolean isSkipAd(JSONObject object) {
		return TextUtils.equals(ChannelUtil.getChannel(AppHelper.getApplication()), ConfigKeys.SKIP_AD_CHANNEL)
				|| DebugConfig.isEnabled() && Boolean.parseBoolean(PropertiesStore.getInstance()
				.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{})));
	}

	/**
	 * title falls back to a decoded default, showProgress defaults to true and cancelable to
	 * false. A null object throws at the first optString.
	 */
	@JavascriptInterface
	public void showCoverPageLoading(JSONObject object) {
		if (getActivity() == null) {
			return;
		}
		String title = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		boolean showProgress = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
		boolean cancelable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		// Dismissal and creation are two separate posts that each read the field when they run. If
		// they run in order, the old dialog is dismissed before the second post replaces the field
		// with the new dialog.
		if (coverPageLoadingDialog != null) {
			AsyncRunner.post(() -> coverPageLoadingDialog.dismiss());
		}
		AsyncRunner.post(() -> (coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), title, showProgress, cancelable))
				.show());
	}

	/**
	 * Reads the field when the post runs; the dismissed dialog stays referenced until the next
	 * showCoverPageLoading replaces it.
	 */
	@JavascriptInterface
	public void hideCoverPageLoading(JSONObject object) {
		if (coverPageLoadingDialog != null) {
			AsyncRunner.post(() -> coverPageLoadingDialog.dismiss());
		}
	}

	/**
	 * The handler travels inside a LaunchStatusEvent on the default EventBus, so whichever
	 * subscriber receives the event must complete it; with no subscriber the page gets no reply.
	 */
	@Override
	@JavascriptInterface
	public void getLaunchStatus(JSONObject msg, final CompletionHandler handler) {
		org.greenrobot.eventbus.EventBus.getDefault().post(new LaunchStatusEvent(handler));
	}

	//cocos主页准备就绪
	@JavascriptInterface
	public void cocosMainPageReady(final JSONObject msg) {
		// Posted as a sticky event, so a subscriber that registers later still receives the latest
		// instance.
		org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CocosMainPageReadyEvent());
	}

	@Override
	@JavascriptInterface
	public String getNetworkState(JSONObject msg) {
		return ICocosBridgeHandle.sGetNetworkState();
	}

	/**
	 * Same state string as getNetworkState, but sent through the handler instead of as a return
	 * value.
	 */
	@Override
	@JavascriptInterface
	public void getNetworkStateCompletionHandler(JSONObject msg, final CompletionHandler handler) {
		handler.complete(ICocosBridgeHandle.sGetNetworkState());
	}

	/**
	 * Holds the one listener this bridge registered, so a second registration first removes the
	 * old one and unregister knows which listener to remove.
	 */
	private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

	@JavascriptInterface
	public void registerNetworkStatusChangedListener(JSONObject msg) {
		if (null != networkStatusChangedListener) {
			NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
		}
		// One JSON object is shared by both callbacks and changed in place, so each push carries
		// only the latest connection flag under the same decoded key.
		final JSONObject statusJson = new JSONObject();
		networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
			@Override
			public void onDisconnected() {
				try {
					statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Each change is pushed to the page by loading a url made of decoded strings
				// around the JSON, and the same url goes to Sensors Data's auto-track helper;
				// nothing is pushed after the web view is gone.
				DWebView webView = getWebView();
				if (webView != null) {
					final String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + statusJson.toString()
							+ StringDecoder.decode(new byte[]{}, new byte[]{});
					webView.loadUrl(url);
					SensorsDataAutoTrackHelper.loadUrl2(webView, url);
				}
			}

			@Override
			public void onConnected(NetworkUtils.NetworkType networkType) {
				try {
					statusJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (getWebView() != null) {
					DWebView webView = getWebView();
					final String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + statusJson.toString()
							+ StringDecoder.decode(new byte[]{}, new byte[]{});
					webView.loadUrl(url);
					SensorsDataAutoTrackHelper.loadUrl2(webView, url);
				}
			}
		};
		NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
	}

	/**
	 * Passes the stored listener even if it is null or already removed. The field is not cleared,
	 * so a later register unregisters it once more before adding a new one.
	 */
	@JavascriptInterface
	public void unregisterNetworkStatusChangedListener(JSONObject msg) {
		NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
	}

	@Override
	@JavascriptInterface
	public void openByBrowser(JSONObject msg, CompletionHandler handler) {
		ICocosBridgeHandle.sOpenByBrowser(mContext, msg, handler);
	}

	@Override
	@JavascriptInterface
	public void showNoNetworkDialog(JSONObject msg, CompletionHandler handler) {
		ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
	}

	/**
	 * Replies with BarUtils' raw pixel height, unlike updateCoveredTitleBar, which converts to dp
	 * first.
	 */
	@JavascriptInterface
	public void getStatusBarHeight(JSONObject msg, CompletionHandler handler) {
		int barHeight = BarUtils.getStatusBarHeight();
		JSONObject result = new JSONObject();
		try {
			result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), barHeight);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		handler.complete(result.toString());
	}

	@Override
	@JavascriptInterface
	public String getItem(JSONObject msg) {
		return ICocosBridgeHandle.sGetItem(msg);
	}

	@Override
	@JavascriptInterface
	public boolean setItem(JSONObject msg) {
		return ICocosBridgeHandle.sSetItem(msg);
	}

	@Override
	@JavascriptInterface
	public void removeItem(JSONObject msg) {
		ICocosBridgeHandle.sRemoveItem(msg);
	}

	@Override
	@JavascriptInterface
	public double notchHeight(JSONObject msg) {
		// When the product name starts with a decoded prefix and the notch height is exactly 0.0,
		// the status bar height in dp is returned instead; in every other case the notch value
		// passes through.
		double height = ICocosBridgeHandle.sNotchHeight(getActivity());
		return ConfigKeys.PRODUCT_NAME.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
				&& height == 0.0 ? DisplayBitmapUtils.pxToDp(BarUtils.getStatusBarHeight()) : height;
	}

	/**
	 * Returns AppConfig.wasShownBefore(); the message content is not read.
	 */
	@JavascriptInterface
	public boolean isNaturalChannel(JSONObject msg) {
		return AppConfig.getInstance().wasShownBefore();
	}

	@JavascriptInterface
	public void logout(JSONObject msg) {
		// The container is used without a null check, so it must still exist when the page calls
		// this.
		j.g(getContainer().getActivity());
	}

	/**
	 * The two ad worker maps are released by destory(). mAdLoading is the flag loadAdView checks.
	 * inputHeightHandler keeps the handler from onInputHeight open for progress updates until
	 * offInputHeight completes and clears it.
	 */
	HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
	HashMap<String, Boolean> mAdLoaded = new HashMap<>();
	private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
	private boolean mAdLoading = false;
	private CompletionHandler inputHeightHandler;
	@JavascriptInterface
	public void onInputHeight(JSONObject msg, CompletionHandler handler) {
		// The handler goes into a field instead of being captured, so offInputHeight can complete
		// it and a newer call replaces it. Each keyboard change sends progress data with the
		// height in dp between decoded strings.
		inputHeightHandler = handler;
		SoftInputUtils.addSoftInputListener(getActivity(), new SoftInputUtils.SoftInputListener() {
			@Override
			public void onSoftInputChanged(int height) {
				// The field is read at callback time, so after offInputHeight nulls it, late
				// keyboard events send nothing.
				CompletionHandler inputHeightHandler = BaseWebInterface.this.inputHeightHandler;
				if (inputHeightHandler != null) {
					inputHeightHandler.setProgressData(StringDecoder.decode(new byte[]{}, new byte[]{})
							+ DisplayBitmapUtils.pxToDp(height)
							+ StringDecoder.decode(new byte[]{}, new byte[]{}));
					if (height == 0) {
						// 收起键盘的时候，再隐藏掉底部的虚拟按键
						BarUtils.setNavBarVisibility(getActivity(), false);
					}
				}
			}
		});
	}

	/**
	 * Removes the listener, then completes the stored handler with SoftInputUtils' keyboard
	 * height, which is not passed through pxToDp as the progress updates are. The field is then
	 * cleared, so a second call sends nothing. An activity is required here.
	 */
	@JavascriptInterface
	public void offInputHeight(JSONObject msg) {
		SoftInputUtils.removeSoftInputListener(getActivity().getWindow());
		CompletionHandler inputHeightHandler = BaseWebInterface.this.inputHeightHandler;
		if (inputHeightHandler != null) {
			inputHeightHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ SoftInputUtils.getKeyboardHeight(getActivity().getWindow())
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.inputHeightHandler = null;
		}
	}

	/**
	 * Parses the push service string with JSONObject and serializes it again, so only text that
	 * parses as JSON is returned; null or unparseable text falls back to a decoded default.
	 */
	@JavascriptInterface
	public String getPushInfo(JSONObject msg) {
		String value = ProviderRouter.getInstance().getPushService().getPushInfo();
		if (value != null) {
			try {
				return new JSONObject(value).toString();
			} catch (Exception e) {

			}
		}
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@JavascriptInterface
	public void showOpenOrInstallAppDialog(JSONObject msg) {
		// Passes an anonymous listener to the call below. Both of its callbacks only log a decoded
		// message for INSTALL, OPEN or NO_APP, and ignore any other type.
		com.polestar.core.gdtcore.apk.b.a(new com.polestar.core.gdtcore.apk.a() {
			@Override
			public void a(GdtApkType.Type type) {
				switch (type) {
					case INSTALL:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
					case OPEN:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
					case NO_APP:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
					default:
						break;
				}
			}

			@Override
			public void b(GdtApkType.Type type) {
				switch (type) {
					case INSTALL:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
					case OPEN:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
					case NO_APP:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
					default:
						break;
				}

			}
		});
	}

	/**
	 * 加密
	 */
	@JavascriptInterface
	public String et(JSONObject jsonObject){
		// Returns an empty string when data or iv is missing, when there is no user or aesKey, or
		// when CipherUtils throws. These cases look the same to the page as an empty result.
		String data=jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String iv=jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if(TextUtils.isEmpty(data)||TextUtils.isEmpty(iv)){
			return "";
		}
		// The key is taken from the current account on every call, so the output follows whatever
		// aesKey that account holds at the time.
		AccountInfo accountInfo=ProviderRouter.getInstance().getAccountService().getUserInfo();
		if(accountInfo==null||TextUtils.isEmpty(accountInfo.aesKey)){
			return "";
		}
		try {
		return CipherUtils.encrypt(data,accountInfo.aesKey,iv);
		}catch (Exception e){
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * 解密
	 */
	@JavascriptInterface
	public String dt(JSONObject jsonObject){
		// Mirrors et with CipherUtils.decrypt, using the same empty-string results for missing
		// input, a missing key or an exception.
		String encryptedData=jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String iv=jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if(TextUtils.isEmpty(encryptedData)||TextUtils.isEmpty(iv)){
			return "";
		}
		AccountInfo accountInfo=ProviderRouter.getInstance().getAccountService().getUserInfo();
		if(accountInfo==null||TextUtils.isEmpty(accountInfo.aesKey)){
			return "";
		}
		try {
			return CipherUtils.decrypt(encryptedData,accountInfo.aesKey,iv);
		}catch (Exception e){
			e.printStackTrace();
		}
		return "";

	}

	@JavascriptInterface
	public void showPackageInfo(JSONObject object) {
		// The activity is found from mContext rather than from the container, and is then passed
		// to the main service's debug password dialog.
		Activity activity = ActivityUtils.getActivityByContext(mContext);
		ProviderRouter.getInstance().getMainService().openDebugPasswordDialog(activity);
	}

	/**
	 * A null object is ignored. Otherwise it is logged and offered first to the banner manager,
	 * and to the video helper only if the banner manager's reportGet did not return true.
	 */
	@JavascriptInterface
	public void trackMGet(JSONObject object) {
		if (object == null) {
			return;
		}
		LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
		if (mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.reportGet(object)) {
			return;
		}
		if (mVideoAdSupport != null && mVideoAdSupport.trackGet(object)) {
			return;
		}
	}

	/**
	 * Same order as trackMGet: the banner manager's reportPrepare is tried first, then the video
	 * helper's trackPrepare.
	 */
	@JavascriptInterface
	public void trackMPrepare(JSONObject object) {
		if (object == null) {
			return;
		}
		LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
		if (mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.reportPrepare(object)) {
			return;
		}
		if (mVideoAdSupport != null && mVideoAdSupport.trackPrepare(object)) {
			return;
		}


	}

	/**
	 * Reports a stage event, then passes -2 to VersionChecker's fetchVersion; the message content
	 * is not read.
	 */
	@JavascriptInterface
	public void enterMainPage(JSONObject object) {
		StageEventReporter.reportStage6_0();
		VersionChecker.INSTANCE.fetchVersion(-2);
	}

	/**
	 * Returns before posting when there is no activity, but the lambda calls getActivity() again
	 * when it runs, and that value may be null by then.
	 */
	@JavascriptInterface
	public void enableLightStatusBar(JSONObject object) {
		if (getActivity() == null) {
			return;
		}
		AsyncRunner.post(() -> LightStatusBarUtils.enable(getActivity()));
	}

	@JavascriptInterface
	public void disableLightStatusBar(JSONObject object) {
		if (getActivity() == null) {
			return;
		}
		AsyncRunner.post(() -> LightStatusBarUtils.disable(getActivity()));
	}

	/**
	 * Runs inline and passes getActivity() as is, which is null when the container is gone.
	 */
	@JavascriptInterface
	public boolean isLightStatusBar(JSONObject object) {
		return LightStatusBarUtils.isLightStatusBar(getActivity());
	}

	/**
	 * Loads the stored stats string from MmkvStatsStore on CachedTaskRunner and replies with it
	 * under one decoded key; a null stats string makes put drop the key, leaving an empty object.
	 */
	@JavascriptInterface
	public void zxggzt(JSONObject msg,CompletionHandler handler){
		CachedTaskRunner.getInstance().execute(()->{
			String stats= MmkvStatsStore.load();
			JSONObject jsonObject= new JSONObject();
			try {
				jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),stats);
			}catch (JSONException e){
				e.printStackTrace();
			}
			handler.complete(jsonObject.toString());
		});
	}

	/**
	 * Always returns an empty string; the message content is not read.
	 */
	@JavascriptInterface
	public String getSceneSDKStatusString(JSONObject msg) throws JSONException {
		return "";
	}

	/**
	 * An abstract JsCallback that carries the AdWorker of one ad load. As an inner class it
	 * reaches the enclosing bridge's web view. The subclasses in loadAdSdk and loadAdView decide
	 * whether results go back to the page.
	 */
	abstract class AdInfoCallback implements JsCallback {

		public void setAdWorker(AdWorker adWorker) {
			this.adWorker = adWorker;
		}

		protected AdWorker adWorker;

		/**
		 * Fills in the ad details, then sends the data as progress data, which does not complete
		 * the handler, so later results from the same load can still reach the page. It also loads
		 * the data into the web view as a url.
		 */
		public void sendAdResult(JSONObject data, CompletionHandler handler) {
			fillAdInfo(data);
			handler.setProgressData(data.toString());
			DWebView webView = getWebView();
			if (webView != null) {
				String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString()
						+ StringDecoder.decode(new byte[]{}, new byte[]{});
				webView.loadUrl(url);
				SensorsDataAutoTrackHelper.loadUrl2(webView, url);
			}
		}

		/**
		 * Adds nothing while adWorker or its loader is null. Otherwise it adds the supplier and
		 * position id. A loader without a source leaves supplier null, and put then removes that
		 * key.
		 */
		public void fillAdInfo(JSONObject data) {
			if (adWorker != null) {
				AdLoader adLoader = adWorker.L();
				if (adLoader != null) {
					AdSource source = adLoader.getSource();
					String supplier = null;
					if (source != null) {
						supplier = source.getSourceType();
					}
					String code = adLoader.getPositionId();
					try {
						data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supplier);
						data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

						// In debug builds a locally stored ad channel replaces the worker's value
						// unless that channel is empty or equals a decoded value; in other builds
						// the worker's value is always used.
						if (DebugConfig.isEnabled()) {
							String adChannelFromLocal = getAdChannel();
							if (TextUtils.isEmpty(adChannelFromLocal)
									|| adChannelFromLocal.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
								data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adWorker.S().d());
							} else {
								data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adChannelFromLocal);
							}
						} else {
							data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adWorker.S().d());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * Starts from a decoded default and reads a stored property with "0" as its fallback; if
		 * the read throws, the decoded default is returned.
		 */
		private String getAdChannel() {
			String adSetChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
			try {
				adSetChannel = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return adSetChannel;
		}
	}

}
