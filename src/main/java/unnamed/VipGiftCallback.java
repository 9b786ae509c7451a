package unnamed;

/**
 * Result of the VIP gift request.
 */
public interface VipGiftCallback {
    void onSuccess(VipGiftInfo info);

    void onFail(String msg);
}
