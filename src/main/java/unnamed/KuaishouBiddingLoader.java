/*
 * Loads an ad either through a server-to-server bidding round or by direct loading, chosen by
 * isBiddingMode. In bidding mode loadAfterInit gets a bid token from the KsAdSDK load manager
 * using a scene from createSceneBuilder, and sends it with positionId through KuaiShouBiddingApi.
 * A usable first bid is rewritten into JSON in bidResponse and passed with its price and notice
 * URLs to setBiddingResult. Each failure in loadAfterInit goes through postFailure, which hops to
 * the UI thread so handleFailure can advance to the next loader and send a loss notice.
 * sendWinNotice and sendLossNotice fill placeholders in winUrl or lossUrl and fire a request whose
 * result is only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequestBuilder;
import com.polestar.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract bidding-aware loader: subclasses supply doLoad for the non-bidding path and can use
 * runWhenSdkReady and createSceneBuilder, which picks up bidResponse after a won bid.
 */
public abstract class KuaishouBiddingLoader extends AdLoader {
    /**
     * * source        1：匹配，2：没有匹配
     */
    private static final int SOURCE_MATCHED = 1;
    /**
     * These are the two values substituted for the source placeholder in the loss URL; when 2 is
     * sent, sendLossNotice also picks a sourceValue from the winner's source type.
     */
    private static final int SOURCE_UNMATCHED = 2;

