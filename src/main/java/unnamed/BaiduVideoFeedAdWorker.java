/*
 * Loads one Baidu feed ad through BaiduNativeManager, wraps the first returned response in
 * BaiduPreloadedVideoNativeAd, preloads its video and then reports the load to the listener. A
 * failure, a null or empty result and a no-ad callback each record a failure statistic and hand
 * over to the next loader with loadNext(). The bidding paths share the stored nativeResponse: a
 * lost bid reports biddingFail with a statistics map, and a shown ad on a bidding position reports
 * biddingSuccess with the response's own ECPM level. doShow needs params with a banner container
 * before it renders the native view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 任务：
 * 1.向下游业务返回广告内容
 * 2.向下游业务　通知状态 和自身状态
 */
public class BaiduVideoFeedAdWorker extends AbstractAdLoader {
    /**
     * Bound at construction to the positionId set by the superclass constructor, and reused by
     * every loadAfterInit call.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Set only when a load returns a non-empty list. It stays null until then, and the
     * bidding-loss and show paths check for that.
     */
    private NativeResponse nativeResponse;

    
@Override
    public boolean isSupportCalculateECPM() {
long currentTimeMillis = System.currentTimeMillis();
// Returns the superclass answer unchanged; the timing block around it does not alter the result.
boolean supportCalculateECPM = super.isSupportCalculateECPM();
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
return supportCalculateECPM;
}


    public BaiduVideoFeedAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String requestId) {
        super(context, sourceConfig, positionConfigItem, listener, params,requestId);
        // Runs after super(...), so positionId is already assigned when the manager is created.
        baiduNativeManager = new BaiduNativeManager(context, positionId, true); 
    }

    @Override
    protected void loadAfterInit() {
long currentTimeMillis = System.currentTimeMillis();
        // The requested height keeps a 16:9 ratio to the app screen width. For a width of 1080 px,
        // 1080 / 1.7777778 gives about 607.5, which the int cast cuts to 607.
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(appScreenWidth)
                .setHeight((int) (appScreenWidth/1.7777778f))
                .build();

		// The app sid is set right before each load, so a sid changed in AdContextHolder takes
		// effect on the next load.
		baiduNativeManager.setAppSid(AdContextHolder.getInstance().getBaiduAppSid()); 
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
public void onNativeLoad(List<NativeResponse> list) {
long currentTimeMillis = System.currentTimeMillis();
    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
    // A null or empty list is handled like onNativeFail: the failure is recorded first and the
    // next loader is tried after.
    if (list == null || list.size() == 0) {
        String reason = StringDecoder.decode(new byte[0], new byte[0]);
        loadFailStat(reason);
        loadNext();
} else {
    // Only the first response is used; any further responses in the list are dropped.
    nativeResponse = list.get(0);
    // 竞价广告位记录当前广告的ecpm
    if (isPropertyMatched()) {
        // On a bidding position, the SDK's ECPM level string is parsed and stored as this source's
        // price before the listener hears of the load.
        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
        setCurADSourceEcpmPrice(ecpm);
    }
     // 实例化自定义对象
     nativeAdData = new BaiduPreloadedVideoNativeAd(context, nativeResponse, adListener);

     ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();

    // Video preloading is requested before onAdLoaded, so the download callbacks below can arrive
    // after the load has been reported. The cast expects the SDK to return XAdNativeResponse
    // instances.
    if (adListener != null) {
        adListener.onAdLoaded();
    }
}
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
}

            @Override
public void onNativeFail(int code, String msg) {
long currentTimeMillis = System.currentTimeMillis();
    // The reason joins the error code and message around a separator string. It is logged and
    // recorded before control moves on to the next loader.
    String reason = code + StringDecoder.decode(new byte[0], new byte[0]) + msg;
    AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + reason);
    loadFailStat(reason);
    loadNext();
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
}

            @Override
