package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebStorage;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.Set;

import unnamed.AsyncRunner;

import wendu.dsbridge.DWebView;

/**
 * SharedPreferences通用类
 */
public final class PrefsHelper {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static volatile PrefsHelper instance;
    public static void initPrefs() {
        com.syvetor.business.utils.PrefsHelper.getCachePrefs(AppHelper.getApplication());
        com.syvetor.business.utils.PrefsHelper.getUserPrefs(AppHelper.getApplication());
        com.syvetor.business.utils.PrefsHelper.getConfigPrefs(AppHelper.getApplication());
    }
    public static com.syvetor.business.utils.PrefsHelper getCachePrefs(Context ctx) {
        return open(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }
    public static com.syvetor.business.utils.PrefsHelper getUserPrefs(Context ctx) {
        return open(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }
    public static com.syvetor.business.utils.PrefsHelper getConfigPrefs(Context ctx) {
        return open(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * 单例，双重校验锁
     */
    public static PrefsHelper getInstance(Context ctx) {
        if (instance == null) {
            synchronized (com.syvetor.business.utils.PrefsHelper.class) {
                if (instance == null) {
                    instance = open(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }
    /**
     * 清空所有缓存
     */
    public static void clearAll(Context context) {
        getUserPrefs(context).clear2();
        getConfigPrefs(context).clear2();
        getCachePrefs(context).clear2();

        clearWebData();
    }

    /**
     * 清除webView数据
     */
    private static void clearWebData() {

        //清空所有存储
        WebStorage.getInstance().deleteAllData();

        new DWebView(AppHelper.getApplication()).clearCache(true);
    }

    /**
     * 私有的构造方法
     */
    private PrefsHelper() {
    }
    /**
     * 静态的获取实例的方法，使用示例：
     * <code>
     * PrefsHelper ip = PrefsHelper.open(ctx, "privacy", Context.MODE_PRIVATE);
     * ip.putBoolean("first_run", true);
     * </code>
     *
     * @param ctx  context
     * @param name 配置文件名称
     * @param mode 模式
     * @return PrefsHelper 实例，失败时返回null
     */
    public static com.syvetor.business.utils.PrefsHelper open(Context ctx, String name, int mode) {
        if (ctx == null)
            return null;

        try {
            com.syvetor.business.utils.PrefsHelper helper = new com.syvetor.business.utils.PrefsHelper();
            helper.prefs = ctx.getSharedPreferences(name, mode);
            helper.editor = helper.prefs.edit();
            return helper;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 清除PrefsHelper数据
     */
    public void clear2() {
        if (editor != null) {
            editor.clear().commit();
            return;
        }
        if (prefs != null) {
            editor = prefs.edit();
            editor.clear().commit();
        }
    }

    /**
     * 删除指定key的preference
     */
    public void removeKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public boolean contains(String key) {
        if (prefs == null)
            return false;

        if (key == null)
            return false;

        return prefs.contains(key);
    }

    /**
     * get data of type boolean from prefs, it will return default value if
     * open failed
     *
     * @param key          key
     * @param defaultValue default value if that key isn't exist
     * @return value
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (prefs != null)
            return prefs.getBoolean(key, defaultValue);

        return defaultValue;
    }

    /**
     * get data of type float from prefs, it will return default value if open
     * failed
     *
     * @param key          key
     * @param defaultValue default value if that key isn't exist
     * @return value
     */
    public float getFloat(String key, float defaultValue) {
        if (prefs != null)
            return prefs.getFloat(key, defaultValue);

        return defaultValue;
    }

    /**
     * get data of type int from prefs, it will return default value if open
     * failed
     *
     * @param key          key
     * @param defaultValue default value if that key isn't exist
     * @return value
     */
    public int getInt(String key, int defaultValue) {
        if (prefs != null)
            return prefs.getInt(key, defaultValue);

        return defaultValue;
    }

    /**
     * get data of type long from prefs, it will return default value if open
     * failed
     *
     * @param key          key
     * @param defaultValue default value if that key isn't exist
     * @return value
     */
    public long getLong(String key, long defaultValue) {
        if (prefs != null)
            return prefs.getLong(key, defaultValue);

        return defaultValue;
    }

    /**
     * get data of type String from prefs, it will return default value if open
     * failed
     *
     * @param key          key
     * @param defaultValue default value if that key isn't exist
     * @return value
     */
    public String getString(String key, String defaultValue) {
        if (prefs != null)
            return prefs.getString(key, defaultValue);

        return defaultValue;
    }

    /**
     * get data of type Set&lt;String&gt; from prefs, it will return default value
     * if open failed
     *
     * @param key          key
     * @param defaultValue default value if that key isn't exist
     * @return value
     */

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (prefs != null)
            return prefs.getStringSet(key, defaultValue);

        return defaultValue;
    }

    /**
     * register your listener with the preferences. the listener will be invoked
     * when user change something in the prefs.
     *
     * @param listener listener
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * unregister your listener, the listener will not retive any change
     * callback from prefs.
     *
     * @param listener listener
     */
    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * put data of type boolean into prefs. Note : to ensure the data is write
     * into prefs file, you must call commit2 or apply interface. For example.
     * <code>
     *
     * PrefsHelper ip = PrefsHelper.open(ctx, "privacy", Context.MODE_PRIVATE);
     * ip.putBoolean("first_run", true); ...... ip.commit2();
     *
     * </code>
     * . In gerneral, we recommend you to use apply interface, it will return fast
     * because it was async
     *
     * @param key   key
     * @param value value
     */
    public void putBoolean(String key, boolean value) {
        if (editor != null)
            editor.putBoolean(key, value);
    }

    /**
     * put data of type int into prefs. Note : to ensure the data is write into
     * prefs file, you must call commit2 or apply interface. In gerneral, we
     * recommend you to use apply interface, it will return fast because it was
     * async
     *
     * @param key   key
     * @param value value
     */
    public void putInt(String key, int value) {
        if (editor != null)
            editor.putInt(key, value);
    }

    /**
     * put data of type float into prefs. Note : to ensure the data is write
     * into prefs file, you must call commit2 or apply interface. In gerneral, we
     * recommend you to use apply interface, it will return fast because it was
     * async
     *
     * @param key   key
     * @param value value
     */
    public void putFloat(String key, float value) {
        if (editor != null)
            editor.putFloat(key, value);
    }

    /**
     * put data of type long into prefs. Note : to ensure the data is write into
     * prefs file, you must call commit2 or apply interface. In gerneral, we
     * recommend you to use apply interface, it will return fast because it was
     * async
     *
     * @param key   key
     * @param value value
     */
    public void putLong(String key, long value) {
        if (editor != null)
            editor.putLong(key, value);
    }

    /**
     * put data of type String into prefs. Note : to ensure the data is write
     * into prefs file, you must call commit2 or apply interface. In gerneral, we
     * recommend you to use apply interface, it will return fast because it was
     * async
     *
     * @param key   key
     * @param value value
     */
    public void putString(String key, String value) {
        if (editor != null)
            editor.putString(key, value);
    }

    /**
     * put data of type Set<String> into prefs. Note : to ensure the data is
     * write into prefs file, you must call commit2 or apply interface.
     * In gerneral, we recommend you to use apply interface, it will return fast
     * because it was async
     *
     * @param key   key
     * @param value value
     */
    public void putStringSet(String key, Set<String> value) {
        if (editor != null)
            editor.putStringSet(key, value);
    }

    /**
     * this interface will be blocked you until the data was wrote into prefs
     * file. Note : it will return false if open failed, it will return true if
     * edit data succ,
     *
     * @return 是否提交成功
     */
    public boolean commit2() {
        if (editor != null)
            return editor.commit();

        return false;
    }

    /**
     * this interface will not be blocked you, the data is committed in the
     * background. if open failed, return.
     */
    public void apply() {
        if (editor != null) {
            commitAsync(editor);
        }
    }

    /**
     * 如果编辑器为null，则重置编辑器
     */
    public void ensureEditor() {
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
    }

    private static void commitAsync(SharedPreferences.Editor editor) {
        AsyncRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }
        });
    }

}
