/*
 * Keeps the signed-in account for the app as one lazily created instance. saveUserId stores the
 * user id in user prefs and sends an analytics event when the id changes. requestUserInfo fetches
 * account data through AccountRequest and parses it into AccountInfo; saveUserInfo then keeps that
 * in memory, writes it as JSON to user prefs and tells the push service. getUserInfo reads the
 * prefs copy back when the in-memory one is null, so account data survives a restart before any
 * new request. The login methods hand their work to LoginRouter and relay each event to the
 * caller's callback unchanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class AccountManager {
    /**
     * Volatile, so the unlocked first check in getInstance never sees a half-built object.
     */
    private static volatile AccountManager instance;
    /**
     * In-memory account: set by saveUserInfo, or filled lazily from prefs by getUserInfo.
     */
    private AccountInfo userInfo;
    private final IPushService pushService;

    private AccountManager() {
        // The push service is looked up once per instance; saveUserInfo uses it after each save.
        this.pushService = ProviderRouter.getInstance().getPushService();
    }

    public void saveUserId(String userId) {
        // A null id returns before anything is written, but an empty id still goes on to overwrite
        // the stored one.
        if (userId == null) return;
        String oldUserId = ProviderRouter.getInstance().getAccountService().getUserId();
        // The event fires only for a non-empty id that differs from the current one: "a" to "b" is
        // tracked, "b" to "b" is not.
        if (!TextUtils.isEmpty(userId) && !userId.equals(oldUserId)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PrefsHelper spf = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        spf.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        spf.commit2();
    }

    /**
     * Double-checked locking: only the first callers take the lock, and the second check stops two
     * threads from each building an instance.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * After this runs, the next getInstance builds a new object. That object looks up the push
     * service again and starts with no in-memory account.
     */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * On success, a decoded field of the response is parsed, saved and followed by a UserCache
     * clear, and then the callback is posted through AsyncRunner. A Volley error passes its
     * message on. If building the request throws, onError is called at once on the caller's thread
     * with a decoded message.
     */
    public void requestUserInfo(final UserInfoCallback callback) {
        try {
            AccountRequest.getInstance().requestAccountInfo(response -> {
                AccountInfo account = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), AccountInfo.class);
                AccountManager.this.saveUserInfo(account);
                // The cache is cleared only after the new account is saved, so anything rebuilt
                // from it sees the new data.
                UserCache.getInstance().clear();
                if (callback != null) {
                    AsyncRunner.run(() -> callback.onSuccess(account));
                }
            }, (VolleyError error) -> {
                if (callback != null) {
                    AsyncRunner.run(() -> callback.onError(error.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void loginWithCallback(Context activity, final ModuleCallback callback) {
        // The wrapper calls the given callback on every event, so that callback must not be null.
        LoginRouter.getInstance().login(activity, new ModuleCallback() {
            @Override
            public void onConfig(ActionCallback onResult) {
                callback.onConfig(onResult);
            }

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onMessage(String message) {
                callback.onMessage(message);
            }
        });
    }

    public void loginWithAlipay(Context activity, final AlipayCallback callback) {
        LoginRouter.getInstance().login(activity, new AlipayCallback() {
            @Override
            public void onSuccess(AlipayAuthBean resp) {
                callback.onSuccess(resp);
            }

            @Override
            public void onFailure(String tips) {
                callback.onFailure(tips);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    private void initSdks() {
        SensorsTracker.noop();
        AdContextHolder.init("");
    }

    public void onAccountChanged(String userId) {
    }

    public void syncAccountFromCache() {
        try {
            String userId = PrefsHelper.getConfigPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            // An empty id in config prefs (not user prefs) schedules one re-read 2000 ms later.
            // Whatever that read finds, even empty, goes to onAccountChanged; there is no further
            // retry.
            if (TextUtils.isEmpty(userId)) {
                // Not cached yet: read again after a short delay
                AsyncRunner.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String userId = PrefsHelper.getConfigPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        AccountManager.this.onAccountChanged(userId);
                    }
                }, 2000);
                return;
            }
            onAccountChanged(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveUserInfo(AccountInfo account) {
        // Order: memory first, then the analytics profile, then prefs, then the push notice on
        // another thread.
        this.userInfo = account;
        SensorsTracker.setProfileValue(account.profile);
        PrefsHelper spf = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Stored as JSON so that getUserInfo can rebuild it with parseObject.
        String val = JSON.toJSON(account).toString();
        spf.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        spf.apply();
        AsyncRunner.runAsync(new Runnable() {
            @Override
            public void run() {
                AccountManager.this.pushService.onAccountUpdated();
            }
        });
    }

    public AccountInfo getUserInfo() {
        PrefsHelper spf = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Prefs are read only while the memory copy is null. If nothing is stored and the parse
        // gives null, the next call tries again.
        if (this.userInfo == null) {
            this.userInfo = JSON.parseObject(spf.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null), AccountInfo.class);
        }
        return this.userInfo;
    }
}
