package unnamed;

/**
 * Result of a user-info request. An error is a failure: {@link #onError} hands on to {@link #onFail}.
 */
public abstract class UserInfoCallback {
    public abstract void onSuccess(AccountInfo accountInfo);

    public void onError(String msg) {
        onFail(msg);
    }

    public void onFail(String msg) {
    }
}
