/*
 * Process-wide singleton that hands out one cached AlarmScheduler per tag. Each scheduler's action
 * is the package name, a separator and the tag, so different tags get separate broadcast actions
 * and receivers.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class AlarmSchedulerFactory {
    /**
     * Created on the first getInstance call without locking; Contexts passed in later are ignored.
     */
    private static AlarmSchedulerFactory s_InstanceAlarmAgentFactory = null;
    private HashMap<String, AlarmScheduler> agents = new HashMap<String, AlarmScheduler>();
    private Context appContext = null;
    private static final String KEY_SEPARATOR = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private AlarmSchedulerFactory(Context ctx) {
        // Keeps the application context when there is one, falling back to the given context.
        appContext = ctx.getApplicationContext();
        if (null == appContext) {
            appContext = ctx;
        }
    }

    public static AlarmSchedulerFactory getInstance(Context ctx) {
        if (null == s_InstanceAlarmAgentFactory) {
            s_InstanceAlarmAgentFactory = new AlarmSchedulerFactory(ctx);
        }
        AlarmSchedulerFactory ret = s_InstanceAlarmAgentFactory;

        return ret;
    }

    public AlarmScheduler getScheduler(String alarmActionTag) {
        AlarmScheduler ret = null;

        if (TextUtils.isEmpty(alarmActionTag)) {
            return null;
        }

        // Locking makes concurrent callers with one tag share a single scheduler and receiver
        // registration.
        synchronized (agents) {
            ret = agents.get(alarmActionTag);

            if (null == ret) {
                String key =appContext.getPackageName()+ KEY_SEPARATOR +alarmActionTag;
                ret = new AlarmScheduler(appContext, key);
                // Cached under the bare tag, not the full action string.
                agents.put(alarmActionTag, ret);
            }


        }
        return ret;
    }

}
