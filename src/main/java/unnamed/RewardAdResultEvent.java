package unnamed;

/**
 * EventBus event: the result of a reward ad (whether it is to be uploaded).
 */
public class RewardAdResultEvent {
    public final boolean isUpload;

    public RewardAdResultEvent(boolean isUpload) {
        this.isUpload = isUpload;
    }
}
