package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-side services the launch and push screens report to. The activity channel is kept for real; the push
 * click report and the privacy-action record only log, standing in for the push and action-record modules that
 * are not part of this app (like the log-only push service of {@link ProviderRouter}).
 */
public final class ServiceRegistry {
    private static final String TAG = "ServiceRegistry";
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final PushService pushService = new PushService();
    private final ChannelService channelService = new ChannelService();
    private final ActionRecordService actionRecordService = new ActionRecordService();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public PushService pushService() {
        return pushService;
    }

    public ChannelService channelService() {
        return channelService;
    }

    public ActionRecordService actionRecordService() {
        return actionRecordService;
    }

    /** Push click reports (log-only stand-in). */
    public static final class PushService {
        public void report(String content) {
            AppLogger.info(TAG, "push report: " + content);
        }
    }

    /** The activity channel the device activation answered; kept across starts. */
    public static final class ChannelService {
        private static final String PREFS = "service_registry";
        private static final String KEY_ACTIVITY_CHANNEL = "activity_channel";

        public void setActivityChannel(String activityChannel) {
            prefs().edit().putString(KEY_ACTIVITY_CHANNEL, activityChannel).apply();
        }

        public String getActivityChannel() {
            return prefs().getString(KEY_ACTIVITY_CHANNEL, "");
        }

        private static SharedPreferences prefs() {
            return DebugConfig.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    /** Records of the user's privacy-dialog actions (log-only stand-in). */
    public static final class ActionRecordService {
        public void upload(int type) {
            AppLogger.info(TAG, "action record: " + type);
        }
    }
}
