/*
 * Singleton that routes analytics events to a cache-and-network controller, dropping those that a
 * filter rejects. start must run before report, because report calls the filter without a null
 * check. start also registers activity lifecycle callbacks on the application so that, when the
 * number of started activities falls to zero, the controller is asked to flush. flush forwards
 * straight to the controller, so buffering and upload are left to it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/**
 * 数据上报路由器.
 *
 */
public final class StatRouter implements StatReceiver {
    /**
     * volatile so a thread that sees a non-null reference in the unlocked check also sees a fully
     * constructed router.
     */
    private static volatile StatRouter instance;

    public static StatRouter getInstance(Context context) {
        long start = System.currentTimeMillis();
        // Double-checked locking: the lock is taken only while the instance is still null, and the
        // second check stops two threads that both passed the first one from each building a
        // router. Only the first caller's context is used; contexts passed on later calls are
        // ignored.
        if (instance == null) synchronized (StatRouter.class) {
            if (instance == null) instance = new StatRouter(context);
        }
        StatRouter result = instance;
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private final StatReceiver controller;// 基础数据控制器
    /**
     * Null until start is called.
     */
    private com.polestar.core.statistics.support.StatFilter filter;// 过滤者，用来过滤指定事件

    private StatRouter(Context context) {
        controller = new StatCacheNetController(context);
    }

    public void start(final com.polestar.core.statistics.support.StatFilter filter) {
        long start = System.currentTimeMillis();
        this.filter = filter;
        // The application comes from a module service lookup, not from the Context given at
        // construction. Each call to start registers another callback object, each with its own
        // count.
        com.polestar.core.base.services.ModuleService.getService(IModuleSceneAdService.class)
                .getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Started minus stopped activities seen since registration; for example, starting A
            // and B gives 2, stopping A gives 1 with no flush, and stopping B gives 0 and a flush.
            private int activityCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long start = System.currentTimeMillis();
                long elapsed;
                if ((elapsed = System.currentTimeMillis() - start) > 1685342797654L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long start = System.currentTimeMillis();
                // Counting on start and stop rather than create and destroy treats the app as idle
                // once nothing is visible, even while activities remain in the back stack.
                activityCount++;
                long elapsed;
                if ((elapsed = System.currentTimeMillis() - start) > 1685342797654L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long start = System.currentTimeMillis();
                long elapsed;
                if ((elapsed = System.currentTimeMillis() - start) > 1685342797654L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long start = System.currentTimeMillis();
                long elapsed;
                if ((elapsed = System.currentTimeMillis() - start) > 1685342797654L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long start = System.currentTimeMillis();
                activityCount--;
                flushIfIdle();
                long elapsed;
                if ((elapsed = System.currentTimeMillis() - start) > 1685342797654L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long start = System.currentTimeMillis();
                long elapsed;
                if ((elapsed = System.currentTimeMillis() - start) > 1685342797654L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long start = System.currentTimeMillis();
                long elapsed;
                if ((elapsed = System.currentTimeMillis() - start) > 1685342797654L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Any value of zero or below flushes, which also covers the count going negative when
            // activities started before registration later stop.
            private void flushIfIdle() {
                long start = System.currentTimeMillis();
                if (activityCount > 0) {
                    long elapsed;
                    if ((elapsed = System.currentTimeMillis() - start) > 1685342797654L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Resolves to the router's own flush, since the anonymous class declares none, and
                // so reaches the controller.
                flush();
                long elapsed;
                if ((elapsed = System.currentTimeMillis() - start) > 1685342797654L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void report(String eventName, JSONObject content) {
        long start = System.currentTimeMillis();
        // Filtered events are only logged at debug level and never reach the controller.
        if (filter.shouldFilter(eventName, content)) {// 过滤的事件，就不进行上报了
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            controller.report(eventName, content);
        }
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        controller.flush();
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
