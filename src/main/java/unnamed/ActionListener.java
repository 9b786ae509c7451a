package unnamed;

/**
 * Result of an account action (WeChat binding): success with the user info, failure or cancel.
 */
public abstract class ActionListener {
    public void onSuccess(ActionCallback callback) {
    }

    public void onFailure(String msg) {
    }

    public void onCancel() {
    }
}
