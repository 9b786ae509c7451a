/*
 * Sends a WeChat Pay request and reduces each outcome to an (Integer code, String message) pair.
 * startWxPay keeps the caller's callback in the WxPayManager singleton; when the request fails
 * straight away, it reports code 3 to that callback and clears it. parseWxResult maps an SDK
 * response to such a pair, and postPayEvent broadcasts one as a PayEvent on the default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {
    public static void startWxPay(Activity activity, AppWXPayBean wxPayBean, WxPayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxPayBean.appId,false);
        // Stored before anything is sent so that both failure branches below can read it back
        // through getCallback.
        WxPayManager.getInstance().setCallback(callback);
        // If WeChat's supported API level is below what payment needs, nothing is sent: code 3 is
        // reported, the callback is cleared and a toast is shown.
        if (api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            PayReq req = new PayReq();
            req.appId = wxPayBean.appId;
            req.partnerId = wxPayBean.partnerId;
            req.prepayId = wxPayBean.prepayId;
            req.packageValue = wxPayBean.packageStr;
            req.nonceStr = wxPayBean.nonceStr;
            req.timeStamp = wxPayBean.timestamp;
            req.sign = wxPayBean.sign;
            boolean ret = api.sendReq(req);
            if (!ret) {
                // 支付失败
                WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            ToastUtils.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Pair<Integer, String> parseWxResult(BaseResp resp) {
        // Code starts at 2, which errCode -1 keeps. Traced: errCode -2 (the SDK's user-cancel
        // code) gives 1 and errCode 0 gives 0. Any other errCode, such as -5, gives 3, with errStr
        // as the message when it is non-empty.
        int code = 2;
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            if (resp.errCode == -2) {

                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                code = 1;
            } else if (resp.errCode == -1) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (resp.errCode == 0) {
                code = 0;
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                message = resp.errStr != null && !"".equals(resp.errStr) ? resp.errStr : StringDecoder.decode(new byte[]{}, new byte[]{});
                code = 3;
            }

        } else {
            // A response of any command type other than pay is reported as code 3 with the default
            // message.
            code = 3;
        }
        return Pair.create(code, message);
    }

    public static void postPayEvent(int code, String message) {
        PayEvent event = new PayEvent();
        event.code = code;
        event.message = message;
        EventBus.getDefault().post(event);
    }
}
