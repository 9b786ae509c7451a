/*
 * A process-wide singleton that loads ads ahead of use and keeps each resulting loader in a keyed
 * cache for a limited time. loadAd either skips the request, queues it or starts an AdWorker,
 * depending on the cache, the in-flight set and a cap on concurrent loads. The worker's callback
 * stores a cached loader with a timestamp, clears the key from the in-flight set, starts one
 * queued request and may run a refresh sweep. Callers read entries with getLoader, takeLoader and
 * discardLoader. The in-flight set is guarded by a read-write lock, and the cache maps are
 * concurrent.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.j;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {
    /**
     * Cap on in-flight loads; once activeRequests holds this many, new requests wait in
     * pendingRequests.
     */
    private static final int MAX_PENDING = 5;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile AdPreloader instance;
    /**
     * Static, so setCacheDuration affects every entry. It is used both for entry expiry and as the
     * minimum gap between refresh sweeps; the default is 2,700,000 ms.
     */
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * Zero at start, so the first eligible call to refreshExpired runs a sweep at once.
     */
    private volatile long lastCheckTime;
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Shares its keys with loaders; a loader with no timestamp here counts as expired.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Requests whose load has started and not finished; it is written only under the write lock.
     */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * FIFO of requests deferred by the cap; one entry is taken per finished load.
     */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    private AdPreloader() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static AdPreloader getInstance() {

        if (instance == null) {
            synchronized (AdPreloader.class) {

                if (instance == null) {
                    instance = new AdPreloader();
                }

            }
        }
        return instance;
    }

    /**
     * Expiry is computed on each read, so the new value also applies to entries already cached;
     * for example, 10 gives 600,000 ms.
     */
    public void setCacheDuration(int minutes) {

        AdPreloader.cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    private boolean isExpired(String key) {

        Long loadTime = this.loadTimes.get(key);
        // Expired when the age is at or past the limit; with the default, a loader stored at time
        // t is stale from t + 2,700,000 ms.
        return loadTime == null ? true : (System.currentTimeMillis() - loadTime) >= cacheExpireMillis;
    }

    private boolean hasRequest(SceneAdRequest request) {
        this.lock.readLock().lock();
        try {
            for (SceneAdRequest req : this.activeRequests) {
                // Matches on equal c() strings, not identity, so a new request object with the
                // same c() counts as a duplicate.
                if (req.c().equals(request.c())) {
                    return true;
                }
            }
            return false;
        } finally {
            this.lock.readLock().unlock();
        }

    }

    private void addRequest(SceneAdRequest request) {
        this.lock.writeLock().lock();
        try {
            this.activeRequests.add(request);
        } finally {
            this.lock.writeLock().unlock();
        }

    }

    private void removeRequests(String key) {
        this.lock.writeLock().lock();
        try {
            // Matches are collected first and removed afterwards, because removing from a HashSet
            // while iterating it throws ConcurrentModificationException.
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest req : this.activeRequests) {
                if (req.c().equals(key)) {
                    toRemove.add(req);
                }
            }
            this.activeRequests.removeAll(toRemove);
        } finally {
            this.lock.writeLock().unlock();
        }

    }

    public void preload(Activity activity, SceneAdRequest request) {
        loadAd(activity, request, false);
    }

    public void loadAd(Activity activity, SceneAdRequest request, boolean forceCache) {
        if (activity != null && activity.getApplicationContext() != null) {
            String key = request.c();

            // A fresh cache entry wins, then a duplicate in-flight request, then the cap. A
            // duplicate is dropped, not queued.
            if (this.loaders.get(key) != null && !this.isExpired(key)) {
                AppLogger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            } else if (this.hasRequest(request)) {
                AppLogger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            } else if (this.activeRequests.size() >= MAX_PENDING) {
                this.enqueue(request);
                AppLogger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            } else {
                AppLogger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                final AdWorkerParams params = new AdWorkerParams();
                params.setUseCache(true);
                params.setForceCache(forceCache);
                final AdWorker worker = new AdWorker(activity, request, params);
                // The listener is attached before the request is marked in flight and before
                // worker.z() is called.
                worker.b(new NoOpAdListener() {
                    @Override
                    public void onAdLoaded() {
                        AdLoader loader = worker.L();
                        // When L() yields null, nothing runs, so the key stays in the in-flight
                        // set.
                        if (loader != null) {
                            AdPreloader.this.loaders.put(key, loader.toCache());
                            AdPreloader.this.loadTimes.put(key, System.currentTimeMillis());
                            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                            AdPreloader.this.removeRequests(key);
                            AdPreloader.this.loadNextPending();
                            AdPreloader.this.refreshExpired();
                        }

                    }

                    @Override
                    public void onAdFailed(String error) {
                        // A failure stores nothing but still frees the slot and advances the
                        // queue, so one failed key does not stall the ones behind it.
                        AdPreloader.this.removeRequests(key);
                        AdPreloader.this.loadNextPending();
                        AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                        AdPreloader.this.refreshExpired();
                    }
                });
                this.addRequest(request);
                worker.z();
            }

        } else {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void enqueue(SceneAdRequest request) {
        this.pendingRequests.add(request);
    }

    private void loadNextPending() {
        // When j.x() gives null, the queue is left as it is; otherwise at most one request is
        // taken.
        Activity activity = j.x();
        if (activity != null) {
            SceneAdRequest next = this.pendingRequests.poll();
            // A polled request with an empty c() is dropped. The next one goes through preload, so
            // forceCache is false whatever the original call asked.
            if (next != null && !TextUtils.isEmpty(next.c())) {
                this.preload(activity, next);
            }
        }

    }

    public void preloadAll(Activity activity, List<String> keys) {

        // A null or empty list does nothing. Each key goes through loadAd's checks, so keys beyond
        // the cap are queued.
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                this.preload(activity, new SceneAdRequest(key));
            }
        }


    }

    public AdLoader getLoader(String key) {
        AdLoader loader = this.loaders.get(key);
        // Does not remove anything; an expired entry stays in the map but is reported as null.
        return loader != null && !this.isExpired(key) ? loader : null;
    }

    /**
     * Removes and returns the cached loader for the key if it is still valid.
     */
    public AdLoader takeLoader(String key) {
        // Checked first because ConcurrentHashMap.get throws NullPointerException on a null key.
        if (key == null) {
            return null;
        }
        // Only the loader is removed; its timestamp stays until a later load overwrites it.
        return this.getLoader(key) != null ? this.loaders.remove(key) : null;
    }

    public void discardLoader(String key, AdLoader loader) {
        AdLoader local = this.loaders.get(key);
        // Identity check, so a caller holding an older loader cannot evict a newer one stored
        // under the same key.
        if (local == loader) {
            this.loaders.remove(key);
        }

    }

    // Once idle, and at most once per expiry period, preload again every cached entry that has expired.
    private void refreshExpired() {
        long now = System.currentTimeMillis();
        // Runs only with nothing in flight or queued. With the default expiry, after a sweep at
        // time T the next can run no sooner than T + 45 minutes.
        if (now - this.lastCheckTime >= cacheExpireMillis && this.activeRequests.size() == 0 && this.pendingRequests.size() == 0) {
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stamped before the loop, so the loads started below cannot trigger another sweep
            // within the same period.
            this.lastCheckTime = now;
            // ConcurrentHashMap key iteration tolerates changes to the map during the loop without
            // throwing.
            Iterator iterator = this.loaders.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                if (this.loaders.get(key) == null || this.isExpired(key)) {
                    Activity activity = j.x();
                    if (activity != null) {
                        AdLoader loader = this.loaders.get(key);
                        if (loader != null) {
                            // The expired entry passes loadAd's first check, and the old loader
                            // stays cached until onAdLoaded replaces it.
                            this.preload(activity, loader.getSceneAdRequest());
                        }
                    }
                }
            }
        }

    }
}
