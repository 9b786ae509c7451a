/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the base of loaders whose source can be bought
   server-to-server: keeps the bid token and price, and sends the win or loss notice when bidding is settled. */
package com.polestar.core.adcore.ad.loader;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdViewStyle;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public abstract class AdLoaderBase extends AdLoader {

    protected AdLoader winLoader;
    protected int winnerEcpm;
    protected int biddingEcpm;
    /** The settled price in cents, as the win notifications take it. */
    protected int bidPrice;
    protected int ecpmPrice;
    /** The server-to-server bid token, as the load calls take it. */
    protected String customParam;

    public AdLoaderBase(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    /** The server-to-server bid came back: its token, price and notice urls are kept and the ad is loaded with it. */
    protected void onS2sBidSuccess(String token, Double price, String winNotice, String lossNotice) {
        s2sBidToken = token;
        extraData = token;
        customParam = token;
        extraParam = token;
        bidResponse = token;
        adUnitId = token;
        s2sBidPrice = price;
        winNoticeUrl = winNotice;
        lossNoticeUrl = lossNotice;
        setCurADSourceEcpmPrice(price);
        doLoad();
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        super.biddingECPMWin(loser);
        biddingEcpm = (int) Math.round(getEcpm() * 100);
        bidPrice = biddingEcpm;
        ecpmPrice = biddingEcpm;
        sendBidRequest();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (winner != null) {
            winLoader = winner;
            winnerEcpm = (int) Math.round(winner.getEcpm() * 100);
            reportWinTrack();
        }
    }

    /** Sends the win notice. */
    protected void sendBidRequest() {
    }

    /** Sends the loss notice, naming the winner. */
    protected void reportWinTrack() {
    }

    protected AdViewStyle wrapperRender(AdViewStyle adViewStyle) {
        return adViewStyle;
    }

    protected void logRequestResponse(Object response) {
    }
}
