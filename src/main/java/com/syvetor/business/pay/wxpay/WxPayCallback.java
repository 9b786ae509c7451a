/*
 * Receives a WeChat Pay result as a pair of result code and message.
 */
package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * 微信支付结果回调，参数为 (结果码, 提示)。
 */
public interface WxPayCallback {
    void onResult(Pair<Integer, String> result);
}
