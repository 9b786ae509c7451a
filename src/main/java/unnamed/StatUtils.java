/*
 * Helpers for the statistics pipeline. createStat turns an event name and JSON content into a Stat
 * stamped with the session id and the cache time, and buildPayload packs a list of such records
 * into one JSON object for upload. parseEventNames reads event names back out of an array in such
 * an object. createHandler gives each caller its own background thread with a looper for posting
 * work.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.utils.SessionUtils;
import com.polestar.core.base.utils.TimeUtils;
import com.polestar.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报工具.
 *
 */
public final class StatUtils {
    /**
     * 数据聚类.
     * <ul>
     * <li>[params]stats: 多条基础数据</li>
     * </ul>
     *
     * @return JSONObject 多条数据聚集在一个JSONObject
     */
    public static JSONObject buildPayload(List<Stat> stats, long testFlag) {
        long start = System.currentTimeMillis();
        JSONObject packet = new JSONObject();
        JSONArray data = new JSONArray();
        try {
            // One timestamp and one session id are taken for the whole batch, so every item gets
            // the same two values.
            long currentTime = TimeUtils.getCurrentTime();// 当前时间戳
            String sessionId = SessionUtils.getSessionId();
            for (Stat stat : stats) {
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                // Empty content, which createStat stores for a null JSONObject, becomes an empty
                // object; non-empty text that is not valid JSON throws JSONException.
                JSONObject content = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);
                // The content gets the current session id, the testFlag value and the record's own
                // session id, so a record cached in an earlier session carries both ids.
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testFlag);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                // Age of the record: its cache time subtracted from now, so a record cached at
                // 1000 and packed at 4000 gets 3000, in TimeUtils units.
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime - stat.statCacheTime);
                data.put(item);
            }
            packet.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException ignored) {
            log(StringDecoder.decode(new byte[]{}, new byte[]{}) + ignored);
        }
        // The packet is returned only when this key is present; otherwise the result is null, so
        // callers must check for null.
        if (packet.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {// 有数据的情况下才能成功
            long elapsed;
            if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return packet;
        }
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public static List<String> parseEventNames(JSONObject from) {
        long start = System.currentTimeMillis();
        if (from == null) {
            long elapsed;
            if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        JSONArray stats = from.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty array gives null rather than an empty list.
        if (stats == null || stats.length() == 0) {
            long elapsed;
            if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        List<String> names = new ArrayList<>(stats.length());
        for (int i = 0; i < stats.length(); i++) {
            // optString yields an empty string when an element lacks the key, so the list keeps
            // the same length and order as the array.
            names.add(stats.optJSONObject(i).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return names;
    }

    public static Handler createHandler(String name) {
        long start = System.currentTimeMillis();
        Handler result = createHandler(name, null);
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static Handler createHandler(String name, Handler.Callback callback) {
        long start = System.currentTimeMillis();
        // A new HandlerThread is started on every call and nothing here quits it; getLooper waits
        // until the started thread has prepared its looper.
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler result = new Handler(thread.getLooper(), callback);
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static Stat createStat(String eventName, JSONObject content) {
        long start = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = SessionUtils.getSessionId();// 获取当前会话id
        stat.eventName = eventName;
        // The content is stored as text; null content becomes an empty string, which buildPayload
        // turns back into an empty object.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeUtils.getCurrentTime();// 获取当前时间戳
        // Both upload flags start false on a newly created record.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stat;
    }

    public static void log(String info) {
        long start = System.currentTimeMillis();
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - start) > 1685342797655L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
