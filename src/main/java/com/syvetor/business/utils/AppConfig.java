/*
 * Holds one process-wide instance that answers flags and settings from three stores: an in-memory
 * HashMap whose values last only while the process runs, user preferences reached through
 * PrefsHelper for values kept across launches, and PropertiesStore for one numeric code. In-memory
 * getters return a fixed default until a setter puts a value under the same key, so each getter's
 * default decides behavior before its setter runs. Preference methods fetch the user prefs through
 * AppHelper's application on every call. shouldShowGuide combines hasPreference, wasShownBefore
 * and a stored boolean, the last two through consumeFlag.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import unnamed.ConfigKeys;
import unnamed.RunInterceptor;
import com.syvetor.base.utils.date.DateFormatUtil;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.vipgift.StringDecoder;

public class AppConfig {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile AppConfig instance;

    /**
     * Returned as-is by getCallback; this class does not call it.
     */
    private RunInterceptor callback;

    /**
     * Keys into cache, built once per instance; the three flag keys must differ, or the flags
     * would share one entry.
     */
    private final String firstFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String secondFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String thirdFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    private final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Static key shared by setCachedNumber and getCachedNumber.
     */
    private static final String numberKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A plain HashMap with no locking, so concurrent writers are not coordinated; each getter
     * casts to the type its setter stores.
     */
    private HashMap<String, Object> cache = new HashMap<>();

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each building one.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 取设备标识最后一个字符的编码，判断奇偶；标识为空时返回 false
     */
    public static boolean isLastDigitEven(Context context) {
        boolean isA = false;
        String deviceId = ApiRequestParams.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            // Integer.valueOf receives a char here, which widens to its UTF-16 code, so parity is
            // of that code: '7' is 55, odd, giving false; '8' is 56, even, giving true.
            int last = Integer.valueOf(deviceId.charAt(deviceId.length() - 1));
            isA = (last % 2 == 0);
        }
        return isA;
    }













    public RunInterceptor getCallback() {
        return callback;
    }

    public void setCallback(RunInterceptor callback) {
        this.callback = callback;
    }

    /**
     * Defaults to false when the key is absent; unlike the other two flags it has no setter in
     * this class.
     */
    public boolean isFirstFlag() {
        boolean result = false;
        if (cache.containsKey(firstFlagKey)) {
            result = (boolean) cache.get(firstFlagKey);
        }
        return result;
    }

    /**
     * Defaults to true until setSecondFlag stores a value.
     */
    public boolean isSecondFlag() {
        boolean result = true;
        if (cache.containsKey(secondFlagKey)) {
            result = (boolean) cache.get(secondFlagKey);
        }
        return result;
    }

    public void setSecondFlag(boolean value) {
        cache.put(secondFlagKey, value);
    }

    /**
     * Defaults to true while the key is absent.
     */
    public boolean isThirdFlag() {
        boolean result = true;

        if (cache.containsKey(thirdFlagKey)) {
            result = (boolean) cache.get(thirdFlagKey);
        }
        return result;
    }

    public void saveFlag(boolean value) {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // Like most preference writers here it ends with commit2; saveString uses apply instead.
        prefHelper.commit2();
    }

    /**
     * 仅当 wasShownBefore() 为 true 时读取存储值，否则返回 false
     */
    public boolean consumeFlag() {
        if (wasShownBefore()) {
            PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
            // The stored boolean defaults to true when absent, so a missing value makes
            // shouldShowGuide false once wasShownBefore is true.
            return prefHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return false;
    }


    public boolean shouldShowGuide() {
        // True only when hasPreference finds its key and consumeFlag is false, which happens when
        // wasShownBefore is false or the stored boolean is false; e.g. key present and
        // wasShownBefore false gives consumeFlag false, so this returns true.
        return getInstance().hasPreference() && !getInstance().consumeFlag();
    }

    /**
     * 存储值为 0 时使用默认值
     */
    public int getStoredCode() {
        // The stored text goes through Integer.parseInt, so it must be a decimal integer.
        String saved = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        int code = Integer.parseInt(saved);
        // Because zero maps to ConfigKeys.settingA, a stored 0 can never be read back through this
        // method.
        if (code == 0) {
            code = ConfigKeys.settingA;
        }
        return code;
    }

    public void setStoredCode(int val) {
        // Writes the decimal text that getStoredCode parses; storing 0 makes that getter return
        // ConfigKeys.settingA.
        PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(val));
    }

    public String getStoredString() {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Returns null when nothing was saved.
        return prefHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public void saveString(String value) {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefHelper.apply();
    }

    public String getCachedString() {
        // Empty string only when the key is absent; a cached null is returned as null.
        String result = "";
        if (cache.containsKey(stringKey)) {
            result = (String) cache.get(stringKey);
        }
        return result;
    }

    public void setCachedString(String value) {
        cache.put(stringKey, value);
    }

    public boolean isEnabledByDefault() {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Defaults to true when the key is absent.
        return prefHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isDismissed() {
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void markEnabled() {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefHelper.commit2();
    }

    public boolean hasPreference() {
        // Tests only whether the key exists, not its value.
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean wasShownBefore() {
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setPreferenceFlag(boolean value) {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefHelper.commit2();
    }

    /**
     * 状态为空或等于指定值时重写状态
     */
    public void resetInitState() {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // A missing state reads as the empty string and takes the first branch.
        String state = prefHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(state)) {
            prefHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each branch commits the new state before logging; any other stored value is left
            // unchanged.
            prefHelper.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equals(state)) {
            prefHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefHelper.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasValidState() {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        String state = prefHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Returns false only when the state equals one decoded value; both outcomes are logged.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public void setStoredInt(int ori) {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ori);
        prefHelper.commit2();
    }

    public int getStoredInt() {
        // Defaults to 0 when nothing was stored.
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void setStoredString(String ori) {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), ori);
        prefHelper.commit2();
    }

    public String getStoredValue() {
        // Defaults to the empty string when nothing was stored.
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * 超过 55天 算过期
     */
    public boolean isDateExpired() {
        PrefsHelper prefHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        String last = prefHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String todayStr = DateFormatUtil.formatDate(new Date());
        // A missing saved date or an empty formatted today counts as expired without comparing.
        if (TextUtils.isEmpty(last) || TextUtils.isEmpty(todayStr)) {
            return true;
        }
        // Strictly greater: a result of exactly 55 days is not expired, 56 is.
        boolean result = DateFormatUtil.daysBetween(todayStr, last) > 55;
        if (result) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isLegacyMode() {
        return false;
    }

    public void setCachedNumber(int number) {
        cache.put(numberKey, number);
    }

    public int getCachedNumber() {
        // A missing key and a cached null both leave the 600 default.
        Object cached = cache.containsKey(numberKey) ? cache.get(numberKey) : null;
        int val = 600;
        if (cached != null) {
            try {
                // The cast unboxes through Integer; a value of another type throws
                // ClassCastException, which is caught so 600 stays.
                val = (int) cached;
            } catch (Exception e) {
                // 类型不符时使用默认值
            }
        }
        return val;
    }
}
