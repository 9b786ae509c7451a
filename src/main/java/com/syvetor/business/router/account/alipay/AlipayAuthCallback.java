package com.syvetor.business.router.account.alipay;

/**
 * Alipay auth callback with progress steps; an {@link AlipayCallback}, so it can be handed to
 * IAccountService.loginWithAlipay. Users override the steps they need.
 */
public abstract class AlipayAuthCallback implements AlipayCallback {

    public void onAuthStart() {
    }

    public void onAuthMessage(String message) {
    }

    public void onAuthSuccess(AlipayAuthBean bean) {
        onSuccess(bean);
    }

    @Override
    public void onSuccess(AlipayAuthBean bean) {
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onCancel() {
    }
}
