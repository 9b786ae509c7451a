/*
 * Loads GDT reward-video ads on top of the shared ad-loader base, with an optional
 * server-to-server bid step before the SDK load. For type-5 placements in bidding mode 1,
 * loadAfterInit gets a buyer id, asks BidRequestClient for a bid, and hands the first bid's price,
 * token and notice URLs to onS2sBidSuccess; any failure moves on to the next source and fires a
 * loss notice. Win and loss notice URLs held by the base class are filled in by placeholder
 * replacement and sent with NetRequestBuilder. The class also builds RewardVideoAD instances with
 * mute and server-side verification settings, and copies advertiser details into the statistics
 * bean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.AdLoaderBase;
import com.polestar.core.adcore.ad.loader.AdSourceTypeResolver;
import com.polestar.core.adcore.ad.loader.config.AdLoaderConfig;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.polestar.core.adcore.ad.view.style.AdViewStyle;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequestBuilder;
import com.polestar.core.gdtcore.GDTSource;
import com.polestar.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base GDT ad loader with server-to-server bidding support.
 */
public abstract class BaseRewardAdLoader extends AdLoaderBase {
    /**
     * Tokens replaced inside the notice URLs: this one takes the ECPM value in both win and loss
     * URLs, the next takes the winner source and the third takes the status code.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Resolved once in the constructor and may stay null; isSupportCache depends on it.
     */
    protected Activity activity;
    /**
     * Read once when the loader is built, so config changes made later do not affect this loader;
     * 1 selects the server-to-server path throughout the class.
     */
    protected final int biddingMode = AdLoaderConfig.getInstance().getBiddingMode();

