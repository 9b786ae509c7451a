package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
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
 * Loads one Baidu feed ad through the SDK's native manager, wraps the first returned response for
 * display, and reports bidding wins and losses back to the SDK.
 */
public class BaiduFeedAdWorker3 extends AbstractAdLoader {

	/**
	 * Built once in the constructor from positionId, so that field must already be set by the
	 * superclass constructor.
	 */
	private final BaiduNativeManager nativeManager;
	
	/**
	 * Holds the first response from the latest successful load and stays null until onNativeLoad
	 * gets a non-empty list; the bidding paths check it for null before use.
	 */
	private NativeResponse nativeResponse;

	public BaiduFeedAdWorker3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
							  IAdListener listener, AdWorkerParams adWorkParams,String mLoadKey) {
		super(ctx, adSource, positionConfigItem, listener, adWorkParams,mLoadKey);
		nativeManager = new BaiduNativeManager(ctx, positionId);
	}

	@Override
	protected void loadAfterInit() {
		
		// Request parameters come from buildRequestParameters and are frozen with build before the
		// request is sent.
		RequestParameters baiduRequestParameters = buildRequestParameters().build();
		// The app id is taken from global config on every load, before loadFeedAd runs.
		nativeManager.setAppSid(AdContextHolder.getConfig().getBaiduAppSid());
		nativeManager.loadFeedAd(baiduRequestParameters, new BaiduNativeManager.FeedAdListener(){

			@Override
			public void onNativeLoad(List<NativeResponse> list) {
				AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				// A null or empty list counts as a failure: it is recorded, loadNext moves on to
				// the next source, and the rest of this callback is skipped.
				if(list==null ||  list.size() == 0){
					loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
					loadNext();
					return;
				}
				// Only the first response is kept; any others in the list are ignored.
				nativeResponse = list.get(0);
				// Only when isPropertyMatched holds is the SDK's eCPM level string converted with
				// parseEcpm and stored as this source's price.
				if(isPropertyMatched()){
					double price = parseEcpm(nativeResponse.getECPMLevel());
					setCurADSourceEcpmPrice(price);
				}
				// The display wrapper is created before onAdLoaded is signalled, and it shares the
				// same adListener.
				nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
				if(adListener != null){
					adListener.onAdLoaded();
				}
			}

			@Override
			public void onNativeFail(int i, String s) {
				// Both failure callbacks build the same code-plus-message text, record it with
				// loadFailStat and continue the chain with loadNext.
				String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
				AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
				loadFailStat(msg);
				loadNext();
			}

			@Override
			public void onNoAd(int i, String s) {
				String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
				AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
				loadFailStat(msg);
				loadNext();
			}

			@Override
			public void onVideoDownloadSuccess() {
				// The video download result is only logged and does not change load state.
				AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			@Override
			public void onVideoDownloadFailed() {
				AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			@Override
			public void onLpClosed() {

			}
		});
	}

	@Override
	protected AdSourceType getAdSourceType() {
		return AdSourceType.FEED;
	}

	/**
	 * Declared to throw, so any reflection failure goes to the caller.
	 */
	@Override
	protected Object getAdInfo() throws Throwable {
		// reads an internal field of the SDK's response object by reflection
		return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
	}

	@Override
	protected void biddingECPMLoss(AdLoader loser){
		// Base handling runs first; the SDK hears of the loss only if a response was loaded.
		super.biddingECPMLoss(loser);
		if(nativeResponse != null){
			String bidFailReason = getEcpmStatus();
			HashMap m = buildStatisticsMap(loser);
			AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFailReason
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + m.toString());
			// The reason from getEcpmStatus and the statistics built from the losing loader are
			// passed to biddingFail.
			nativeResponse.biddingFail(bidFailReason, m);
		}
	}

	@Override
	protected void doShow(Activity activity) {
		if(nativeAdData != null){
			// The listener wraps adListener, so the original show callback still fires through
			// super.onAdShowed before the win is reported.
			nativeAdData.setAdListener(new MultiAdListener(adListener, null){
				@Override
				public void onAdShowed() {
					super.onAdShowed();
					if(BaiduFeedAdWorker3.this.isPropertyMatched()){
						if(nativeResponse != null){
							AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker3.this.getSource().getSourceType()
									+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
									StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
							// The win is reported with the same eCPM level that the stored price
							// was derived from.
							nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
						}
					}

				}
			});


		}
		// Rendering is requested even when nativeAdData is null.
		renderNativeView();

	}
}
