/*
 * ARouter provider contract for the account module: user and account ids, login with a callback or
 * through Alipay, refreshing and fetching user info, tokens, channel values and starting an action
 * with a listener.
 */
package com.syvetor.business.router.account;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayCallback;

import unnamed.AccountInfo;
import unnamed.ActionListener;
import unnamed.ModuleCallback;
import unnamed.UserInfoCallback;

public interface IAccountService extends IProvider {

    String getUserId();

    void saveUserId(String userId);

    void loginWithCallback(Context context, ModuleCallback callback);

    /**
     * An AlipayAuthCallback can be passed here to receive the result in steps.
     */
    void loginWithAlipay(Context context, AlipayCallback callback);

    String getAccountUserId();

    String getAccountId();

    void refreshUserInfo();

    void requestUserInfo(UserInfoCallback callback);

    AccountInfo getUserInfo();

    String getToken();

    String getAccessToken();

    String getActivityChannel();

    String getChannel();

    String getParams();

    void startAction(Activity activity, ActionListener listener);
}