    /**
     * Null until handleResponse accepts a bid, then the JSON text of the origin response with its
     * first bid rewritten; createSceneBuilder attaches it to the scene whenever it is non-empty.
     */
    protected String bidResponse;
    public KuaishouBiddingLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }


    /**
     * The bidding branch is asynchronous: this method returns right after dispatching the request,
     * so the callback's success or failure handling always runs later, and the timing at the end
     * covers only token fetch and dispatch.
     */
    @Override
    protected void loadAfterInit() {
        long startLoadAfterInit = System.currentTimeMillis();
        final boolean isBiddingMode = isBiddingMode();
        if (isBiddingMode) {
            String bodyData = getBidToken();
            // getBidToken returns null when the SDK load manager is absent, and the token itself
            // may be empty; both cases are reported as code 504 without any network request.
            if (TextUtils.isEmpty(bodyData)) {
                postFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endLoadAfterInit = System.currentTimeMillis();
                long costLoadAfterInit = endLoadAfterInit - startLoadAfterInit;
                if (costLoadAfterInit > 1685342797980L){
                    System.out.println(costLoadAfterInit + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                // Returning here keeps a request with no token from being sent and skips the
                // closing timing block.
                return;
            }
            // The callback receives the parsed bidding response as an Object and casts it to Resp,
            // so the request is expected to deliver that type.
            KuaiShouBiddingApi.getInstance().requestBidding(bodyData, positionId, new NetCallback() {

                @Override
                public void onSuccess(Object o) {
                    // Each method times itself with System.currentTimeMillis and prints the
                    // duration with a StringDecoder suffix only when it exceeds the fixed
                    // threshold; these blocks do not affect the result.
                    long startCompleteLoadAfterInit = System.currentTimeMillis();
                    handleResponse((KuaiShouS2SBiddingBean.Resp) o);
                    long endCompleteLoadAfterInit = System.currentTimeMillis();
                    long costCompleteLoadAfterInit = endCompleteLoadAfterInit - startCompleteLoadAfterInit;
                    if (costCompleteLoadAfterInit > 1685342797980L){
                        System.out.println(costCompleteLoadAfterInit + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Only the first entry of the bid list is read; an empty list skips straight to
                // the failure report below, as does any exception while rebuilding the response.
                public void handleResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    long startSuccessCompleteLoadAfterInit = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    if (!adBidsList.isEmpty() && !TextUtils.isEmpty(String.valueOf(adBidsList.get(0).getBidEcpm()))) {

                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        String winNoticeUrl = adBids.getWinNoticeUrl();
                        // The price comes from getEcpm, not getBidEcpm, and is written back as the
                        // bid eCPM at the rebuild below; for example an ecpm of 1500 puts "1500"
                        // into the win URL and the bid eCPM field.
                        long bidEcpm = adBids.getEcpm();

                        if (!TextUtils.isEmpty(winNoticeUrl)) {
                            // String.replace swaps every occurrence of the StringDecoder
                            // placeholder for the price text; an empty URL is left as is and stays
                            // empty in the rebuilt bid.
                            winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{},new byte[]{}), bidEcpm+"");
                        }
                        try {
                            // toBuilder copies the protobuf response so bid 0 can be replaced with
                            // the filled URL and price, and JsonFormat.printToString turns the
                            // rebuilt message into the JSON stored in bidResponse.
                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder =   ksOriginResponse.toBuilder();
                            builder.setAdBids(0, adBids.toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrl).build());
                            bidResponse =  JsonFormat.printToString(builder.build());
                            String sourceWinnerUrl = winNoticeUrl;
                            String lossUrl = adBids.getLossNoticeUrl();
                            // The raw eCPM is divided by 100 as a double, so 1500 becomes 15.0 as
                            // the price handed to setBiddingResult.
                            Double bidDouble = adBids.getEcpm()/100.0D;
                            long startSetBiddingResult = System.currentTimeMillis();
                            // The win URL passed here already has the price filled in; the loss
                            // URL from the bid is passed unchanged.
                            setBiddingResult(bidResponse, bidDouble,sourceWinnerUrl, lossUrl);
                            long endSetBiddingResult = System.currentTimeMillis();
                            long costSetBiddingResult = endSetBiddingResult - startSetBiddingResult;
                            if (costSetBiddingResult > 1685342797980L){
                                System.out.println(costSetBiddingResult + StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                            long endSuccessCompleteLoadAfterInit = System.currentTimeMillis();
                            long costSuccessCompleteLoadAfterInit = endSuccessCompleteLoadAfterInit - startSuccessCompleteLoadAfterInit;
                            if (costSuccessCompleteLoadAfterInit > 1685342797980L){
                                System.out.println(costSuccessCompleteLoadAfterInit + StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                            // Returning here keeps an accepted bid from falling through to the
                            // failure report.
                            return;
                        } catch (Exception e) {
                            // reported as a failed bid below
                        }

                    }

                    // The code stays 504 when the server result is 1 but no bid was usable; any
                    // other result is reported as its own value, e.g. a result of 0 gives code
                    // "0".
                    String errorCode = String.valueOf(504);
                    if (ksOriginResponse.getResult() != 1) {
                        errorCode = String.valueOf(ksOriginResponse.getResult());
                    }
                    // The message starts with a StringDecoder text and gets a separator plus the
                    // server's error message appended only when the server sent one.
                    String errorMsg = StringDecoder.decode(new byte[]{},new byte[]{});
                    if (!TextUtils.isEmpty(ksOriginResponse.getErrorMsg())) {
                        errorMsg += StringDecoder.decode(new byte[]{},new byte[]{}) + ksOriginResponse.getErrorMsg();
                    }
                    long startFailCompleteLoadAfterInit = System.currentTimeMillis();
                    postFailure(errorCode, errorMsg);
                    long endFailCompleteLoadAfterInit = System.currentTimeMillis();
                    long costFailCompleteLoadAfterInit = endFailCompleteLoadAfterInit - startFailCompleteLoadAfterInit;
                    if (costFailCompleteLoadAfterInit > 1685342797980L){
                        System.out.println(costFailCompleteLoadAfterInit + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    long endCompleteLoadAfterInit = System.currentTimeMillis();
                    // This duration is measured from the start of handleResponse, so it spans the
                    // whole failure path including postFailure.
                    long costCompleteLoadAfterInit = endCompleteLoadAfterInit - startSuccessCompleteLoadAfterInit;
                    if (costCompleteLoadAfterInit > 1685342797980L){
                        System.out.println(costCompleteLoadAfterInit + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Transport-level failures of the bidding request are reported as code 504 with
                // the callback's message as the reason.
                @Override
                public void onFail(String errorMsg) {
                    long startErrorCompleteLoadAfterInit = System.currentTimeMillis();
                    long startErrorPostFailure = System.currentTimeMillis();
                    postFailure(String.valueOf(504), errorMsg);
                    long endErrorPostFailure = System.currentTimeMillis();
                    long costErrorPostFailure = endErrorPostFailure - startErrorPostFailure;
                    if (costErrorPostFailure > 1685342797980L){
                        System.out.println(costErrorPostFailure + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    long endErrorCompleteLoadAfterInit = System.currentTimeMillis();
                    long costErrorCompleteLoadAfterInit = endErrorCompleteLoadAfterInit - startErrorCompleteLoadAfterInit;
                    if (costErrorCompleteLoadAfterInit > 1685342797980L){
                        System.out.println(costErrorCompleteLoadAfterInit + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        } else {
            // Without bidding the subclass loads directly, and bidResponse is not set on this
            // path.
            doLoad();
        }
        long endLoadAfterInit = System.currentTimeMillis();
        long costLoadAfterInit = endLoadAfterInit - startLoadAfterInit;
        if (costLoadAfterInit > 1685342797980L){
            System.out.println(costLoadAfterInit + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * SDK需要初始化完成后才能调用，此处保证SDK初始化完成
     */
    protected void runWhenSdkReady(Runnable run) {
        long startRunWhenSdkReady = System.currentTimeMillis();
        // A null load manager means the SDK is not ready, so the loader gives up: loadNext hands
        // over to the next loader, a failure stat is recorded, and run is never called. Otherwise
        // run executes synchronously on the caller's thread.
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            run.run();
        }
        long endRunWhenSdkReady = System.currentTimeMillis();
        long costRunWhenSdkReady = endRunWhenSdkReady - startRunWhenSdkReady;
        if (costRunWhenSdkReady > 1685342797980L){
            System.out.println(costRunWhenSdkReady + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void sendWinNotice() {
        long startAdNoticeWin = System.currentTimeMillis();
        // Nothing is sent when winUrl is null. Two placeholders are filled: one with
        // getEcpmByProperty and one with winNoticeParam via String.valueOf, so a null parameter
        // becomes the text "null".
        if (winUrl != null) {
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + getEcpmByProperty());
            String winNoticeUrl = winUrl.replace(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(getEcpmByProperty()))
                                               .replace(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(winNoticeParam));
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + winNoticeUrl);
            // The request outcome is only logged through the two helpers below; a failed win
            // notice is neither retried nor reported further.
            NetRequestBuilder.requestBuilder(AdContextHolder.getContext())
                    .url(winNoticeUrl)
                    .success(response -> {
                        logWinResponse(response);
                    })
                    .fail(error -> {
                        logWinError(error);
                    })
                    .build()
                    .request();
        }
        long endAdNoticeWin = System.currentTimeMillis();
        long costAdNoticeWin = endAdNoticeWin - startAdNoticeWin;
        if (costAdNoticeWin > 1685342797980L){
            System.out.println(costAdNoticeWin + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The response body is ignored; only a fixed StringDecoder message is logged.
     */
    private void logWinResponse(String response) {
        long startLogWinResponse = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        long endLogWinResponse = System.currentTimeMillis();
        long costLogWinResponse = endLogWinResponse - startLogWinResponse;
        if (costLogWinResponse > 1685342797980L){
            System.out.println(costLogWinResponse + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The VolleyError is not inspected; only a fixed StringDecoder message is logged.
     */
    private void logWinError(VolleyError error) {
        long startLogWinError = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        long endLogWinError = System.currentTimeMillis();
        long costLogWinError = endLogWinError - startLogWinError;
        if (costLogWinError > 1685342797980L){
            System.out.println(costLogWinError + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long startAdNoticeLoss = System.currentTimeMillis();
        // Nothing is sent when lossUrl is null. When it is set, winningLoader and its source type
        // must be non-null, since equals is called on the type.
        if (lossUrl != null) {
            String sourceType = winningLoader.getSource().getSourceType();
            int source;
            // The winner counts as matched only when its source type equals this one StringDecoder
            // constant; any other type yields SOURCE_UNMATCHED.
            if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                source = SOURCE_MATCHED;
            } else {
                source = SOURCE_UNMATCHED;
            }
            // A matched winner keeps this default sourceValue; an unmatched one gets one of four
            // values chosen by comparing its type with three constants, the last branch being the
            // fallback.
            String sourceValue = StringDecoder.decode(new byte[]{},new byte[]{});
            if (source == SOURCE_UNMATCHED) {

                if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    sourceValue = StringDecoder.decode(new byte[]{},new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    sourceValue = StringDecoder.decode(new byte[]{},new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    sourceValue = StringDecoder.decode(new byte[]{},new byte[]{});
                } else {
                    sourceValue = StringDecoder.decode(new byte[]{},new byte[]{});
                }
            }
            // Three placeholders are filled in order with lossNoticeParam, the numeric source (1
            // or 2) and sourceValue; each replace swaps every occurrence.
            String lossNoticeUrl = lossUrl.replace(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(lossNoticeParam))
                                              .replace(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(source))
                                              .replace(StringDecoder.decode(new byte[]{},new byte[]{}), sourceValue);
            // Both the raw and the filled URL are logged so the substitutions can be compared.
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + lossUrl);
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + lossNoticeUrl);
            NetRequestBuilder.requestBuilder(AdContextHolder.getContext())
                    .url(lossNoticeUrl)
                    .success(response -> {
                        logLossResponse(response);
                    })
                    .fail(error -> {
                        logLossError(error);
                    })
                    .build()
                    .request();
        }
        long endAdNoticeLoss = System.currentTimeMillis();
        long costAdNoticeLoss = endAdNoticeLoss - startAdNoticeLoss;
        if (costAdNoticeLoss > 1685342797980L){
            System.out.println(costAdNoticeLoss + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The response body is ignored; only a fixed StringDecoder message is logged.
     */
    private void logLossResponse(String response) {
        long startLogLossResponse = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        long endLogLossResponse = System.currentTimeMillis();
        long costLogLossResponse = endLogLossResponse - startLogLossResponse;
        if (costLogLossResponse > 1685342797980L){
            System.out.println(costLogLossResponse + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The VolleyError is not inspected; only a fixed StringDecoder message is logged.
     */
    private void logLossError(VolleyError error) {
        long startLogLossError = System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        long endLogLossError = System.currentTimeMillis();
        long costLogLossError = endLogLossError - startLogLossError;
        if (costLogLossError > 1685342797980L){
            System.out.println(costLogLossError + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * eCPM can be calculated exactly when the loader runs in bidding mode, since only that path
     * produces a price.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startIsSupportCalculateECPM = System.currentTimeMillis();
        boolean result =  isBiddingMode();
        long endIsSupportCalculateECPM = System.currentTimeMillis();
        long costIsSupportCalculateECPM = endIsSupportCalculateECPM - startIsSupportCalculateECPM;
        if (costIsSupportCalculateECPM > 1685342797980L){
            System.out.println(costIsSupportCalculateECPM + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    private void postFailure(final String errorCode, final String errorMessage) {
        long startPostFailure = System.currentTimeMillis();
        // Handling is posted to the UI thread, so handleFailure runs after the caller returns;
        // from onFail, for example, loadNext happens only once the posted task runs.
        UiThreadPoster.runOnUiThread(() -> this.handleFailure(errorCode, errorMessage));
        long endPostFailure = System.currentTimeMillis();
        long costPostFailure = endPostFailure - startPostFailure;
        if (costPostFailure > 1685342797980L){
            System.out.println(costPostFailure + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void handleFailure(String errorCode, String errorMessage) {
        long startHandleFailure = System.currentTimeMillis();
        // Once isTimeOut is set, a late failure does nothing: no loadNext, no stat and no loss
        // notice.
        if (isTimeOut) {
            long endHandleFailure = System.currentTimeMillis();
            long costHandleFailure = endHandleFailure - startHandleFailure;
            if (costHandleFailure > 1685342797980L){
                System.out.println(costHandleFailure + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // Order here is advance to the next loader, record the stat as code, StringDecoder
        // separator and message, then send the loss notice.
        loadNext();
        loadFailStat(errorCode + StringDecoder.decode(new byte[]{},new byte[]{}) + errorMessage);
        sendLossNotice();
        long endHandleFailure = System.currentTimeMillis();
        long costHandleFailure = endHandleFailure - startHandleFailure;
        if (costHandleFailure > 1685342797980L){
            System.out.println(costHandleFailure + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    protected KsScene.Builder createSceneBuilder() {
        long startCreateSceneBuilder = System.currentTimeMillis();
        // positionId must parse as a long; a non-numeric id throws NumberFormatException from
        // Long.parseLong.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        // Two StringDecoder keys carry the reward callback user id and extra data into the scene.
        map.put(StringDecoder.decode(new byte[]{},new byte[]{}), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(new byte[]{},new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(map);
        // If bidResponse still holds an earlier result, a scene built for a new token request also
        // carries it.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long endCreateSceneBuilder = System.currentTimeMillis();
        long costCreateSceneBuilder = endCreateSceneBuilder - startCreateSceneBuilder;
        if (costCreateSceneBuilder > 1685342797980L){
            System.out.println(costCreateSceneBuilder + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return builder;
    }

    /**
     * 注意: 获取bidToken 前先初始化SDK, 不然获取到的bidToken是空,
     */
    private String getBidToken() {
        long startGetBidToken = System.currentTimeMillis();
        // Returning null here lets loadAfterInit report the missing token as a 504 failure instead
        // of calling into an absent load manager.
        if (KsAdSDK.getLoadManager() == null) {
            long endGetBidToken = System.currentTimeMillis();
            long costGetBidToken = endGetBidToken - startGetBidToken;
            if (costGetBidToken > 1685342797980L){
                System.out.println(costGetBidToken + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        }
        // The token is built from the same scene setup that createSceneBuilder gives the later
        // load, and may come back empty, which the caller also treats as a failure.
        String bidToken = KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
        long endGetBidToken = System.currentTimeMillis();
        long costGetBidToken = endGetBidToken - startGetBidToken;
        if (costGetBidToken > 1685342797980L){
            System.out.println(costGetBidToken + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void setAdvertisersEvent() {
        long startSetAdvertisersEvent = System.currentTimeMillis();
        AdInfo adInfo = null;
        // The advertiser information is cast to AdInfo; any Throwable, including a failed cast, is
        // logged and leaves adInfo null so no fields are set.
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AppLogger.error(null, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // With an app name present, name, developer and package are copied; otherwise only the
            // product name is used as the app name. The description is copied in both cases.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);

            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
        long endSetAdvertisersEvent = System.currentTimeMillis();
        long costSetAdvertisersEvent = endSetAdvertisersEvent - startSetAdvertisersEvent;
        if (costSetAdvertisersEvent > 1685342797980L){
            System.out.println(costSetAdvertisersEvent + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * 从ext中取出PlacementRequestId设置给到AdBean中
     */
    protected void setRequestIdFromExtras(Map<String, Object> extras) {
        long startSetRequestIdFromExtras = System.currentTimeMillis();
        // A null map or a missing StringDecoder key leaves the placement request id unchanged; any
        // other value is stored through toString.
        if (extras != null) {
            Object object = extras.get(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (object != null) {
                mStatisticsAdBean.setPlacementRequestId(object.toString());
            }
        }
        long endSetRequestIdFromExtras = System.currentTimeMillis();
        long costSetRequestIdFromExtras = endSetRequestIdFromExtras - startSetRequestIdFromExtras;
        if (costSetRequestIdFromExtras > 1685342797980L){
            System.out.println(costSetRequestIdFromExtras + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
