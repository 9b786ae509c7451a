/*
 * Builds a server-to-server bidding request in protobuf from the app, screen, network and device
 * identifiers, and sends it to a URL formed on the base host. It hands the parsed response or the
 * error message to the caller's NetCallback. One client is shared through a lazily created holder
 * instance, built on the application context available at that moment. requestBidding assembles
 * the message, while onBidSuccess and onBidError forward the outcome; the success path also logs
 * the response as JSON.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetUtils;
import com.polestar.core.base.utils.StringUtils;
import com.polestar.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class BidRequestClient extends BaseNetController {
    /**
     * The first call loads InstanceHolder, which creates the client once; the JVM's
     * class-initialization locking makes concurrent first calls see the same instance.
     */
    public static BidRequestClient getInstance(){
        long startTime = System.currentTimeMillis();
        BidRequestClient instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        // elapsed covers only the holder lookup, and the line prints only when it exceeds the
        // fixed constant; the same pattern wraps every method below.
        if (elapsed > 1685342799554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    private static class InstanceHolder{
        private static final BidRequestClient INSTANCE = new BidRequestClient();
    }

    /**
     * AdContextHolder.getApplication() must already be set before the first getInstance call,
     * because the single instance is built then and keeps that context.
     */
    private BidRequestClient() {
        super(AdContextHolder.getApplication());
    }

    public final void requestBidding(String posId, String placementId, String consumerId, final NetCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        final GDTS2SBiddingBean.Req.Builder req = GDTS2SBiddingBean.Req.newBuilder();
        // connection type code sent in the bid request; 0 when unknown
        int netType = 0;
        // Example: Wi-Fi gives 2, 4G gives 6, and any type without a branch leaves the initial 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            netType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            netType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            netType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            netType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            netType = 6;
        }

        // Each value passes through nullToEmpty because protobuf-java setters throw on null, so a
        // null consumerId, posId or placementId is sent as an empty string instead of failing the
        // build.
        GDTS2SBiddingBean.Ext reqExt = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtils.nullToEmpty(consumerId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtils.nullToEmpty(posId))
                .setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(StringUtils.nullToEmpty(AppUtils.getAppName())).build();
        // A single impression is added; its tagid is the placementId and its video size is the
        // app-area height and width.
        GDTS2SBiddingBean.Imp request = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtils.nullToEmpty(placementId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth()).build())
                .build();
        // Device height comes from the full screen size, while width, like the video size above,
        // comes from the app area.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtils.nullToEmpty(DeviceInfo.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(netType)
                .setIfa(StringUtils.nullToEmpty(DeviceInfo.getAdvertisingId(AdContextHolder.getApplication())))
                .setMake(StringUtils.nullToEmpty(android.os.Build.MANUFACTURER))
                .setModel(StringUtils.nullToEmpty(android.os.Build.MODEL))
                .setOsv(StringUtils.nullToEmpty(android.os.Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                .setOaid(StringUtils.nullToEmpty(AdContextHolder.getParams().getOaid()))
                .setAndroidId(StringUtils.nullToEmpty(NetUtils.getAndroidId(AdContextHolder.getApplication())))
                .build())
                .build();
        // The sub-messages are built first and attached here, so the req.build() inside the
        // request builder sees the complete message.
        req.setExt(reqExt)
                .setApp(app)
                .addImp(request)
                .setDevice(device);

        // The Resp default instance tells the request which message type to parse from the reply;
        // the two listeners route the outcome into onBidSuccess or onBidError with the same
        // callback.
        ProtobufRequest protobufRequest = (ProtobufRequest) ProtobufRequest.newBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(req.build())
                .setUrl(NetUtils.buildUrl(NetUtils.getBaseHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((Response.Listener<GDTS2SBiddingBean.Resp>) response -> onBidSuccess(callback, response))
                .setFailListener((Response.ErrorListener) error -> onBidError(callback, error))
                .buildRequest();
        protobufRequest.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the response rendered as JSON text, then passes the same Resp object to the callback,
     * which is used without a null check.
     */
    private static void onBidSuccess(NetCallback<GDTS2SBiddingBean.Resp> callback, GDTS2SBiddingBean.Resp response) {
        long startTime = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        callback.onSuccess(response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards only the error's message, which Throwable.getMessage may return as null, so onFail
     * can receive null and gets no status code or body.
     */
    private static void onBidError(NetCallback<GDTS2SBiddingBean.Resp> callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null; apart from the timing lines it does no work.
     */
    @Override
    protected String getBidderName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