public void onNoAd(int code, String msg) {
long currentTimeMillis = System.currentTimeMillis();
    // A no-ad answer gets the same handling as a load failure.
    String reason = code + StringDecoder.decode(new byte[0], new byte[0]) + msg;
    AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + reason);
    loadFailStat(reason);
    loadNext();
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
}

            @Override
public void onVideoDownloadSuccess() {
// Video download success and failure are only logged; they change neither load state nor which
// loader runs.
long currentTimeMillis = System.currentTimeMillis();
// 视频素材下载成功
    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
}

            @Override
public void onVideoDownloadFailed() {
long currentTimeMillis = System.currentTimeMillis();
// 视频素材下载失败
    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
}

            @Override
public void onLpClosed() {
long currentTimeMillis = System.currentTimeMillis();
// 落地页关闭
    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
}
        });



long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
}

	@Override
	protected void biddingECPMLoss(AdLoader loser)
	{
long currentTimeMillis = System.currentTimeMillis();
		// The superclass handles the loss first, and the SDK is told only when a response was
		// actually loaded.
		super.biddingECPMLoss(loser);
		if (nativeResponse != null) {
		    // The ECPM status and the statistics map built for the winning loader both come from
		    // the superclass and are passed to biddingFail.
		    String ecpmStatus = getEcpmStatus();
		    HashMap map = buildStatisticsMap(loser);
		    AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0])+getSource().getSourceType()+StringDecoder.decode(new byte[0], new byte[0])+positionId+StringDecoder.decode(new byte[0], new byte[0])+ecpmStatus+StringDecoder.decode(new byte[0], new byte[0])+map.toString());
		    nativeResponse.biddingFail(ecpmStatus, map);
		}
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
}	

	/**
	 * 通过反射读取 NativeResponse 的内部字段
	 */
	@Override
	protected Object getAdInfo() throws Throwable {
long currentTimeMillis = System.currentTimeMillis();
	    // Reads an internal field of the response by reflection, with the field name supplied by
	    // StringDecoder. A missing field or a null response propagates as the Throwable this
	    // method declares.
	    Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[0], new byte[0])).get();
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
return o;
}

	@Override
	protected boolean isVideo() {
long currentTimeMillis = System.currentTimeMillis();
	    long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
// Reports video regardless of what the loaded response contains.
return true;
	}

	@Override
    protected void doShow(Activity context) {
long currentTimeMillis = System.currentTimeMillis();
		// Without params or a banner container, the show is abandoned and counted as a load
		// failure, and the next loader is tried before anything is rendered.
		if(params == null || params.getBannerContainer()==null){
		    String reason = StringDecoder.decode(new byte[0], new byte[0]);
		    AppLogger.error(AD_LOG_TAG,reason);
			loadFailStat(reason);
			loadNext();
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
return;
		}
        if (nativeAdData != null) {
            // The ad's listener is replaced by a wrapper, so showing the ad also reports the bid
            // win; super.onAdShowed() keeps the wrapped listener's show handling.
            nativeAdData.setAdListener(new MultiAdListener(adListener, null) {
                @Override
public void onAdShowed() {
long currentTimeMillis = System.currentTimeMillis();
                  super.onAdShowed();
                    //上报竞价成功
        			if(isPropertyMatched() && nativeResponse !=null){
        				AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[0], new byte[0])+getSource().getSourceType()+StringDecoder.decode(new byte[0], new byte[0])+positionId+StringDecoder.decode(new byte[0], new byte[0])+nativeResponse.getECPMLevel());
        				nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
        			}
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
}
            });
        }
		// Rendering runs even when nativeAdData is null; only the listener wrapping is skipped in
		// that case.
		renderNativeView();
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
}

    @Override
    protected AdSourceType getAdSourceType() {
long currentTimeMillis = System.currentTimeMillis();
        // Reported as FEED, and the value does not depend on the timing block.
        AdSourceType adSourceType = AdSourceType.FEED;
long l = System.currentTimeMillis() - currentTimeMillis;
if (l > 1685342798409L) {
System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
}
return adSourceType;
    }
}
