/*
 * Sends a CSJ server-to-server bidding request as a protobuf message and hands the parsed
 * response, or the error text, to the caller's NetCallback. One instance, built on the application
 * context and created on first use, serves all callers. requestBidding builds the request, sends
 * it and returns at once. The result arrives later through onBidSuccess or onBidError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetUtils;
import com.polestar.core.base.utils.StringUtils;
import com.polestar.core.csjcore.bidding.pb.CSJS2SBiddingBean;

/** The CSJ server-to-server bidding request (beside the GDT one, BidRequestClient): the CSJ bidding token with the scene ad and position ids. */
public final class BiddingClient extends BaseNetController {
    public static BiddingClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The instance is created only when getInstance first touches this holder class, and the JVM's
     * class initialisation makes that happen once.
     */
    private static class InstanceHolder {
        private static final BiddingClient INSTANCE = new BiddingClient();
    }

    private BiddingClient() {
        super(AdContextHolder.getApplication());
    }

    public final void requestBidding(String sdkToken, String sceneAdId, String positionId, final NetCallback<CSJS2SBiddingBean.Resp> callback) {
        // Null token or ids become empty strings, so the protobuf builder never receives null.
        CSJS2SBiddingBean.Req req = CSJS2SBiddingBean.Req.newBuilder()
                .setSdkToken(StringUtils.nullToEmpty(sdkToken))
                .setSceneAdId(StringUtils.nullToEmpty(sceneAdId))
                .setPositionId(StringUtils.nullToEmpty(positionId))
                .build();
        // Method 1 is POST in Volley's method constants. The reply is parsed against Resp's
        // default instance, and the URL joins the base host with two path parts from
        // StringDecoder.
        ProtobufRequest protobufRequest = (ProtobufRequest) ProtobufRequest.newBuilder(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(req)
                .setUrl(NetUtils.buildUrl(NetUtils.getBaseHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((Response.Listener<CSJS2SBiddingBean.Resp>) response -> onBidSuccess(callback, response))
                .setFailListener((Response.ErrorListener) error -> onBidError(callback, error))
                .buildRequest();
        protobufRequest.send();
    }

    private static void onBidSuccess(NetCallback<CSJS2SBiddingBean.Resp> callback, CSJS2SBiddingBean.Resp response) {
        // The response is logged as JSON text before it reaches the callback.
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        callback.onSuccess(response);
    }

    private static void onBidError(NetCallback<CSJS2SBiddingBean.Resp> callback, VolleyError error) {
        // Only the error message reaches the callback, and that message can be null for a
        // VolleyError that carries none.
        callback.onFail(error.getMessage());
    }
}