    public BaseRewardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener,
                              AdWorkerParams adWorkerParams,
                              String sdkAdSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdkAdSourceId);
        // The context may not belong to an activity, so the current top activity is used as a
        // fallback.
        activity = ActivityUtils.getActivityByContext(context);
        if(activity == null){
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected boolean isBiddingModeS2s(){
        return biddingMode == 1;
    }

    @Override
    protected void loadAfterInit() {
        // Only type-5 placements in mode 1 go through the bid request; every other case clears any
        // earlier bid token and price before loading, so doLoad cannot reuse a stale bid.
        if(property == AdType.TYPE_FIVE) {
            if(biddingMode == 1) {        //接入s2s
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                // Without a buyer id no bid can be requested, so the failure is recorded and the
                // next source is tried at once, with no network call and no loss notice.
                if(TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }

                BidRequestClient.getInstance().requestBidding(getAppId2(), positionId, buyerId, new NetCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast directly, so the bid client must deliver a
                        // GDTS2SBiddingBean.Resp here.
                        onBidResponse((GDTS2SBiddingBean.Resp) result);
                    }

                    public void onBidResponse(GDTS2SBiddingBean.Resp resp) {
                        // Handling moves to the UI thread so the isTimeOut check and the loader
                        // state changes run on the main thread.
                        UiThreadPoster.runOnUiThread(() -> handleBidResponse(resp));
                    }

                    private void handleBidResponse(GDTS2SBiddingBean.Resp resp) {
                        // A response that arrives after the timeout is dropped entirely: no
                        // success, no failure report and no loss notice.
                        if (!isTimeOut) {
                            String token = resp.getToken();
                            List<GDTS2SBiddingBean.SeatBid> seatBidList = resp.getSeatbidList();
                            boolean ok = false;
                            // Only the first bid of the first seat is considered; an empty seat or
                            // bid list leaves ok false and takes the failure path.
                            if (!seatBidList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            // The bid price is divided by 100, so a price of 1250
                                            // is passed on as 12.5.
                                            Double price = bid.getPrice() / 100.0d;
                                            // If onS2sBidSuccess throws, ok stays false and the
                                            // bid is reported as failed instead.
                                            onS2sBidSuccess(token, price, bid.getNurl(), bid.getLurl());
                                            ok = true;
                                        } catch (Exception e) {
                                            // falls through to the failure report below
                                        }
                                    }
                                }
                            }

                            if(!ok) {
                                // 504 is the default code when the response carries no reason.
                                String errorCode = String.valueOf(504); //竞价异常
                                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // A non-empty no-bid reason replaces the default code, and when it
                                // matches one of the known codes a matching text is appended to
                                // the base message; an unknown code keeps the base message only.
                                if (!TextUtils.isEmpty(resp.getNbr())) {
                                    errorCode = resp.getNbr();
                                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    }
                                }
                                reportFailure(errorCode, errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Network errors are reported with the same default code 504 and the error
                        // text as the message.
                        reportFailure(String.valueOf(504), error);
                    }

                    private void reportFailure(String errorCode, String errorMsg) {
                        UiThreadPoster.runOnUiThread(() -> handleFailure(errorCode, errorMsg));
                    }

                    private void handleFailure(String errorCode, String errorMsg) {
                        // Failures after the timeout are ignored. Otherwise the next source is
                        // tried, the code and message are recorded, and a loss notice is sent with
                        // no winner source, ECPM 0 and status 4.
                        if (!isTimeOut) {
                            loadNext();
                            loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                            sendTrackingRequest("", 0, 4);
                        }
                    }

                });
            }else {
                // Mode is not 1, so no bid data applies to this load.
                s2sBidToken = null;
                s2sBidPrice = null;
                doLoad();
            }
        } else {
            s2sBidToken = null;
            s2sBidPrice = null;
            doLoad();
        }

    }

    /**
     * Sets the current source's ECPM. For type 5 in mode 1 the stored bid price is used and
     * nothing is set if no bid succeeded. For type 5 otherwise, -1 means no price, and 350 becomes
     * 3.5. For all other types the string is parsed, and a null or unparsable string leaves the
     * ECPM unchanged.
     */
    protected void applyEcpmPrice(int price, String priceStr) {
        if(property == AdType.TYPE_FIVE){
            if(biddingMode == 1) {        //接入s2s
                if(s2sBidPrice != null) {
                    setCurADSourceEcpmPrice(s2sBidPrice);
                }
            } else {                //非s2s
                if(price != -1) {
                    setCurADSourceEcpmPrice(price/100.0d);
                }
            }
        }
        else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(priceStr));
            }catch (Exception e){
                // unparsable price is ignored
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    public String getAppId2() {
        // Casts the source to GDTSource, so calling this with any other source type throws
        // ClassCastException.
        return ((GDTSource)(getSource())).getAppId();
    }

    @Override
    public boolean isSupportCache() {
        // Caching is only offered when an activity was resolved at construction.
        if (activity != null) {
            return true;
        }
        return false;
    }

    @Override
    protected AdStyle wrapperRender(AdStyle adStyle) {
        return new AdContainerWrapper(adStyle);
    }

    @Override
    protected AdViewStyle wrapperRender(AdViewStyle adViewStyle) {
        return new StyledAdWrapper(adViewStyle);
    }

    /**
     * @param context the current context
     * @param positionId advertising placeID
     * @param listener callback
     * @param extraData the set extraData
     * @return rewardAd obj
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String positionId, RewardVideoADListener listener, String extraData) {
        // A mutedConfig of 0 leaves the SDK default; 1 maps to false and any other non-zero value
        // to true.
        Boolean disposition = null;
        if(mutedConfig != 0) {
            disposition = (mutedConfig != 1);
        }
        RewardVideoAD ad;
        // The constructor is chosen by whether a mute flag exists and whether extraData is
        // non-empty. With no mute flag but with extraData, true is passed, because that
        // constructor needs the flag argument.
        if(disposition != null){
            if(TextUtils.isEmpty(extraData)) {
                ad = new RewardVideoAD(context, positionId, listener, disposition.booleanValue());
            }else {
                ad = new RewardVideoAD(context, positionId, listener, disposition.booleanValue(), extraData);
            }
        }else{
            if(TextUtils.isEmpty(extraData)) {
                ad = new RewardVideoAD(context, positionId, listener);
            }else {
                ad = new RewardVideoAD(context, positionId, listener, true, extraData);
            }
        }

        // Every ad gets server-side verification options built from the reward-callback user id
        // and extra data.
        ad.setServerSideVerificationOptions(
                new ServerSideVerificationOptions.Builder()
                        .setUserId(makeRewardCallbackUserid())
                        .setCustomData(makeRewardCallbackExtraData())    //设置透传信息
                        .build()
        );

        return ad;
    }

    /**
     * Copies the placement request id into the statistics bean only when the map is non-null and
     * the looked-up value is a String; any other value is ignored.
     */
    protected void applyPlacementRequestId(Map<String, Object> extraInfo) {

        if(extraInfo != null) {
            Object requestId = extraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(requestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String)requestId);
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        //这里面单独组装广点通广告信息
        JSONObject jsonObjectParam = null;
        try {
            // A value that is not a JSONObject throws here, and the catch below handles it; a null
            // result skips collection.
            JSONObject json = (JSONObject) getAdvertisersInformation();

            if (json != null) {
                jsonObjectParam = new JSONObject();
                jsonObjectParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObjectParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObjectParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                // If the nested string fails to parse, the three fields already put are kept,
                // because jsonObjectParam is non-null and the finally block still writes them.
                JSONObject innerJson = new JSONObject(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObjectParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), innerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObjectParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), innerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs even after a failure, so the bean gets whatever fields were collected; the bean
            // is left untouched only when nothing was collected.
            if (jsonObjectParam != null) {
                mStatisticsAdBean.setAdAppName(jsonObjectParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObjectParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObjectParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObjectParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObjectParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    /**
     * Numeric placement types compared against property; only TYPE_FIVE is checked in this class.
     */
    public interface  AdType {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_NONE = -1;
    }

    @Override
    protected void biddingECPMWin(AdLoader win) {
        super.biddingECPMWin(win);

        // Win and loss are reported to the SDK only in client-side bidding mode; in mode 1 the
        // notice URLs take this role instead.
        if(isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader win) {
        super.biddingECPMLoss(win);

        if(isBiddingMode() && !isBiddingModeS2s()) {
            // Passes one of two winner labels, chosen by whether the winning loader's source type
            // equals a fixed value, together with the winner's ECPM.
            notifyBiddingFail(win.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), winnerEcpm);
        }
    }

    /**
     * Subclasses report a client-side bidding win to their own SDK ad object.
     */
    protected abstract void reportBiddingWin();
    /**
     * Subclasses report a client-side loss with the winner label and the winner's ECPM.
     */
    protected abstract void notifyBiddingFail(String winnerSource, int winnerPrice);

    @Override
    protected void sendBidRequest() {
        // Sends the win notice only for type-5 placements in mode 1 that received a notice URL. An
        // ECPM of 0 fills the placeholder with an empty string instead of 0.
        if(winNoticeUrl != null && property == BaseRewardAdLoader.AdType.TYPE_FIVE && biddingMode == 1) {
            winNoticeUrl = winNoticeUrl.replace(indexPlaceholder, biddingEcpm == 0 ? "" : String.valueOf(biddingEcpm));
            ((NetRequestBuilder) NetRequestBuilder.create(AdContextHolder.getAppContext())
                .url(winNoticeUrl)
                .onResponse((s) -> this.logVolleyResponse(s))
                .onError((volleyError -> this.logVolleyError(volleyError)))
                .build())
                .execute();
        }
    }
    /**
     * The response body is not used; the request is only logged.
     */
    private void logVolleyResponse(String response){
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    private void logVolleyError(VolleyError error){
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportWinTrack() {
        // A known winner is reported through the loss notice, using its mapped source label, its
        // ECPM and status 1.
        sendTrackingRequest(SourceTypeMapper.toWinSource(winLoader.getSource().getSourceType()), winnerEcpm, 1);
    }

    /**
     * Fills the loss-notice URL and sends it, under the same type-5, mode-1 and non-null
     * conditions as the win notice. Each replacement is written back into lossNoticeUrl, so once
     * the placeholders are filled, a later call sends the already-filled URL unchanged.
     */
    protected void sendTrackingRequest(String winSource, int winEcpm, int status) {
        if(lossNoticeUrl != null && property == BaseRewardAdLoader.AdType.TYPE_FIVE && biddingMode == 1) {
            // As in the win notice, an ECPM of 0 becomes an empty string, so the failure path's
            // call leaves that slot empty.
            lossNoticeUrl = lossNoticeUrl.replace(indexPlaceholder, winEcpm == 0 ? "" : String.valueOf(winEcpm));
            lossNoticeUrl = lossNoticeUrl.replace(typePlaceholder, winSource);
            lossNoticeUrl = lossNoticeUrl.replace(countPlaceholder, String.valueOf(status));
            AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            ((NetRequestBuilder) NetRequestBuilder.create(AdContextHolder.getAppContext())
                    .url(lossNoticeUrl)
                    .onResponse((s) -> this.logRequestResponse(s))
                    .onError((volleyError -> this.logRequestError(volleyError)))
                    .build())
                    .execute();
        }
    }
    /**
     * Only logged; the result does not change loader state.
     */
    private void logRequestResponse(String response){
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    private void logRequestError(VolleyError error){
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Listeners that implement IAdListener2 get the code and message in an ErrorInfo; plain
     * listeners get the call without details, and a null listener is skipped.
     */
    protected void notifyShowFailed(int errorCode, String errorMessage) {
        if (adListener != null) {
            if(adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            }else{
                adListener.onAdShowFailed();
            }
        }
    }

}
