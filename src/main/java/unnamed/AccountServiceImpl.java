/*
 * Serves the account interface mostly by passing calls to the AccountManager instance. The user id
 * is read straight from user prefs and cached. Token, channel and public-parameter helpers build
 * on getUserInfo, the channel service and ApiRequestParams. init must run first, since getUserId,
 * getChannel and getParams use the stored application context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayCallback;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {
    /**
     * saveUserId does not update this field. Once it holds a non-empty id, that id is returned
     * without reading prefs again.
     */
    private String cachedUserId;
    private Context context;

    @Override
    public void init(Context context) {
        // The application context is kept instead of the caller's, so a short-lived activity is
        // not held.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getUserId() {
        // A null or empty cache makes every call read prefs again, so an id written later is
        // picked up while none is cached.
        if (TextUtils.isEmpty(cachedUserId)) {
            this.cachedUserId = PrefsHelper.getUserPrefs(this.context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedUserId;
    }

    @Override
    public void saveUserId(String userId) {
        AccountManager.getInstance().saveUserId(userId);
    }

    @Override
    public void loginWithCallback(Context context, ModuleCallback callback) {
        AccountManager.getInstance().loginWithCallback(context, callback);
    }

    @Override
    public void loginWithAlipay(Context context, AlipayCallback callback) {
        AccountManager.getInstance().loginWithAlipay(context, callback);
    }

    @Override
    public String getAccountUserId() {
        AccountInfo user = AccountManager.getInstance().getUserInfo();
        // Returns null both when no account is known and when the account has no id.
        if (user == null || user.userId == null) {
            return null;
        }
        return user.userId;
    }

    @Override
    public void refreshUserInfo() {
        // A null callback is allowed: AccountManager checks for null before each use.
        this.requestUserInfo(null);
    }

    @Override
    public void requestUserInfo(UserInfoCallback callback) {
        AccountManager.getInstance().requestUserInfo(callback);
    }

    @Override
    public AccountInfo getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }

    public String getAccountId() {
        return getAccountUserId();
    }

    public String getToken() {
        AccountInfo user = getUserInfo();
        // Null when no account info exists in memory or in prefs.
        return user == null ? null : user.token;
    }

    public String getAccessToken() {
        return getToken();
    }

    /** The channel the device activation attributed the install to. */
    public String getActivityChannel() {
        return ServiceRegistry.getInstance().channelService().getActivityChannel();
    }

    /** The attributed channel, else the package's own channel. */
    public String getChannel() {
        String activityChannel = getActivityChannel();
        // For example, an empty attributed channel falls back to ChannelUtil's package channel.
        return TextUtils.isEmpty(activityChannel) ? ChannelUtil.getChannel(this.context) : activityChannel;
    }

    /** The public parameters every request carries. */
    public String getParams() {
        // A new parameter object is built and serialized on each call.
        return ApiRequestParams.buildWrappedInfo(this.context).toString();
    }

    /** WeChat binding: the login's user info is a success, its message a failure. */
    public void startAction(Activity activity, final ActionListener listener) {
        // onStart is deliberately ignored. The listener must not be null, since both other events
        // call it.
        loginWithCallback(activity, new ModuleCallback() {
            @Override
            public void onConfig(ActionCallback callCtx) {
                listener.onSuccess(callCtx);
            }

            @Override
            public void onMessage(String message) {
                listener.onFailure(message);
            }

            @Override
            public void onStart() {
            }
        });
    }
}
