/*
 * Connects the main module to the rest of the app through IMainService: it forwards network calls
 * to the ApiRequestClient singleton, runs a login-then-gift flow, syncs user channel data into
 * preferences, and opens debug and no-network dialogs. For the gift flow, ensureLoggedIn checks
 * the stored token and the AppConfig expiry. It requests user info first if needed, then
 * requestVipGift posts device info, and handleGiftResponse writes the parsed result into user
 * preferences and AppConfig. For the sync, refresh leads to fetchSceneAd, whose response
 * saveUserInfo turns into channel flags, a creation time and extra JSON, seeding a start date on
 * the first sync. Callback results are delivered through AsyncRunner.post rather than directly
 * from the network listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateFormatUtil;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugPanelOpener;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

public class MainServiceImpl implements IMainService {
    @Override
    public void init(Context context) {

    }

    @Override
    public View createDebugItem(Context context) {
        // A new DebugItem view is built on every call, so callers own the returned instance.
        return new DebugItem(context);
    }

    @Override
    public void fetchData(final ActionCallback callback) {
        // Exceptions thrown while issuing the request are printed and swallowed, so the caller
        // gets no signal. The success listener discards the response and errors are only logged.
        try {
            ApiRequestClient.getInstance().postOrderInfo(callback, r -> ignoreResponse(r),
                    MainServiceImpl::logError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logError(VolleyError error) {
        LogUtils.log(error.toString());
    }

    /**
     * Unlike fetchData, exceptions from the client propagate to the caller here.
     */
    @Override
    public void requestData(final ActionCallback callback, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        ApiRequestClient.getInstance().postUserInfo(callback, listener, errorListener);
    }

    @Override
    public void requestAlipayAuth(AlipayAuthBean authBean, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        ApiRequestClient.getInstance().postAlipayAuth(authBean, listener, errorListener);
    }

    @Override
    public void requestVipInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        ApiRequestClient.getInstance().postSigned(listener, errorListener);
    }

    @Override
    public void checkLogin() {
        // Passes a null callback, so the flow runs only for its stored side effects. Every
        // callback use below is guarded against null for this reason.
        ensureLoggedIn(null);
    }

    @Override
    public void ensureLoggedIn(final VipGiftCallback callback) {
        String token = ProviderRouter.getInstance().getAccountService().getToken();
        // The gift request goes straight out only with a non-empty token and an unexpired
        // AppConfig date. Otherwise user info is fetched first.
        if (!TextUtils.isEmpty(token) && !AppConfig.getInstance().isDateExpired()) {
            requestVipGift(callback);
        } else {
            ProviderRouter.getInstance().getAccountService().requestUserInfo(new UserInfoCallback() {
                @Override
                public void onSuccess(AccountInfo accountInfo) {
                    // The returned accountInfo is not read; any successful user-info fetch moves
                    // on to the gift request.
                    requestVipGift(callback);
                }

                @Override
                public void onFail(final String error) {
                    if (callback != null) {
                        AsyncRunner.post(new Runnable() {
                            public void run() {
                                callback.onFail(error);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void refresh() {
        fetchSceneAd();
    }

    /**
     * Issues the device-info request and routes its response and error to the static handlers
     * below.
     */
    private void requestVipGift(final VipGiftCallback callback) {
        try {
            ApiRequestClient.getInstance().postWithDeviceInfo(response -> handleGiftResponse(callback, response),
                    error -> notifyError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            // A synchronous failure from the client becomes a callback failure with a decoded
            // message, so callers see one failure path.
            if (callback != null) {
                AsyncRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(StringDecoder.decode(new byte[0], new byte[]{}));
                    }
                });
            }
        }
    }

    private static void handleGiftResponse(final VipGiftCallback callback, JSONObject response) {
        // The data field is read as a string and parsed into VipGiftInfo. A null result or a
        // missing token sends control to the failure branch.
        String dataStr = response.optString(StringDecoder.decode(new byte[0], new byte[]{}));
        VipGiftInfo giftInfo = JSON.parseObject(dataStr, VipGiftInfo.class);
        // The token is the only field required. The other four fields are written even when null.
        if (giftInfo != null && giftInfo.token != null) {
            PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
            prefs.putString(StringDecoder.decode(new byte[0], new byte[]{}), giftInfo.token);
            prefs.putString(StringDecoder.decode(new byte[0], new byte[]{}), giftInfo.userName);
            prefs.putString(StringDecoder.decode(new byte[0], new byte[]{}), giftInfo.phoneNumber);
            prefs.putString(StringDecoder.decode(new byte[0], new byte[]{}), giftInfo.avatarUrl);
            prefs.putString(StringDecoder.decode(new byte[0], new byte[]{}), giftInfo.extraInfo);
            // One commit2 follows all five puts, so none of them is committed before the others.
            prefs.commit2();
            // The VIP level goes to the cached string and the gift version to the stored string in
            // AppConfig.
            AppConfig.getInstance().setCachedString(giftInfo.vipLevel);
            AppConfig.getInstance().setStoredString(giftInfo.giftVersion);
            LogUtils.logTag(StringDecoder.decode(new byte[0], new byte[]{}), StringDecoder.decode(new byte[0], new byte[]{}) + giftInfo.vipLevel);
            if (callback != null) {
                AsyncRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(giftInfo);
                    }
                });
            }
        } else if (callback != null) {
            AsyncRunner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(StringDecoder.decode(new byte[0], new byte[]{}));
                }
            });
        }
    }

    /**
     * Reports the VolleyError message to the callback. That message can be null when the error
     * carries none.
     */
    private static void notifyError(final VipGiftCallback callback, VolleyError error) {
        if (callback != null) {
            AsyncRunner.post(new Runnable() {
                public void run() {
                    callback.onFail(error.getMessage());
                }
            });
        }
    }

    /**
     * Issues the plain request whose response feeds saveUserInfo.
     */
    private void fetchSceneAd() {
        try {
            ApiRequestClient.getInstance().postPlain(response -> saveUserInfo(response),
                    error -> logFetchError(error));
        } catch (Exception exception) {
            exception.printStackTrace();
            // If the request cannot be issued, the cached nature flag falls back to false. This is
            // the same value used when the response has no user object.
            NatureChannelChecker.setCachedNature(false);
        }
    }

    private static void saveUserInfo(JSONObject response) {
        JSONObject userObject = response.optJSONObject(StringDecoder.decode(new byte[0], new byte[]{}));
        Long createTime = null;
        String extJson = "";
        Boolean islocalNatureChannel = null;
        Boolean isNatureChannel = null;
        // Without a user object every local stays null or empty. The cached nature becomes false,
        // the fallback creation value is written, the extra-JSON step is skipped, and the commit
        // still runs.
        if (userObject != null) {
            // optBoolean returns false for a missing key, so once the user object exists both
            // flags are non-null. The null checks below therefore only matter when the object is
            // absent.
            islocalNatureChannel = userObject.optBoolean(StringDecoder.decode(new byte[0], new byte[]{}));
            isNatureChannel = userObject.optBoolean(StringDecoder.decode(new byte[0], new byte[]{}));
            // optLong returns 0 for a missing key, which is why zero is treated like null below.
            createTime = userObject.optLong(StringDecoder.decode(new byte[0], new byte[]{}));
            extJson = userObject.optString(StringDecoder.decode(new byte[0], new byte[]{}));
        }
        PrefsHelper prefsHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        if (islocalNatureChannel != null) {
            LogUtils.logTag(StringDecoder.decode(new byte[0], new byte[]{}), StringDecoder.decode(new byte[0], new byte[]{}) + islocalNatureChannel);
            NatureChannelChecker.setCachedNature(islocalNatureChannel);
            prefsHelper.putBoolean(StringDecoder.decode(new byte[0], new byte[]{}), islocalNatureChannel);
        } else {
            NatureChannelChecker.setCachedNature(false);
        }
        if (isNatureChannel != null) {
            LogUtils.logTag(StringDecoder.decode(new byte[0], new byte[]{}), StringDecoder.decode(new byte[0], new byte[]{}) + isNatureChannel);
            prefsHelper.putBoolean(StringDecoder.decode(new byte[0], new byte[]{}), isNatureChannel);
        }
        LogUtils.logTag(StringDecoder.decode(new byte[0], new byte[]{}), StringDecoder.decode(new byte[0], new byte[]{}) + createTime);
        // For example, createTime 12345 is stored as the string "12345". A value of 0 or null
        // stores the decoded fallback instead.
        if (createTime != null && createTime != 0) {
            prefsHelper.putString(StringDecoder.decode(new byte[0], new byte[]{}), Long.toString(createTime));
        } else {
            prefsHelper.putString(StringDecoder.decode(new byte[0], new byte[]{}), StringDecoder.decode(new byte[0], new byte[]{}));
        }
        // The first-sync seeding and the extra-JSON write only happen when the response carried
        // non-empty extra JSON.
        if (!TextUtils.isEmpty(extJson)) {
            String date = prefsHelper.getString(StringDecoder.decode(new byte[0], new byte[]{}), "");
            // Seed the start date and user type only on the first sync
            if (TextUtils.isEmpty(date)) {
                String currentDate;
                int userType;
                // With an AppConfig preference present, the user type is 2 and the date is
                // yesterday. Otherwise the type is 1 and the date is today. In both cases a third
                // int preference is reset to 0.
                if (AppConfig.getInstance().hasPreference()) {
                    userType = 2;
                    currentDate = DateFormatUtil.formatDate(DateFormatUtil.addDays(new Date(), -1));
                } else {
                    userType = 1;
                    currentDate = DateFormatUtil.formatDate(new Date());
                }
                prefsHelper.putString(StringDecoder.decode(new byte[0], new byte[]{}), currentDate);
                prefsHelper.putInt(StringDecoder.decode(new byte[0], new byte[]{}), userType);
                prefsHelper.putInt(StringDecoder.decode(new byte[0], new byte[]{}), 0);
                LogUtils.logTag(StringDecoder.decode(new byte[0], new byte[]{}), StringDecoder.decode(new byte[0], new byte[]{}) + currentDate + StringDecoder.decode(new byte[0], new byte[]{}) + userType + StringDecoder.decode(new byte[0], new byte[]{}));
            }
            // The extra JSON is overwritten on every sync that carries it, unlike the seeded date.
            prefsHelper.putString(StringDecoder.decode(new byte[0], new byte[]{}), extJson);
            LogUtils.logTag(StringDecoder.decode(new byte[0], new byte[]{}), StringDecoder.decode(new byte[0], new byte[]{}) + extJson);
        }
        // A single commit covers every put made above, including the fallbacks.
        prefsHelper.commit2();
    }

    /**
     * The error's contents are not logged, only fixed decoded text.
     */
    private static void logFetchError(VolleyError error) {
        LogUtils.logTag(StringDecoder.decode(new byte[0], new byte[]{}), StringDecoder.decode(new byte[0], new byte[]{}));
    }

    @Override
    public void showNoNetworkDialog(Context context, NetworkRetryCallback retryCallback) {
        NoNetworkDialog.showNoNetworkDialog(context, retryCallback);
    }

    @Override
    public void requestByUrl(String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        // Exceptions from building the request propagate to the caller.
        ApiRequestClient.getInstance().postWithValue(url, listener, errorListener);
    }

    @Override
    public void requestById(int id) {
        try {
            // The response goes to handleIdResponse and errors are logged. Exceptions from issuing
            // the request are printed and swallowed.
            ApiRequestClient.getInstance().postWithIntParam(id, r -> handleIdResponse(r),
                    error -> logVolleyError(error));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static void logVolleyError(VolleyError error) {
        LogUtils.log(error.toString());
    }

    @Override
    public void openDebugPasswordDialog(final Activity activity) {
        // The dialog is shown from a runnable posted to AsyncRunner, not directly on the calling
        // thread.
        AsyncRunner.post(new Runnable() {
                @Override
                public void run() {
                    showPasswordDialog(activity);
                }
            });
    }

    private static void showPasswordDialog(final Activity activity) {
        // PasswordDialog is given an action that opens the debug panel. When that action runs is
        // decided inside PasswordDialog.
        new PasswordDialog(activity, () -> openDebugPage(activity)).show();
    }

    private static void openDebugPage(Activity activity) {
        DebugPanelOpener.open(activity);
    }

    @Override
    public boolean isMainActivityInStack() {
        // True when a MainActivity instance exists anywhere in the tracked activity stack, not
        // only on top.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isMainActivityOnTop() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // With no tracked top activity, the answer is false.
        if (topActivity == null) {
            return false;
        }
        // Compares exact classes, so a subclass of MainActivity on top gives false.
        return MainActivity.class.equals(topActivity.getClass());
    }

    private static void handleIdResponse(JSONObject response) {

    }

    private static void ignoreResponse(JSONObject response) {}
}
