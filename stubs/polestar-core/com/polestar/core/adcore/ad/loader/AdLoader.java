/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the base of every ad source's loader. The app's
   loaders (in unnamed) extend it: load() runs loadAfterInit(), whose default is doLoad() and then the subclass's loadAd();
   a subclass that gets its ad tells adListener, one that gets none calls loadNext(), and the worker that runs the loader
   then tries its next loader or reports the failure. show(Activity) runs doShow(Activity). Bidding answers, prices and
   statistics are kept in the fields the subclasses read; statistics go to StatisticsController. */
package com.polestar.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.polestar.core.adcore.ad.controller.StatisticsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.polestar.core.adcore.ad.view.style.BannerContainerStyle;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.j;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;

import unnamed.BaseAdView;

public abstract class AdLoader {

    public static final String AD_LOG_TAG = "AdLoader";

    protected final Context context;
    protected final Application application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected final AdWorkerParams params;
    protected final String sceneAdId;
    protected final String positionId;
    protected int positionType;
    protected int adStyle;
    /** 5: the source is bought by bidding. */
    protected int property;
    /** 1: video ads start muted. */
    protected int mutedConfig;
    protected boolean isTimeOut;
    protected boolean loadSucceed;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    /** A native ad's data, as the app's ad view class wraps it (unnamed.BaseAdView is the SDK's native ad class). */
    protected BaseAdView<?> nativeAdData;

    protected String bidToken;
    protected Double s2sBidPrice;
    protected String s2sBidToken;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected String winNoticeUrlsJson;
    protected String lossNoticeUrlsJson;
    protected String winUrl;
    protected String lossUrl;
    protected int winPrice;
    protected int winnerPrice;
    protected int lossNoticeParam;
    protected int winNoticeParam;
    protected String targetCSJPrimeId;
    protected String randomCsjSeqId;
    protected int bestWaiting;
    /** The bid token as the ad networks' load calls take it. */
    protected String biddingToken;
    protected String extraData;
    protected String extraParam;
    protected String bidResponse;
    protected String adUnitId;
    /** The settled price in cents, and in the 1/100000 unit of the win notices. */
    protected int price;
    protected int biddingPrice;
    protected AdLoader winnerAdLoader;
    protected AdLoader winnerLoader;
    protected AdLoader winningLoader;

