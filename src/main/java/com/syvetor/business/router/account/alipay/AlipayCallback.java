/*
 * Outcome of an Alipay login: success, failure message, or cancel.
 */
package com.syvetor.business.router.account.alipay;

public interface AlipayCallback {

    void onSuccess(AlipayAuthBean bean);

    void onFailure(String msg);

    void onCancel();
}
