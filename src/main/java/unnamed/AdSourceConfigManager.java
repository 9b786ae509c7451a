/*
 * Holds one shared map from string keys to AdSourceIDConfig entries, filled from a cache lookup
 * and read through a single instance. init, reset and loadFromCache create that instance on first
 * use and replace its map with the cache result. getInstance throws IllegalStateException until
 * one of them has run, so a load must come before any getConfigs or getConfig call. reset empties
 * the current map before reloading. Each method times itself and prints the elapsed milliseconds
 * only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    /**
     * Null until loadFromCache first runs; getInstance relies on that to detect that nothing has
     * been loaded.
     */
    private static AdSourceConfigManager instance;
    public final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This initial empty map is replaced by whatever the cache call returns, and both getters
     * guard against that value being null.
     */
    private Map<String, AdSourceIDConfig> configs
    = new HashMap<>();

    /**
     * Never creates an instance itself, so callers must run init, reset or loadFromCache first or
     * get the exception built below.
     */
    public static AdSourceConfigManager getInstance(){
        long start = System.currentTimeMillis();
        AdSourceConfigManager result;
        if(instance == null){
            IllegalStateException ex = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            // The elapsed time is printed only when it passes this fixed threshold; the same check
            // closes every method in this class.
            if (cost > 1685342797377L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ex;
        }
        result = instance;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685342797377L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes a null Context, which loadFromCache never reads, so init can run before any Context
     * is available.
     */
    public static void init() {
        long start = System.currentTimeMillis();
        // 加载缓存数据
        loadFromCache(null);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685342797377L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void loadFromCache(Context context){
        long start = System.currentTimeMillis();
        if(instance == null){
            instance = new AdSourceConfigManager();
        }
        // Swaps in a new map object rather than merging into the old one, so maps handed out
        // earlier by getConfigs keep their old contents.
        instance.configs = com.polestar.core.adcore.ad.loader.cache.e.c();
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685342797377L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 清空当前配置后重新加载
     */
    public static void reset(){
        long start = System.currentTimeMillis();
        // Clearing in place also empties the map that earlier getConfigs callers still hold,
        // before init swaps in the freshly loaded map.
        if(instance != null){
            instance.configs.clear();
        }
        init();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685342797377L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceConfigManager() {
    }

    /**
     * Returns the live map, not a copy, so changes made by callers show up in later getConfig
     * lookups; a null map yields a new empty HashMap that is not stored.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long start = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> result;
        if(configs == null){
            result = new HashMap<>();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685342797377L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        result = configs;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685342797377L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null both when no map is loaded and when the key is absent, so a caller cannot tell
     * those cases apart. For example, with a map holding only key "a", asking for "b" returns
     * null.
     */
    public AdSourceIDConfig getConfig(String weight) {
        long start = System.currentTimeMillis();
        AdSourceIDConfig result;
        if(configs == null){
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685342797377L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if(!configs.containsKey(weight)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685342797377L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        result = configs.get(weight);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685342797377L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
