package com.syvetor.business.router.account.alipay;

/**
 * Alipay auth callback in steps; an {@link AlipayCallback}, so it can be handed to
 * IAccountService.loginWithAlipay: a success arrives at onAuthSuccess, a failure at onAuthMessage.
 */
public abstract class AlipayAuthCallback implements AlipayCallback {

    public void onAuthStart() {
    }

    public void onAuthMessage(String message) {
    }

    public void onAuthSuccess(AlipayAuthBean bean) {
    }

    @Override
    public void onSuccess(AlipayAuthBean bean) {
        onAuthSuccess(bean);
    }

    @Override
    public void onFailure(String msg) {
        onAuthMessage(msg);
    }

    @Override
    public void onCancel() {
    }
}
