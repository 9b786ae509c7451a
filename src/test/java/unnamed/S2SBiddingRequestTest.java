/*
 * Serves a prepared byte reply from a loopback server that the SDK host points at, records each
 * request body, and checks four bid clients end to end. For the three protobuf clients, replyWith
 * wraps an answer built from descriptors in the SDK's response envelope. The callback's result is
 * then cast to that network's response type, and the sent body is parsed back with the request
 * descriptor so nested fields can be checked by path. The fourth client sends and receives
 * OpenRTB-style JSON.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetUrls;
import com.polestar.core.base.net.proto.bean.NetProtobuf;
import com.polestar.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.polestar.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.polestar.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The server-to-server bid request that each network's client builds and sends to the SDK's server (here a
 * local one), and the answer handed to the loader's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class S2SBiddingRequestTest {

    /**
     * These fields are written on the server's thread and read on the test thread, hence the
     * atomic references.
     */
    private final AtomicReference<byte[]> requestBody = new AtomicReference<>();
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private HttpServer server;
    /**
     * Each test must set this before its request, since the handler reads its length as soon as a
     * request arrives.
     */
    private byte[] reply;

    @Before
    public void startServer() throws IOException {
        j.a(RuntimeEnvironment.getApplication(), i.L().a());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requestBody.set(exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        NetUrls.setHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the host keeps later tests from reaching the stopped port.
        NetUrls.setHost(null);
    }

    /** The SDK server's protobuf envelope (code 0) around the network's answer. */
    private void replyWith(Descriptors.Descriptor type, String field, Object value) {
        // Builds the answer from descriptors alone and sets just one named field. findFieldByName
        // gives null for an unknown name, and setField then throws, so the name must match the
        // proto exactly.
        DynamicMessage data = DynamicMessage.newBuilder(type).setField(type.findFieldByName(field), value).build();
        Descriptors.Descriptor envelope = NetProtobuf.Response.getDefaultInstance().getDescriptorForType();
        // The envelope's data field carries the inner answer as serialized bytes, not as a nested
        // message. Only data is set, so the code field keeps its default of 0.
        reply = DynamicMessage.newBuilder(envelope).setField(envelope.findFieldByName("data"), data.toByteString())
                .build().toByteArray();
    }

    /**
     * Both failure methods store a string starting with "failed:", so a failed request surfaces as
     * a ClassCastException at the test's cast instead of a null answer.
     */
    private NetCallback<Object> callback() {
        return new NetCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answer.set(result);
            }

            @Override
            public void onFail(String message) {
                answer.set("failed: " + message);
            }

            @Override
            public void onFailure(String message) {
                answer.set("failed: " + message);
            }
        };
    }

    /**
     * Idles the main looper between checks because the answer may be delivered there. After 10
     * seconds it fails with "no answer".
     */
    private Object awaitAnswer() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    /**
     * Parses the captured bytes with the request type's descriptor. If no request arrived,
     * requestBody is still null and parsing fails.
     */
    private DynamicMessage sent(Message prototype) throws IOException {
        return DynamicMessage.parseFrom(prototype.getDescriptorForType(), requestBody.get());
    }

    /**
     * Walks a dotted path such as imp.tagid one name at a time and takes element 0 of any repeated
     * field. Every step but the last must land on a message, or the cast fails, and an unknown
     * name gives a null descriptor that fails at isRepeated.
     */
    private static Object field(DynamicMessage message, String path) {
        Object value = message;
        for (String name : path.split("\\.")) {
            DynamicMessage m = (DynamicMessage) value;
            Descriptors.FieldDescriptor f = m.getDescriptorForType().findFieldByName(name);
            value = f.isRepeated() ? m.getRepeatedField(f, 0) : m.getField(f);
        }
        return value;
    }

    @Test
    public void gdtBidRequestCarriesAppPlacementAndBuyer() throws Exception {
        replyWith(GDTS2SBiddingBean.Resp.getDefaultInstance().getDescriptorForType(), "token", "bid-token");
        // The raw NetCallback cast lets the Object-typed callback pass for whatever typed callback
        // the client declares, at the cost of an unchecked warning.
        BidRequestClient.getInstance().requestBidding("app-1", "placement-1", "buyer-1", (NetCallback) callback());

        assertEquals("bid-token", ((GDTS2SBiddingBean.Resp) awaitAnswer()).getToken());
        DynamicMessage sent = sent(GDTS2SBiddingBean.Req.getDefaultInstance());
        assertEquals("app-1", field(sent, "app.id"));
        // The bundle is not passed in, so the client is expected to fill it with the application's
        // package name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), field(sent, "app.bundle"));
        assertEquals("placement-1", field(sent, "imp.tagid"));
        assertEquals("buyer-1", field(sent, "ext.buyer_id"));
    }

    @Test
    public void csjBidRequestCarriesTokenSceneAndPosition() throws Exception {
        // 12.5 is boxed as a Double. DynamicMessage rejects a value whose Java type doesn't match
        // the field, so this only works for a double field.
        replyWith(CSJS2SBiddingBean.Resp.getDefaultInstance().getDescriptorForType(), "price", 12.5);
        BiddingClient.getInstance().requestBidding("sdk-token", "scene-1", "position-1", (NetCallback) callback());

        assertEquals(12.5, ((CSJS2SBiddingBean.Resp) awaitAnswer()).getPrice(), 0.0);
        DynamicMessage sent = sent(CSJS2SBiddingBean.Req.getDefaultInstance());
        assertEquals("sdk-token", field(sent, "sdk_token"));
        assertEquals("scene-1", field(sent, "scene_ad_id"));
        assertEquals("position-1", field(sent, "position_id"));
    }

    @Test
    public void kuaishouBidRequestCarriesEncodedTokenAndNumericPosition() throws Exception {
        Descriptors.Descriptor resp = KuaiShouS2SBiddingBean.Resp.getDefaultInstance().getDescriptorForType();
        // The nested answer type is taken from the field's descriptor, so the test needs no
        // generated class for it.
        Descriptors.Descriptor origin = resp.findFieldByName("ks_origin_response").getMessageType();
        replyWith(resp, "ks_origin_response", DynamicMessage.newBuilder(origin)
                .setField(origin.findFieldByName("result"), 1).build());
        // The position goes in as the string 4711 and is expected back as 4711L, because getField
        // returns a boxed Long for a 64-bit integer field.
        KuaiShouBiddingApi.getInstance().requestBidding("sdk-token", "4711", (NetCallback) callback());

        assertEquals(1, ((KuaiShouS2SBiddingBean.Resp) awaitAnswer()).getKsOriginResponse().getResult());
        DynamicMessage sent = sent(KuaiShouS2SBiddingBean.Req.getDefaultInstance());
        // The token in the request is compared with the encoder's output, not with the raw token.
        assertEquals(com.polestar.core.base.utils.SdkTokenUtils.encode("sdk-token"), field(sent, "sdk_token"));
        assertEquals(4711L, field(sent, "ad_imp_info.pos_id"));
    }

    @Test
    public void sigmobBidRequestIsOpenRtbJson() throws Exception {
        // A bare JSON reply with no protobuf envelope. The expected requestId req-1 and the price
        // string 3.5 must both come from this body.
        reply = "{\"id\":\"req-1\",\"seatbid\":[{\"bid\":[{\"price\":\"3.5\"}]}]}".getBytes();
        ConfigRequester.getInstance().requestConfig("app-1", "placement-1", "sdk-token", (NetCallback) callback());

        BidResponse response = (BidResponse) awaitAnswer();
        assertEquals("req-1", response.requestId);
        assertEquals("3.5", response.slots.get(0).items.get(0).price);
        // fastjson reads the captured body. imp is an array whose first element carries
        // placementid.
        JSONObject sent = JSON.parseObject(new String(requestBody.get()));
        assertEquals("placement-1", sent.getJSONArray("imp").getJSONObject(0).getString("placementid"));
        assertEquals("app-1", sent.getJSONObject("app").getString("id"));
        assertEquals("sdk-token", sent.getString("sdktoken"));
    }
}
