package unnamed;

/**
 * One entry of the udid poll list: status, strategy and the udid tail it applies to.
 */
public class UdidStatus {
    public Integer pollStatus;
    public Integer strategy;
    public String udidTail;
}
