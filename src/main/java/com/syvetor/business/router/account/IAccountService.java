package com.syvetor.business.router.account;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayCallback;

import android.content.Context;

public interface IAccountService extends IProvider {

    String getUserId();

    void saveUserId(String userId);

    void loginWithAlipay(Context context, AlipayCallback callback);

    String getAccountUserId();

    void refreshUserInfo();

    String getToken();

    String getChannel();

    String getParams();
}
