/*
 * One plain JUnit test, without Robolectric, fills a BidRequest and its nested Imp, App and
 * Device, serializes it with fastjson and parses the text back into a JSONObject. It then reads
 * each value under the short lowercase name the JSON must carry, which shows how each Java field
 * is mapped to its wire name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

import org.junit.Test;

/** The bid request body ConfigRequester sends: the fields it sets reach the JSON under their OpenRTB names. */
public class BidRequestJsonTest {

    @Test
    public void requesterFieldsAreWrittenUnderTheSharedNames() {
        // Every value is distinct, so a field written under the wrong name or swapped with another
        // one shows up as a mismatch.
        BidRequest request = new BidRequest();
        request.requestId = "req-1";
        BidRequest.Imp imp = new BidRequest.Imp();
        imp.impId = "imp-1";
        imp.placementId = "pos-9";
        imp.bidFloorCurrency = "CNY";
        request.impressions = Collections.singletonList(imp);
        BidRequest.App app = new BidRequest.App();
        app.appId = "app-1";
        app.appName = "name";
        request.app = app;
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = "ua-1";
        device.osVersion = "14";
        device.deviceType = 1;
        request.device = device;
        request.sdkToken = "token";

        // Round-tripping through text checks the names actually written. For example, imp.impId
        // must appear as imp[0].id, placementId as placementid and bidFloorCurrency as
        // bidfloorcur.
        JSONObject json = JSON.parseObject(JSON.toJSONString(request));

        assertEquals("req-1", json.getString("id"));
        JSONObject jsonImp = json.getJSONArray("imp").getJSONObject(0);
        assertEquals("imp-1", jsonImp.getString("id"));
        assertEquals("pos-9", jsonImp.getString("placementid"));
        assertEquals("CNY", jsonImp.getString("bidfloorcur"));
        assertEquals("app-1", json.getJSONObject("app").getString("id"));
        assertEquals("name", json.getJSONObject("app").getString("name"));
        assertEquals("ua-1", json.getJSONObject("device").getString("ua"));
        assertEquals("14", json.getJSONObject("device").getString("osv"));
        // getIntValue reads devicetype as an int, so deviceType 1 is compared with the int 1, not
        // a string.
        assertEquals(1, json.getJSONObject("device").getIntValue("devicetype"));
        assertEquals("token", json.getString("sdktoken"));
    }
}
