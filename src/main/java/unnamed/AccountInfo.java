package unnamed;

/**
 * The signed-in account as the server sends it (kept as JSON in the user prefs).
 */
public class AccountInfo {
    public String userId;
    public String token;
    public String aesKey;
    public String profile;
}
