/*
 * Singleton holding one WeChat Pay callback at a time; each setCallback call replaces the previous
 * callback.
 */
package com.syvetor.business.pay.wxpay;

/**
 * 保存当前一次微信支付的回调。
 */
public class WxPayManager {

    private static final WxPayManager INSTANCE = new WxPayManager();

    private WxPayCallback callback;

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
