// Stand-in for the Shuzilm device-identity SDK (cn.shuzilm.core.Main), a vendor service that is not served.
// Plain stand-in: it answers each query with one random id per app install, kept in SharedPreferences.
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Main {

    private static final String PREFS = "shuzilm";
    private static final String KEY_ID = "query_id";
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    /** Hands the device's query id to the listener; an empty id before init. */
    public static void getQueryID(Context context, String channel, String message, int flag, Listener listener) {
        if (appKey == null) {
            listener.handler("");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        listener.handler(id);
    }
}
