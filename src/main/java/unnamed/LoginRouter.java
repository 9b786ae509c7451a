package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayCallback;

/**
 * Stand-in for the sign-in module (WeChat and Alipay login SDKs), which is not part of this app: a login starts
 * and is answered as not available, so the callers' failure paths run.
 */
public final class LoginRouter {
    static final String NOT_AVAILABLE = "login not available";
    private static final LoginRouter INSTANCE = new LoginRouter();

    private LoginRouter() {
    }

    public static LoginRouter getInstance() {
        return INSTANCE;
    }

    /** WeChat login: the user info would arrive at onConfig. */
    public void login(Context context, ModuleCallback callback) {
        callback.onStart();
        callback.onMessage(NOT_AVAILABLE);
    }

    /** Alipay auth. */
    public void login(Context context, AlipayCallback callback) {
        callback.onFailure(NOT_AVAILABLE);
    }
}
