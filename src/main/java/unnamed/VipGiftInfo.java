package unnamed;

/**
 * VIP gift data of the user as the server sends it.
 */
public class VipGiftInfo {
    public String token;
    public String userName;
    public String avatarUrl;
    public String phoneNumber;
    public String vipLevel;
    public String giftVersion;
    public String extraInfo;
}
