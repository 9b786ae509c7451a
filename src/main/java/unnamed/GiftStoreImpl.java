/*
 * Singleton GiftStore that keeps the enabled flag only in an in-memory map, so the flag returns to
 * its default in each new process. Everything else lives in preferences. The time, token and gift
 * records use the user preferences, and the seen-gift set uses the config preferences. Every write
 * finishes with apply().
 */
package unnamed;

import com.syvetor.base.utils.ServerTime;
import com.syvetor.base.utils.date.DateFormatUtil;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftStoreImpl implements GiftStore {

    /**
     * Holds only the enabled flag. It is a plain HashMap with no synchronization.
     */
    private Map<String, Boolean> cache;

    private GiftStoreImpl() {
        cache = new HashMap<>();
    }

    public static GiftStoreImpl getInstance() {
        // The holder class is initialized on first access, which gives a lazy, thread-safe
        // instance without locking.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the default both when the key is missing and when it maps to null. This avoids a
     * NullPointerException from unboxing a null Boolean.
     */
    private boolean getOrDefault(String key, boolean defaultValue) {
        if (!cache.containsKey(key)) {
            return defaultValue;
        }

        if (cache.get(key) == null)
            return defaultValue;

        return cache.get(key);
    }

    @Override
    public void setEnabled(boolean enabled) {
        cache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    @Override
    public boolean isEnabled() {
        // A default of true means the feature counts as enabled until setEnabled(false) is called.
        return this.getOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveCurrentTime() {
        PrefsHelper prefsHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Uses ServerTime rather than the device clock, formatted in the YYYY_MM_DD_HH_MM_SS
        // style.
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                DateFormatUtil.format(new Date(ServerTime.getInstance().now()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefsHelper.apply();
    }

    @Override
    public int countUnseen(Set<String> set) {
        PrefsHelper prefsHelper = PrefsHelper.getConfigPrefs(AppHelper.getApplication());
        // Falls back to an empty set when nothing has been saved, so every passed id then counts
        // as unseen.
        Set<String> oldSet = prefsHelper.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (set != null) {
            // Strips the caller's set down to its unseen ids. For example, {a,b,c} with {b} stored
            // becomes {a,c} and the method returns 2.
            set.removeAll(oldSet);
            return set.size();
        } else {
            return 0;
        }
    }

    @Override
    public void saveSet(Set<String> set) {
        // A null set is ignored, and the previously saved set stays as it was.
        if (set == null)
            return;
        PrefsHelper prefsHelper = PrefsHelper.getConfigPrefs(AppHelper.getApplication());
        prefsHelper.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        prefsHelper.apply();
    }

    @Override
    public String getToken() {
        PrefsHelper prefsHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        return prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addRecord(String id) {
        PrefsHelper prefsHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Read-modify-write of the stored set. Adding an id that is already present leaves the set
        // unchanged.
        Set<String> set = prefsHelper.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        set.add(id);
        prefsHelper.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        prefsHelper.apply();
    }


    @Override
    public boolean contains2(String giftId) {
        PrefsHelper prefsHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        Set<String> set = prefsHelper.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        // Returns false when no set has been stored yet.
        return set.contains(giftId);
    }

    private static class SingletonHolder {
        private static final GiftStoreImpl INSTANCE = new GiftStoreImpl();
    }
}
