/*
 * Checks three parts of WeChat pay. Starting a payment without the WeChat app calls back once with
 * code 3 and clears the manager's callback; parseWxResult maps WeChat error codes to app codes;
 * postPayEvent delivers a PayEvent to EventBus subscribers.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat pay: no WeChat app answers the caller with an error, WeChat's result codes map to the app's, and the result is posted. */
@RunWith(RobolectricTestRunner.class)
public class WxPayHelperTest {

    /**
     * Collects each PayEvent the bus delivers; EventBus finds onPay through its Subscribe
     * annotation.
     */
    public static class Receiver {
        final List<PayEvent> events = new ArrayList<>();

        @Subscribe
        public void onPay(PayEvent event) {
            events.add(event);
        }
    }

    @Test
    public void withoutWeChatTheCallbackGetsAnErrorAndIsCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppWXPayBean bean = new AppWXPayBean();
        bean.appId = "wx0000000000000000";
        List<Pair<Integer, String>> results = new ArrayList<>();

        // No WeChat app is installed here, so the callback is expected to fire at once with an
        // error.
        WxPayHelper.startWxPay(activity, bean, results::add);

        assertEquals(1, results.size());
        assertEquals(3, (int) results.get(0).first);
        assertNull(WxPayManager.getInstance().getCallback());
    }

    @Test
    public void weChatResultCodesMapToPayCodes() {
        // Each pair is a WeChat errCode and the app code expected for it: 0 maps to 0, -2 to 1, -1
        // to 2 and -5 to 3.
        int[][] cases = {{0, 0}, {-2, 1}, {-1, 2}, {-5, 3}};
        for (int[] c : cases) {
            PayResp resp = new PayResp();
            resp.errCode = c[0];
            assertEquals("errCode " + c[0], c[1], (int) WxPayHelper.parseWxResult(resp).first);
        }
    }

    @Test
    public void payResultIsPostedOnTheEventBus() {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        // Default delivery happens inside post, so the events can be checked after the receiver is
        // unregistered in finally.
        try {
            WxPayHelper.postPayEvent(0, "ok");
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        assertEquals(1, receiver.events.size());
        assertEquals(0, receiver.events.get(0).code);
        assertEquals("ok", receiver.events.get(0).message);
    }
}
