package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call from the game reaches the bound bridge's method of that name with the json arguments. */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeHandleTest {

    public static class Bridge {
        public String sum(JSONObject args) {
            return String.valueOf(args.optInt("a") + args.optInt("b"));
        }
    }

    @After
    public void unbind() {
        CocosBridgeHandle.recycle();
    }

    @Test
    public void callRunsTheBridgeMethodOfThatName() {
        CocosBridgeHandle.bindBridge(new Bridge(), null);
        assertEquals("5", CocosBridgeHandle.call("sum", "{\"a\":2,\"b\":3}", null));
        // a callback id without a callback overload falls back to the plain method
        assertEquals("7", CocosBridgeHandle.call("sum", "{\"a\":3,\"b\":4}", "cb-1"));
    }

    @Test
    public void unknownMethodsBadArgumentsAndNoBridgeAnswerEmpty() {
        assertEquals("", CocosBridgeHandle.call("sum", "{}", null));
        CocosBridgeHandle.bindBridge(new Bridge(), null);
        assertEquals("", CocosBridgeHandle.call("nope", "{}", null));
        assertEquals("", CocosBridgeHandle.call("sum", "not json", null));
    }
}
