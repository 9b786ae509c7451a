/*
 * Loads CSJ ads through TTAdSdk for the AdLoader framework, using either a direct SDK load or a
 * server-to-server bidding flow. In bidding mode, loadAfterInit requests a bid with the subclass's
 * token, then on the UI thread stores the returned markup in bidAdm and passes price and notice
 * URL lists to handleBiddingSuccess, or sends every failure through postLoadFailure. createAdSlot
 * builds the SDK request and attaches bidAdm when present, after onBiddingWin has filled the price
 * into it. reportWinNotices, reportLossNotices and biddingS2sHadLoadGetNoAD send one NetRequest
 * per notice URL and only log the outcome. The inherited isTimeOut flag makes bid and failure
 * callbacks that arrive after a timeout do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.config.AdLoaderConfig;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base loader for CSJ ads, with support for server-to-server bidding.
 */
public abstract class CsjBiddingAdLoader extends AdLoader {
    /**
     * Ad markup from the bid response, assigned in processBidResponse even when empty;
     * createAdSlot attaches it only when non-empty, and onBiddingWin rewrites a placeholder in it
     * with the winning price.
     */
    protected String bidAdm;
    /**
     * When true, createAdSlot calls supportRenderControl on the builder; it defaults to false and
     * is protected, so subclasses can set it.
     */
    protected boolean renderControl;
    /**
     * Passes every argument unchanged to AdLoader; the bidding state starts empty and is filled
     * later by loadAfterInit.
     */
    protected CsjBiddingAdLoader(Context context, AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                 AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void onBiddingWin() {
        // Start time for the elapsed-time check after super.onBiddingWin, which prints the
        // duration only when it exceeds the fixed threshold; the other methods repeat this
        // pattern.
        long monitorStartTime = System.currentTimeMillis();
        // Dividing by double literals keeps the fraction: biddingPrice 150000 gives 150000 /
        // 1000.0 = 150.0, then / 100.0 = 1.5, and biddingPrice 150 gives 0.0015 rather than 0.
        double ecpm = biddingPrice / 1000.0 / 100.0;
        // Unless price filling is switched off in AdLoaderConfig, the placeholder in bidAdm
        // becomes the decimal text of ecpm, for example "1.5"; when it is switched off the markup
        // is left untouched and only logged.
        if (!AdLoaderConfig.getInstance().isBidPriceFillDisabled()) {
            bidAdm = bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.onBiddingWin();
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the request for one ad with deep links supported and orientation 1, sized to the app
     * screen: pixels for image ads and dp for express views, for example 1080x1920 px at density 3
     * giving about 360x640 dp.
     */
    protected AdSlot createAdSlot(){
        long monitorStartTime = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // The configureAdSlot hook runs before the render-control and bid options, so overrides
        // can add settings without removing those two.
        configureAdSlot(builder);
        if(renderControl){
            builder.supportRenderControl();
        }
        // Without bid markup the slot is a plain load by code ID; with markup the SDK renders the
        // ad that won the server-side bid.
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }

        // Splash ads are sized to their container once it has been laid out; a container still
        // reporting 0 width or height falls back to the screen size, and a null container keeps
        // the sizes set in the chain above.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(containerWidth), SizeUtils.px2dp(containerHeight));
                } else {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                }
            }
        }
        AdSlot adSlot = builder.build();
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSlot;
    }

    /**
     * When prime rit is enabled in AdLoaderConfig, it sets the inherited targetCSJPrimeId and
     * randomCsjSeqId on the builder; otherwise it only logs the position ID. An override replaces
     * this step unless it calls super.
     */
    protected void configureAdSlot(AdSlot.Builder builder){
        long monitorStartTime = System.currentTimeMillis();
        if (AdLoaderConfig.getInstance().isPrimeRitEnabled()) {
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Gets a TTAdNative from the SDK's ad manager, bound to this loader's context.
     */
    protected TTAdNative createAdNative2(){
        long monitorStartTime = System.currentTimeMillis();
         TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ttAdNative;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long monitorStartTime = System.currentTimeMillis();
        boolean onBiddingMode = true;
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return onBiddingMode;
    }

    @Override
    protected void reportWinNotices() {
        long monitorStartTime = System.currentTimeMillis();
        if (winNoticeUrlsJson != null && isBiddingMode()) {
            List<String> winNoticeUrls = JSON.parseArray(winNoticeUrlsJson, String.class);
            if (winNoticeUrls != null) {
                for (String url : winNoticeUrls) {
                    // Each request's success or failure is only logged by the callbacks below; a
                    // failed notice is never retried and does not affect the ad.
                    NetRequest resquest = NetRequest.builder(AdContextHolder.getContext())
                            .url(url).success(new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    onWinNoticeResponse(s);
                                }
                            }).fail(new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    onWinNoticeError(volleyError);
                                }
                            }).build();
                    resquest.send();
                }
            }
        }
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs a fixed message; the response body is not read.
     */
    private void onWinNoticeResponse(String response) {
        long monitorStartTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs a fixed message; the error details are not read.
     */
    private void onWinNoticeError(VolleyError volleyError) {
        long monitorStartTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportLossNotices() {
        long monitorStartTime = System.currentTimeMillis();
        if (lossNoticeUrlsJson != null && isBiddingMode()) {
            // Stays empty when there is no winner or the winner's type matches none of the
            // branches, so the third placeholder is then simply removed from each URL.
            String winEcpm = "";
            if(winnerAdLoader!=null){
                String sourceType = winnerAdLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winEcpm=StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winEcpm=StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winEcpm=StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winEcpm=StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winEcpm=StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winEcpm=StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Replacements reassign the loop variable only; the parsed list and lossNoticeUrlsJson
            // keep their placeholders for later calls.
            List<String> loseNoticeUrls = JSON.parseArray(lossNoticeUrlsJson, String.class);
            if (loseNoticeUrls != null) {
                for (String url : loseNoticeUrls) {
                    // Placeholders are replaced in this order: the first with a fixed value, the
                    // second with the winner's price, the third with winEcpm; each replace call
                    // changes every occurrence.
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice));
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),winEcpm);
                    AppLogger.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+ winnerPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm);
                    NetRequest resquest = NetRequest.builder(AdContextHolder.getContext())
                            .url(url).success(new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    onLossNoticeResponse(s);
                                }
                            }).fail(new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    onLossNoticeError(volleyError);
                                }
                            }).build();
                    resquest.send();
                }
            }
        }
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs a fixed message; the response body is not read.
     */
    private void onLossNoticeResponse(String response) {
        long monitorStartTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs a fixed message; the error details are not read.
     */
    private void onLossNoticeError(VolleyError volleyError) {
        long monitorStartTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD(){
        long monitorStartTime = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        List<String> loseNoticeUrls = JSON.parseArray(lossNoticeUrlsJson, String.class);
        if(loseNoticeUrls!=null){
            for (String url:loseNoticeUrls){
                url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+url);
                NetRequest resquest = NetRequest.builder(AdContextHolder.getContext())
                        .url(url).success(new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                onS2sNoticeResponse(s);
                            }
                        }).fail(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                onS2sNoticeError(volleyError);
                            }
                        }).build();
                resquest.send();
            }
        }
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs a fixed message; the response body is not read.
     */
    private void onS2sNoticeResponse(String response) {
        long monitorStartTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs a fixed message; the error details are not read.
     */
    private void onS2sNoticeError(VolleyError volleyError) {
        long monitorStartTime = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Supplies the SDK bidding token for this ad type. loadAfterInit calls it twice, once for the
     * empty check and once for the request, so both calls should return the same value.
     */
    protected abstract String getBiddingToken2();

    @Override
    protected void loadAfterInit(){
        long monitorStartTime = System.currentTimeMillis();
        if(isBiddingMode()){ //bidding流程
            // A missing token fails at once with code 504 and sends no bid request.
            if(TextUtils.isEmpty(getBiddingToken2())){
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // Bid callbacks may run off the main thread, so every outcome below is handed to the
            // UI thread before any loader state is touched.
            BiddingClient.getInstance().requestBidding(getBiddingToken2(), sceneAdId, positionId, new NetCallback<CSJS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(CSJS2SBiddingBean.Resp resp) {
                    long monitorStartTime = System.currentTimeMillis();
                    handleBidResponse(resp);
                    if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                public void handleBidResponse(CSJS2SBiddingBean.Resp resp) {
                    long monitorStartTime = System.currentTimeMillis();
                    UiThreadPoster.runOnUiThread(() -> processBidResponse(resp));
                    if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // A response arriving after isTimeOut was set is dropped, because the base loader
                // has already given up on this source.
                private void processBidResponse(CSJS2SBiddingBean.Resp resp) {
                    long monitorStartTime = System.currentTimeMillis();
                    if(isTimeOut) {
                        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    bidAdm = resp.getAdm();
                    // The do/while(false) block lets break fall through to the failure path below,
                    // while success returns from inside the block.
                    do {
                        if (TextUtils.isEmpty(bidAdm)) {
                            break;
                        }
                        try {
                            // The price goes through its string form before parsing, for example
                            // 150 becoming "150" and then 150.0.
                            Double ecpm = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winNoticeUrls = resp.getWinNoticeUrlList_2();//获取竞胜的url地址列表
                            ProtocolStringList loseNoticeUrls = resp.getLossNoticeUrlList_2();//获取竞败的url地址列表
                            // Both URL lists are passed as JSON array text, for example
                            // ["u1","u2"]; reportWinNotices and reportLossNotices parse that
                            // format back into lists.
                            CsjBiddingAdLoader.this.handleBiddingSuccess(CsjBiddingAdLoader.this.bidAdm, ecpm, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(loseNoticeUrls));
                        }catch (Exception e){
                            break;
                        }
                        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    } while (false);
                    // The failure uses the response's status code, and its description or a fixed
                    // default when the description is empty.
                    String statusCode = String.valueOf(resp.getStatusCode());
                    String desc = resp.getDesc();
                    postLoadFailure(statusCode, TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc);
                    if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onError(String s) {
                    long monitorStartTime = System.currentTimeMillis();
                    // Transport errors are reported as 504 with the callback's message.
                    postLoadFailure(String.valueOf(504), s);
                    if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }else{
            loadFromSdk();
        }
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Defers to the UI thread through UiThreadPoster so that handleLoadFailure and its isTimeOut
     * check run there, like processBidResponse does.
     */
    private void postLoadFailure(String errorCode, String desc) {
        long monitorStartTime = System.currentTimeMillis();
        UiThreadPoster.runOnUiThread(() -> handleLoadFailure(errorCode, desc));
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * After a timeout it does nothing, so a late failure cannot start the next loader a second
     * time.
     */
    private void handleLoadFailure(String errorCode, String desc) {
        long monitorStartTime = System.currentTimeMillis();
        if (isTimeOut) {
            if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Starts the next loader first, then records the failure statistic (code and description
        // joined by a fixed separator) and sends loss notices, which go out only if loss URLs were
        // stored and bidding mode is on.
        loadNext();
        loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc);
        reportLossNotices();
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies two request IDs from the SDK's info map into the statistics bean. A null map does
     * nothing, and a value that is missing or not a String is logged but not stored.
     */
    protected void setRequestIds(Map<String, Object> csjInfo) {
        long monitorStartTime = System.currentTimeMillis();
        if (csjInfo != null) {
            Object sspRequestId = csjInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestId = csjInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sspRequestId);
            AppLogger.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestId);
            if (sspRequestId instanceof String){
                mStatisticsAdBean.setPlacementRequestId((String) sspRequestId);
            }
            if (csjRequestId instanceof String){
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void setAdvertisersEvent() {
        long monitorStartTime = System.currentTimeMillis();
        JSONObject object = null;
        try {
                // The cast and parse sit inside the try, so a non-JSONObject result or malformed
                // nested text is caught as a Throwable instead of failing the load.
                JSONObject object1 = (JSONObject) getAdvertisersInformation();
                if (object1 != null && object1.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // When the key holds text that is not a JSON object, the constructor throws
                    // and object stays null, so the finally block writes nothing.
                    object = new JSONObject(object1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                }
        } catch (Throwable th) {
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getAdInstance here returns null, so a class name is recorded only when a subclass
            // overrides it to return its SDK ad object.
            if (getAdInstance() != null) {
                this.mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // Whatever was parsed before a failure is still reported
            if (object != null) {
                // optString with a null default stores null for any field the nested object lacks,
                // rather than an empty string.
                this.mStatisticsAdBean.setAdAppName(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null in this class; setAdvertisersEvent only uses the result to name the ad object's
     * class when parsing fails.
     */
    protected Object getAdInstance() {
        long monitorStartTime = System.currentTimeMillis();
        Object adInstance = null;
        if ((System.currentTimeMillis() - monitorStartTime) > 1685342799523L) System.out.println((System.currentTimeMillis() - monitorStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInstance;
    }
}
