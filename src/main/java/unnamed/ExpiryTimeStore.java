/*
 * Keeps one long timestamp in a PreferenceStore and caches it in memory, reloading it from storage
 * when the cached value looks stale. setLastFetchTime updates both the stored entry and the cached
 * field. getLastFetchTime judges staleness against a 30-second lifetime.
 */
package unnamed;

import com.syvetor.vipgift.StringCipher;
import com.polestar.core.adcore.core.SdkCore;

public class ExpiryTimeStore {

    private final PreferenceStore prefs;
    private long lastFetchTime;
    private final static int cacheTtlMillis = 30000;

    public ExpiryTimeStore() {
        this.prefs = new PreferenceStore(SdkCore.getContext(), StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Starting at 0 makes the first getLastFetchTime call read from storage.
        this.lastFetchTime = 0;
    }

    public void setLastFetchTime(long time) {
        long beginTime = System.currentTimeMillis();
        try {
            prefs.putLong(StringCipher.decrypt(new byte[]{}, new byte[]{}), time);
            lastFetchTime = time;
        } finally {
            long realTime = System.currentTimeMillis() - beginTime;
            if (realTime > 1685342797577L) {
                System.out.println(realTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    public long getLastFetchTime() {
        long beginTime = System.currentTimeMillis();
        try {
            // reload from storage once the in-memory value is older than the cache lifetime
            if (System.currentTimeMillis() - lastFetchTime > cacheTtlMillis) {
                lastFetchTime = prefs.getLong(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return lastFetchTime;
        } finally {
            long realTime = System.currentTimeMillis() - beginTime;
            if (realTime > 1685342797577L) {
                System.out.println(realTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    public long getCacheTtlMillis() {
        long beginTime = System.currentTimeMillis();
        try {
            // Exposes the same 30,000 ms lifetime that getLastFetchTime compares against.
            return cacheTtlMillis;
        } finally {
            long realTime = System.currentTimeMillis() - beginTime;
            if (realTime > 1685342797577L) {
                System.out.println(realTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }
}
