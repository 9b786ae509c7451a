/*
 * Keeps one process-wide instance that stores install data keyed by package name. getInstance uses
 * double-checked locking, so concurrent first calls still create only one instance. The maps are
 * static, so their contents are shared no matter how the instance is reached. putAppData is the
 * only method shown that writes to them.
 */
package unnamed;

import android.text.TextUtils;

import com.polestar.core.adcore.installReminder.data.InstallAppData;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {

    /**
     * ConcurrentHashMap lets several threads put entries without extra locking, but it rejects
     * null keys and values, which the guard in putAppData keeps out.
     */
    private static Map<String,InstallAppData> installedApps = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> pendingApps = new ConcurrentHashMap<>();
    /**
     * volatile ensures that a thread reading a non-null instance also sees it fully constructed,
     * which the unlocked first check in getInstance relies on.
     */
    private volatile static InstallAppCache instance;

    private InstallAppCache(){}

    public static InstallAppCache getInstance(){
        long begin = System.currentTimeMillis();
        if(instance == null){
            synchronized (InstallAppCache.class){
                // The second check inside the lock covers a thread that created the instance while
                // this one waited on the monitor.
                if(instance == null)
                    instance = new InstallAppCache();
            }
        }
        long interval = System.currentTimeMillis() - begin;
        if(interval > 1685342797501L){
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void putAppData(String pkgName, InstallAppData appData){
        long begin = System.currentTimeMillis();
        // An empty or null package name, or null data, is silently ignored. A repeated package
        // name replaces the earlier entry.
        if(!TextUtils.isEmpty(pkgName) && appData != null) {
            installedApps.put(pkgName, appData);
        }
        long interval = System.currentTimeMillis() - begin;
        if(interval > 1685342797501L){
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addAppData(InstallAppData appData){
        // No-op apart from the timing check
        long begin = System.currentTimeMillis();
        long interval = System.currentTimeMillis() - begin;
        if(interval > 1685342797501L){
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void removeAppData(String packageName){
        // No-op apart from the timing check
        long begin = System.currentTimeMillis();
        long interval = System.currentTimeMillis() - begin;
        if(interval > 1685342797501L){
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
