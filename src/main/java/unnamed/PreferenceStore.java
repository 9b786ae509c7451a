/*
 * Wraps one named, app-private SharedPreferences file with typed get and put helpers for strings,
 * booleans, ints, floats and longs. Every write opens a new Editor, applies one change and calls
 * commit. Commit writes to disk synchronously, so each put blocks the calling thread until the
 * write finishes. Reads fall back to fixed defaults: an empty string, false or zero. Each method
 * also times its body and prints when a fixed threshold is passed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.syvetor.vipgift.StringDecoder;

/**
 * SharedPreferences 管理类
 */
public class PreferenceStore {
	/**
	 * Set once in the constructor; every accessor reads and writes through this handle.
	 */
	private SharedPreferences prefs;

	public PreferenceStore(Context context, String name) {
		// MODE_PRIVATE limits the file to this app. Stores built with the same name share one
		// preferences file, so each sees the others' writes.
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		long begin = System.currentTimeMillis();
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		// The boolean from commit is not passed back to the caller here; remove is the only method
		// in this class that returns it.
		edit.commit();
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getString(String key) {
		long begin = System.currentTimeMillis();
		// A missing key yields an empty string rather than null, so an absent key and a stored
		// empty string read the same; use contains to tell them apart. A key holding a non-String
		// value makes SharedPreferences throw ClassCastException.
		String $r = prefs.getString(key, "");
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return $r;
	}

	public void putBoolean(String key, boolean value) {
		long begin = System.currentTimeMillis();
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(key, value);
		edit.commit();
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 移除一个存储对象
	 */
	public boolean remove(String key) {
		long begin = System.currentTimeMillis();
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		// True only when the change was written to persistent storage.
		boolean $r = editor.commit();
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return $r;
	}

	public boolean getBoolean(String key) {
		long begin = System.currentTimeMillis();
		// A missing key reads as false; getBooleanOr lets the caller choose the fallback instead.
		boolean $r = prefs.getBoolean(key, false);
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return $r;
	}

	public boolean getBooleanOr(String key, boolean defValue) {
		long begin = System.currentTimeMillis();
		boolean $r = prefs.getBoolean(key, defValue);
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return $r;
	}

	/**
	 * 判断某个key是否存在
	 */
	public boolean contains(String key) {
		long begin = System.currentTimeMillis();
		// Detects what the getters alone cannot show. For example, a stored int 0 and a missing
		// int key both read as 0 through getInt, but only the stored key makes contains return
		// true.
		boolean $r = prefs.contains(key);
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return $r;
	}

	/**
	 * 写入指定key的int类型数据
	 *
	 * @param key   键名
	 * @param value 值
	 */
	public void putInt(String key, int value) {
		long begin = System.currentTimeMillis();
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(key, value);
		edit.commit();
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 获取指定key的int类型数据，不存在返回默认值0
	 *
	 * @param key 键名
	 */
	public int getInt(String key) {
		long begin = System.currentTimeMillis();
		// A missing key gives 0. A key holding another type makes SharedPreferences throw
		// ClassCastException.
		int $r = prefs.getInt(key, 0);
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return $r;
	}

	/**
	 * 写入指定key的float类型数据
	 *
	 * @param key   键名
	 * @param value 值
	 */
	public void putFloat(String key, float value) {
		long begin = System.currentTimeMillis();
		SharedPreferences.Editor edit = prefs.edit();
		edit.putFloat(key, value);
		edit.commit();
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 获取指定key的float类型数据，不存在返回默认值0
	 *
	 * @param key 键名
	 */
	public float getFloat(String key) {
		long begin = System.currentTimeMillis();
		// The int literal 0 widens to 0.0f as the default.
		float $r = prefs.getFloat(key, 0);
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return $r;
	}

	/**
	 * 写入指定key的long类型数据
	 *
	 * @param key   键名
	 * @param value 值
	 */
	public void putLong(String key, long value) {
		long begin = System.currentTimeMillis();
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong(key, value);
		edit.commit();
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 获取指定key的long类型数据，不存在返回默认值0
	 *
	 * @param key 键名
	 */
	public long getLong(String key) {
		long begin = System.currentTimeMillis();
		// The int literal 0 widens to 0L as the default.
		long $r = prefs.getLong(key, 0);
		long elapsed = System.currentTimeMillis() - begin;
		if (elapsed > 1685342797735L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return $r;
	}

}
