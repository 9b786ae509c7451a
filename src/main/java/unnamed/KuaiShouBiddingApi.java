/*
 * Requests a server-to-server bid over protobuf for one ad position, through a single shared
 * client created on first use. requestBidding encodes the SDK token and turns openId into the
 * position id. It posts the Req message to a URL on NetUrls' host and hands the decoded Resp, or
 * the error message, to the caller's NetCallback. Successful replies are also logged as JSON text.
 * Each method times itself and prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.base.net.BaseNetApi;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetUrls;
import com.polestar.core.base.utils.SdkTokenUtils;
import com.polestar.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class KuaiShouBiddingApi extends BaseNetApi {

    /**
     * Returns the shared instance, which the holder class creates the first time this runs; that
     * creation needs AdContextHolder's context to be set.
     */
    public static KuaiShouBiddingApi getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        KuaiShouBiddingApi instance = KuaiShouApiHolder.instance;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797989L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private static class KuaiShouApiHolder {
        private static final KuaiShouBiddingApi instance = new KuaiShouBiddingApi();
    }

    protected KuaiShouBiddingApi() {
        super(AdContextHolder.getContext());
    }

    /**
     * openId becomes the position id through Long.parseLong, for example "12345" gives position
     * 12345; a null or non-numeric openId throws NumberFormatException here, before any request is
     * sent, and nothing in this method catches it.
     */
    public final void requestBidding(String sdkToken, String openId, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        // The request URL is built from NetUrls.getHost and two decoded segments rather than from
        // getEndpoint or getBaseUrl. Resp's default instance is handed to ProtobufRequest for the
        // reply, and the token is passed through SdkTokenUtils.encode before it goes into the
        // message.
        long currentTimeMillis = System.currentTimeMillis();
        ((ProtobufRequest) ProtobufRequest. newBuilder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder().
                        setSdkToken(SdkTokenUtils.encode(sdkToken)).
                        addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(openId)).build()).build())
                .setUrl(NetUrls.buildUrl(NetUrls.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setSuccessListener((Response.Listener<KuaiShouS2SBiddingBean.Resp>) response -> KuaiShouBiddingApi.onBidResponse(callback, response))
                .setErrorListener(error -> KuaiShouBiddingApi.onBidError(callback, error))
                .buildRequest()).execute();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797989L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the whole reply rendered as JSON by JsonFormat before passing the same Resp object to
     * callback.onSuccess.
     */
    private static void onBidResponse(NetCallback callback, KuaiShouS2SBiddingBean.Resp response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        callback.onSuccess(response);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797989L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onBidError(NetCallback callback, VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the error's message reaches the callback, and it is null when the VolleyError
        // carries no message.
        callback.onFailure(e.getMessage());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797989L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the endpoint to BaseNetApi's own URL handling; requestBidding assembles its URL
     * directly instead.
     */
    @Override
    protected String getEndpoint() {
        long currentTimeMillis = System.currentTimeMillis();
        String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797989L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endpoint;
    }

    /**
     * The base URL here is NetUrls' host, while JsonApiClient builds its URLs on NetUrls' path.
     */
    @Override
    protected String getBaseUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = NetUrls.getHost();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685342797989L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }
}
