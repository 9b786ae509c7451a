package unnamed;

/**
 * The notification channel a notification is posted to.
 */
public class NotificationData {
    public String channelId;
    public String channelName;

    public NotificationData(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
