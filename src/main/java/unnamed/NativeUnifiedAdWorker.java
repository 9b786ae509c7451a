/*
 * Loads a single native ad through the com.qq.e NativeUnifiedAD SDK and adapts it to the base
 * reward loader's lifecycle. loadAd registers a listener and requests one ad. On success, the
 * listener keeps the first result, records its eCPM and request id, wraps it with optional video
 * muting in a GdtNativeAd, and signals the load. On no fill or an empty result, it hands control
 * to loadNext. The stored ad object is later used for showing, win and loss bidding reports,
 * resume and destroy, and a reflective read of its advertiser JSON.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedAdWorker extends BaseRewardAdLoader {
	/**
	 * Holds the first ad from the latest successful load. It stays null until onADLoaded receives
	 * a non-empty list, so most methods below check it before use.
	 */
	private NativeUnifiedADData nativeUnifiedAdData;


	public NativeUnifiedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
		super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
	}

	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		return getAdInfoJson();
	}

	@Override
	protected void loadAd() {
		NativeADUnifiedListener mNativeADListener = new NativeADUnifiedListener() {
			@Override
			public void onNoAD(AdError adError) {
				// On no fill, this records a tracking request, logs the error code and message,
				// and falls through to the next source. It then reports a failure stat built from
				// the same code and message.
				sendTrackingRequest("", 0, 3);
				AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()
						+ StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
				loadNext();
				loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
			}

			@Override
			public void onADLoaded(List<NativeUnifiedADData> list) {
				// A null or empty list counts as no fill: loadNext runs and loadSucceed stays
				// unset.
				if(list != null && !list.isEmpty()) {
					nativeUnifiedAdData = list.get(0);
					applyEcpmPrice(nativeUnifiedAdData.getECPM(), nativeUnifiedAdData.getECPMLevel());
					applyPlacementRequestId(nativeUnifiedAdData.getExtraInfo());
					VideoOption option = null;
					// A mutedConfig of 0 leaves option null, so SDK defaults apply. A value of 1
					// mutes both autoplay and the detail page. Any other nonzero value, such as 2,
					// builds an option with muting off.
					if(mutedConfig != 0) {
						boolean isMuted = mutedConfig == 1;
						option = new VideoOption.Builder()
								.setAutoPlayMuted(isMuted)
								.setDetailPageMuted(isMuted)
								.build();
					}

					nativeAdData = new GdtNativeAd(nativeUnifiedAdData, option, sceneAdId, getSource().getSourceType(), positionId,adListener);
					// The flag is set before adListener.onAdLoaded fires.
					loadSucceed = true;
					if(adListener != null) {
						adListener.onAdLoaded();
					}
				} else {
					loadNext();
				}

			}
		};
		NativeUnifiedAD mAdManager;
		// extraParam decides which constructor overload is used. A null or empty value takes the
		// three-argument form.
		if (TextUtils.isEmpty(extraParam)) {
			mAdManager = new NativeUnifiedAD(application, positionId, mNativeADListener);
		} else {
			mAdManager = new NativeUnifiedAD(application, positionId, mNativeADListener,  extraParam);
		}
		// Requests exactly one ad, which matches onADLoaded reading only list.get(0).
		mAdManager.loadData(1);
	}


	@Override
	public boolean isSupportCache() {
		return true;
	}

	@Override
	public boolean isSupportCalculateECPM() {
		return true;
	}

	@Override
	protected void doShow(Activity act) {
		if (nativeAdData != null) {
			// The listener is installed before renderNativeInteraction so that show events pass
			// through MultiAdListener to adListener.
			nativeAdData.setAdListener(new MultiAdListener(adListener, null) {
				@Override
				public void onAdShowed() {
					super.onAdShowed();

				}
			});
		}
		renderNativeInteraction(act);
	}

	@Override
	protected void reportBiddingWin() {
		if (nativeUnifiedAdData != null) {

			nativeUnifiedAdData.sendWinNotification(price);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (nativeUnifiedAdData != null) {
			nativeUnifiedAdData.resume();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(nativeUnifiedAdData != null) {
			nativeUnifiedAdData.destroy();
		}
	}

	@Override
	protected void notifyBiddingFail(String adNetworkId, int failPrice) {
		//上报竞价失败
		if (nativeUnifiedAdData != null) {
			AppLogger.debug(AD_LOG_TAG,
					StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
							StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
							StringDecoder.decode(new byte[]{}, new byte[]{}) + adNetworkId +
							StringDecoder.decode(new byte[]{}, new byte[]{}) + failPrice);
			// Passes the losing price, a fixed reason code of 1, and the winning network id.
			nativeUnifiedAdData.sendLossNotification(failPrice, 1,
					adNetworkId);
		}
	}

	protected JSONObject getAdInfoJson() throws Throwable {
		// Reads through three fields: one on the ad data's class, one on the wrapper's class, and
		// the last declared on the superclass of the inner object, which is cast to JSONObject.
		// nativeUnifiedAdData is dereferenced directly, so this needs a completed load.
		Object adWrapper = ReflectionUtils.getFieldValue(nativeUnifiedAdData, nativeUnifiedAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Object gdtMobAd = ReflectionUtils.getFieldValue(adWrapper, adWrapper.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		return (JSONObject) ReflectionUtils.getFieldValue(gdtMobAd, gdtMobAd.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
}