    private double ecpm;
    private AdLoaderStratifyGroup group;
    private boolean shown;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = context != null && context.getApplicationContext() instanceof Application
                ? (Application) context.getApplicationContext() : j.j();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        if (positionConfigItem != null) {
            positionType = positionConfigItem.getAdPositionType();
            adStyle = positionConfigItem.getAdStyle();
        }
        mStatisticsAdBean.setPlacementRequestId(sceneAdId);
    }

    /** Starts loading; the listener hears the result. */
    public void load() {
        isTimeOut = false;
        loadSucceed = false;
        try {
            loadAfterInit();
        } catch (RuntimeException | LinkageError e) {
            loadFailStat(e.toString());
            loadNext();
        }
    }

    /** Shows the loaded ad. */
    public void show(Activity activity) {
        shown = true;
        doShow(activity);
    }

    public boolean isShow() {
        return shown;
    }

    protected boolean isVideo() {
        return false;
    }

    protected void loadAfterInit() {
        doLoad();
    }

    protected void doLoad() {
        loadAd();
    }

    protected void loadFromSdk() {
        doLoad();
    }

    protected void loadWithoutBidding() {
        doLoad();
    }

    /** The subclass's request to its ad network, under whichever of these names the subclass gives it: loadAd,
        startLoad, loadRewardAd. Without one there is no ad: onLoadFailed(). */
    protected void loadAd() {
        startLoad();
    }

    protected void startLoad() {
        loadRewardAd();
    }

    protected void loadRewardAd() {
        onLoadFailed();
    }

    protected void onLoadFailed() {
        loadFailStat(-1, "no ad request for " + (source != null ? source.getSourceType() : null));
        loadNext();
    }

    protected void doShow(Activity activity) {
    }

    /** This loader has no ad: the worker goes on with its next loader. */
    protected void loadNext() {
        if (group != null) {
            group.onLoaderFailed(this);
        }
    }

    void setGroup(AdLoaderStratifyGroup group) {
        this.group = group;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return group;
    }

    /** The request of the worker that runs this loader. */
    public SceneAdRequest getSceneAdRequest() {
        return group != null ? group.getRequest() : null;
    }

    protected void loadFailStat(String message) {
        loadFailStat(-1, message);
    }

    protected void loadFailStat(int code, String message) {
        upload("ad_load_fail", code, message);
    }

    protected void showFailStat(String message) {
        upload("ad_show_fail", -1, message);
    }

    private void upload(String event, int code, String message) {
        try {
            JSONObject json = new JSONObject();
            json.put("position_id", positionId);
            json.put("scene_ad_id", sceneAdId);
            json.put("source", source != null ? source.getSourceType() : null);
            json.put("code", code);
            json.put("message", message);
            StatisticsController.getInstance(context).upload(event, json);
        } catch (Exception e) {
            // statistics never stop an ad
        }
    }

    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    /** The loader as it is kept in an ad cache. */
    public AdLoader toCache() {
        return this;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public double getEcpm() {
        return ecpm;
    }

    protected double getEcpmByProperty() {
        return s2sBidPrice != null ? s2sBidPrice : ecpm;
    }

    protected void setCurADSourceEcpmPrice(double ecpm) {
        this.ecpm = ecpm;
    }

    protected void setCurADSourceEcpmPrice(Double ecpm) {
        if (ecpm != null) {
            this.ecpm = ecpm;
        }
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    protected boolean isBiddingMode() {
        return property == 5;
    }

    /** The bid came back: its token, price and notice urls are kept and the ad is loaded with it. */
    protected void handleBiddingSuccess(String token, Double price, String winNoticeUrls, String lossNoticeUrls) {
        bidToken = token;
        winNoticeUrlsJson = winNoticeUrls;
        lossNoticeUrlsJson = lossNoticeUrls;
        setCurADSourceEcpmPrice(price);
        doLoad();
    }

    protected void onBidSuccess(String token, Double price, String winNotice, String lossNotice) {
        bidToken = token;
        biddingToken = token;
        winNoticeUrl = winNotice;
        lossNoticeUrl = lossNotice;
        setCurADSourceEcpmPrice(price);
        doLoad();
    }

    protected void setBiddingResult(String token, Double price, String winNotice, String lossNotice) {
        bidToken = token;
        winUrl = winNotice;
        lossUrl = lossNotice;
        setCurADSourceEcpmPrice(price);
        doLoad();
    }

    protected void onBiddingWin() {
        reportWinNotices();
        sendWinNotice();
    }

    protected void biddingECPMWin(AdLoader loser) {
        price = (int) Math.round(getEcpm() * 100);
        biddingPrice = price * 1000;
        onBiddingWin();
    }

    protected void biddingECPMLoss(AdLoader winner) {
        if (winner != null) {
            winnerAdLoader = winner;
            winnerLoader = winner;
            winningLoader = winner;
            winnerPrice = (int) Math.round(winner.getEcpm() * 100);
            lossNoticeParam = winnerPrice;
        }
        reportLossNotices();
        sendLossNotice();
    }

    protected void biddingS2sHadLoadGetNoAD() {
    }

    protected void reportWinNotices() {
    }

    protected void reportLossNotices() {
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    /** Reads the advertiser's facts (app name, title…) of the loaded ad into the statistics. */
    protected void setAdvertisersEvent() {
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** The media's extra info of a loaded ad, kept for the statistics. */
    protected void onS2sNoticeResponse(Object extraInfo) {
        setMediaExtraInfo(extraInfo);
    }

    protected void applyMediaExtraInfo(Object extraInfo) {
        setMediaExtraInfo(extraInfo);
    }

    protected void getMediaExtraInfoSetup(Object extraInfo) {
        setMediaExtraInfo(extraInfo);
    }

    protected void setMediaExtraInfo(Object extraInfo) {
        if (extraInfo != null) {
            mStatisticsAdBean.setCsjRequestId(String.valueOf(extraInfo));
        }
    }

    protected AdStyle wrapperRender(AdStyle adStyle) {
        return adStyle;
    }

    /** Native ads: draws nativeAdData into the banner container (a style built in code, passed through wrapperRender)
        and binds its clicks. */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            return;
        }
        container.removeAllViews();
        AdStyle style = wrapperRender(new BannerContainerStyle(context, container));
        style.setAdView(nativeAdData);
        nativeAdData.setStyle(style);
        container.setVisibility(View.VISIBLE);
        nativeAdData.bindAdView(style.getRootView(), style.getActionView());
    }

    protected void renderNativeInteraction(Activity activity) {
        renderNativeView();
    }

    /** The user id that reward callbacks carry. */
    protected String makeRewardCallbackUserid() {
        return j.i();
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    protected String makeRewardCallbackExtraData(boolean encode) {
        JSONObject json = new JSONObject();
        try {
            json.put("position_id", positionId);
            json.put("scene_ad_id", sceneAdId);
        } catch (Exception e) {
            // the two strings always fit
        }
        String data = json.toString();
        return encode ? android.util.Base64.encodeToString(data.getBytes(), android.util.Base64.NO_WRAP) : data;
    }

    protected void debugToast(String message) {
        if (j.d() && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + (source != null ? source.getSourceType() : "") + ", " + positionId + "}";
    }
}
