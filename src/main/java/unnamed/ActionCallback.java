package unnamed;

/**
 * WeChat user info handed back by a login (posted to the server by {@link ApiRequestClient#postUserInfo}).
 */
public class ActionCallback {
    public String userId;
    public String unionId;
    public String accessToken;
    public String nickName;
    public String avatarUrl;
    public int gender;
    public String city;
}
