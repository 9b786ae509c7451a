/*
 * Routes a JSON action payload. dispatchAction first reads an inner object from the payload,
 * stores one of its strings in AdContextHolder, records another through StatisticsHelper, and may
 * start the activity class held in AdContextHolder's params. It then tries two static methods
 * resolved by reflection in the class initializer, and falls back to ChainDispatcher when neither
 * reports success. The other helpers copy values into Intent extras and build a payload object
 * from an action string and a JSON extra string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.statistics.StatisticsHelper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionRouter {


    /**
     * Resolved once in the static block; stays null if the class or method lookup fails, and
     * dispatchAction then skips it.
     */
    private static Method primaryDispatchMethod;
    private static Method fallbackDispatchMethod;

    static {
        // Each lookup has its own try, so a failure resolving the first method does not stop the
        // second from being resolved.
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getMethod finds only a public method taking (Context, String); it is later invoked
            // with a null receiver, so it must be static.
            primaryDispatchMethod = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fallbackDispatchMethod = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
    }


    /**
     * 根据json里面的数据
     * 动态执行对应的操作
     */
    public static void dispatchAction(Context activity, String data) {
        long a = System.currentTimeMillis();
        boolean dispatched = false;
        // Any parse or launch exception is swallowed here, so a malformed payload still reaches
        // the dispatch steps below.
        try {
            JSONObject root = new JSONObject(data);
            JSONObject innerObject = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (innerObject != null) {
                String holderValue = innerObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Empty or missing values are not stored, which leaves any earlier holder value in
                // place.
                if (!TextUtils.isEmpty(holderValue)) {
                    AdContextHolder.setExtraValue(holderValue);
                }
                String statisticsValue = innerObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Recorded even when the key is absent, because optString then returns an empty
                // string.
                StatisticsHelper.record(statisticsValue);
                // The activity starts only if the flag is true and AdContextHolder has params with
                // a non-null activity class; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
                // start it.
                if (innerObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    if (null != AdContextHolder.getParams() && null!=AdContextHolder.getParams().getActivityClass()) {
                        Intent intent = new Intent(activity, AdContextHolder.getParams().getActivityClass());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            // If the primary method is absent or throws, dispatched stays false and control moves
            // to the fallback method.
            dispatched = primaryDispatchMethod != null && (boolean) primaryDispatchMethod.invoke(null, activity, data);
        } catch (Exception e) {
        }
        if (!dispatched) {
            try {
                if (fallbackDispatchMethod != null) {
                    dispatched = (boolean) fallbackDispatchMethod.invoke(null, activity, data);
                }
            } catch (Exception ignored) {
            }
        }
        if (!dispatched) {
            // Last resort: the fixed handler chain built by ChainDispatcher.
            dispatched = ChainDispatcher.dispatch(activity, data);
        }
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797493L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putJsonExtra(Intent intent, JSONObject jsonObject) {
        long a = System.currentTimeMillis();
        // Does nothing when either argument is null; a key absent from the object produces an
        // empty-string extra.
        if (intent != null && jsonObject != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797493L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putExtras(Intent intent, String placeId, String from) {
        long a = System.currentTimeMillis();
        // Without a place id nothing is written, even when from is non-empty.
        if (intent == null || TextUtils.isEmpty(placeId)) {
            long j = System.currentTimeMillis() - a;
            if (j > 1685342797493L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
        }
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797493L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildPayload(String action, String extra) {
        long a = System.currentTimeMillis();
        String payload;
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            // If extra is not valid JSON, the JSONException is caught and the payload carries only
            // the action entry.
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(extra));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payload = jo.toString();
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797493L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payload;
    }
}
