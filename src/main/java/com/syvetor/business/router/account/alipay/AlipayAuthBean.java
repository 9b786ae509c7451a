/*
 * Alipay authorization result: the open id and the user id.
 */
package com.syvetor.business.router.account.alipay;

public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;
}
