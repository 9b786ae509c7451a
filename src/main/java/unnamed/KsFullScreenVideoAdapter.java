/*
 * Adapts the Kuaishou full-screen video ad to the shared bidding loader. loadAd defers getBidToken
 * to runWhenSdkReady, and getBidToken requests the ad through the SDK's load manager. A successful
 * result stores the first ad in fullScreenVideoAd, and the loader's listener is told it loaded. A
 * failure moves on to the next source with loadNext and records the failure. doShow then attaches
 * callbacks that forward playback events to adListener and plays the ad in portrait.
 * getAdvertisersInformation reads the loaded ad's AdInfo by reflection, so it needs a prior
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Description  :快手全屏视频adapter
 */

public class KsFullScreenVideoAdapter extends KuaishouBiddingLoader {

    /**
     * Set only in onFullScreenVideoAdLoad; null until a load succeeds, which makes doShow a no-op
     * and makes getAdvertisersInformation throw.
     */
    private KsFullScreenVideoAd fullScreenVideoAd ;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * All arguments, including the appKey, go unchanged to KuaishouBiddingLoader.
     */
    public KsFullScreenVideoAdapter(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loadListener, AdWorkerParams adWorkerParams, String appKey) {
        super(context, sourceConfig, positionConfigItem, loadListener, adWorkerParams, appKey);
    }
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The request is not made directly but passed to runWhenSdkReady as a callback, so
        // getBidToken runs on whatever schedule that method applies.
        runWhenSdkReady(() -> getBidToken());
        long end = System.currentTimeMillis();
        if(end-start>1685342797983L){
            System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if(end-start>1685342797983L){
            System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo(){
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if(end-start>1685342797983L){
            System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity context) {
        long start = System.currentTimeMillis();
        // Shows only when an ad is loaded, the SDK still reports it as enabled, and there is an
        // activity to show it in; otherwise the call does nothing.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && context!=null){

            //可以控制横版界面展示
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            //设置视频播放相关
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null ){
                        adListener.onAdClicked();
                    }
                    long end = System.currentTimeMillis();
                    if(end-start>1685342797983L){
                        System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null ){
                        // Closing the page reports onRewardFinish and then onAdClosed, in that
                        // order, even when the video was skipped.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long end = System.currentTimeMillis();
                    if(end-start>1685342797983L){
                        System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
                @Override
                public void onVideoPlayError(int what, int extra) {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+what+StringDecoder.decode(new byte[]{}, new byte[]{})+extra);
                    long end = System.currentTimeMillis();
                    if(end-start>1685342797983L){
                        System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null ){
                        adListener.onVideoFinish();
                    }
                    long end = System.currentTimeMillis();
                    if(end-start>1685342797983L){
                        System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null ){
                        adListener.onAdShowed();
                    }
                    long end = System.currentTimeMillis();
                    if(end-start>1685342797983L){
                        System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null ){
                        adListener.onSkippedVideo();
                    }
                    long end = System.currentTimeMillis();
                    if(end-start>1685342797983L){
                        System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            //展示广告
            fullScreenVideoAd.showFullScreenVideoAd(context, videoPlayConfig);
        }
        long end = System.currentTimeMillis();
        if(end-start>1685342797983L){
            System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the scene from createSceneBuilder and asks the Kuaishou load manager for a
     * full-screen video ad. The result arrives asynchronously in one of the listener callbacks
     * below.
     */
    private void getBidToken(){
        long start = System.currentTimeMillis();
        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                loadNext();
                loadFailStat(""+i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                        long end = System.currentTimeMillis();
                        if(end-start>1685342797983L){
                            System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                        long start = System.currentTimeMillis();
                        long end = System.currentTimeMillis();
                        if(end-start>1685342797983L){
                            System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        long start = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first ad of the list is used. A null list, an empty list or a
                        // null first entry counts as a failed load.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            fullScreenVideoAd = list.get(0);
                            // The request id is set from the ad's media extras before onAdLoaded,
                            // so the listener already sees it.
                            setRequestIdFromExtras(fullScreenVideoAd.getMediaExtraInfo());
                            if(adListener!=null){
                                adListener.onAdLoaded();
                            }
                        }else {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long end = System.currentTimeMillis();
                        if(end-start>1685342797983L){
                            System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
                long end = System.currentTimeMillis();
                if(end-start>1685342797984L){
                    System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

        }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long start = System.currentTimeMillis();
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(fullScreenVideoAd);
        long end = System.currentTimeMillis();
        if(end-start>1685342797983L){
            System.out.println(end - start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

}
