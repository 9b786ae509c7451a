package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayCallback;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {
    private String cachedUserId;
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getUserId() {
        if (TextUtils.isEmpty(cachedUserId)) {
            this.cachedUserId = PrefsHelper.getUserPrefs(this.context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedUserId;
    }

    @Override
    public void saveUserId(String userId) {
        AccountManager.getInstance().saveUserId(userId);
    }

    @Override
    public void loginWithCallback(Context context, ModuleCallback callback) {
        AccountManager.getInstance().loginWithCallback(context, callback);
    }

    @Override
    public void loginWithAlipay(Context context, AlipayCallback callback) {
        AccountManager.getInstance().loginWithAlipay(context, callback);
    }

    @Override
    public String getAccountUserId() {
        AccountInfo user = AccountManager.getInstance().getUserInfo();
        if (user == null || user.userId == null) {
            return null;
        }
        return user.userId;
    }

    @Override
    public void refreshUserInfo() {
        this.requestUserInfo(null);
    }

    @Override
    public void requestUserInfo(UserInfoCallback callback) {
        AccountManager.getInstance().requestUserInfo(callback);
    }

    @Override
    public AccountInfo getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }
}
