/*
 * Finds service implementations by router path through ARouter and caches what it finds. The
 * account, main and cocos getters fall back to the app's own classes when the path gives nothing,
 * and the push getter falls back to a stub that only logs. Fallback classes are created once and
 * initialised with the application from getAppService, so setAppService must be called before any
 * fallback is needed. There is one lazily created instance per process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.main.game.CocosServiceImpl;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class ProviderRouter {
    /**
     * Shared cache for both lookups: router results are keyed by path, and fallback instances by
     * class name.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    private volatile static ProviderRouter instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible, and the
     * second null check inside the lock stops two threads from each creating one.
     */
    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        return instance;
    }

    public IAccountService getAccountService() {
        IAccountService accountService = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses the routed implementation if there is one, otherwise the app's own
        // AccountServiceImpl.
        return accountService != null ? accountService : getOwnProvider(AccountServiceImpl.class);
    }

    public IAppService getAppModule() {
        // There is no fallback here, so this may return null when the path gives nothing.
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IPushService getPushService() {
        IPushService pushService = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pushService == null) {
            // 未找到推送模块时使用只打日志的空实现
            pushService = new IPushService() {
                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void preInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void enable() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void disable() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void setAlias(String alias) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Returns an empty string rather than null, so callers can use the token
                    // without a null check.
                    return "";
                }

                @Override
                public void clear() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushInfo() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void onAccountUpdated() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void attach(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void detach(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int notificationId, PendingIntent pendingIntent, String title, String content, String bigText, String channelId, int smallIcon, String channelName, String groupKey) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        return pushService;
    }

    public IMainService getMainService() {
        IMainService mainService = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mainService != null ? mainService : getOwnProvider(MainServiceImpl.class);
    }

    public ICocosService getCocosService() {
        ICocosService cocosService = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cocosService != null ? cocosService : getOwnProvider(CocosServiceImpl.class);
    }

    // no provider found under the (hidden) path: the app's own implementation, made and initialised once
    private synchronized <T extends IProvider> T getOwnProvider(Class<T> type) {
        // Keyed by class name, so each fallback type is created and initialised only once; the
        // method is synchronized so two threads cannot both create one.
        T t = (T) providers.get(type.getName());
        if (t == null) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure is rethrown
                // as IllegalStateException.
                t = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Calls getApplication on the stored AppDelegate, so appService must already be set.
            t.init(getAppService().getApplication());
            providers.put(type.getName(), t);
        }
        return t;
    }

    public <T extends IProvider> T getProvider(String serviceName) {
        // A null or empty path returns null without touching the cache or the router.
        if (TextUtils.isEmpty(serviceName)) return null;
        T t = null;
        // containsKey is checked instead of the value, so a path that once resolved to null keeps
        // returning null without asking the router again.
        if (providers.containsKey(serviceName)) {
            t = (T) providers.get(serviceName);
        } else {
            try {
                t = (T) ARouter.getInstance().build(serviceName).navigation();
                // The result is cached even when it is null; if navigation throws, nothing is
                // cached and the next call tries again.
                providers.put(serviceName, t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    public AppDelegate getAppService() {
        return appService;
    }

    public void setAppService(AppDelegate appService) {
        this.appService = appService;
    }

    /**
     * Set from outside through setAppService; getOwnProvider reads it to initialise the fallback
     * services.
     */
    public AppDelegate appService;
}
