/*
 * Chooses and builds the ad worker for one ad position. The choice depends on the ad source's type
 * and the position's numeric ad type. Every worker gets the same six arguments the caller passed
 * in. The result is null unless the source type matches the decoded platform string and the ad
 * type is one of the listed codes, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class AdWorkerFactory {

    /**
     * The worker is only constructed here, and each worker type is given the same context, config,
     * listener, params and scene id unchanged.
     */
    public static AdLoader createLoader(Context ctx, AdSource adsCfg, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener baseAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        long sysTime = System.currentTimeMillis();
        BaseRewardAdLoader adWorker = null;
        // A null source becomes an empty type, so the equals call below still runs and simply
        // fails to match.
        String platform = (adsCfg != null) ? adsCfg.getSourceType() : "";
        // A missing config item gives -1, which matches no case, so the method returns null.
        int adtype = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Only when the source type equals the decoded string does the ad type decide anything;
        // any other source returns null.
        if (platform.equals(StringDecoder.decode(new byte[] { }, new byte[] { }))) {
                // Each listed code maps to exactly one worker class, so for example 7 builds a
                // GdtRewardVideoWorker; unlisted codes such as 1 or 4 leave the worker null.
                switch (adtype) {
                    case 6:
                        adWorker = new NativeUnifiedAdWorker(ctx, adsCfg, positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                    case 7:
                        adWorker = new GdtRewardVideoWorker(ctx, adsCfg, positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                    case 8:
                        adWorker = new TencentSplashAdapter(ctx, adsCfg, positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                    case 9: {
                        adWorker = new GdtHalfScreenInterstitialWorker(ctx, adsCfg, positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                    }
                    case 10:
                        adWorker = new GdtBannerAdapter(ctx,adsCfg,positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                    case 12:
                        adWorker = new GdtInterstitialWorker(ctx,adsCfg,positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                    case 11:
                        adWorker = new NativeUnifiedFeedAdWorker(ctx, adsCfg, positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                    case 22:
                        adWorker = new NativeUnifiedSplashAdWorker(ctx, adsCfg, positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                    case 23:
                        adWorker = new InterstitialAdWorker(ctx, adsCfg, positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                    case 3:
                        adWorker = new GdtNativeExpressBanner(ctx, adsCfg, positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                    case 13:
                        adWorker = new RewardVideoAdWorker(ctx, adsCfg, positionConfigItem, baseAdListener, adWorkerParams, sceneAdId);
                        break;
                }
        }
        if(System.currentTimeMillis() - sysTime > 1685342799567L){System.out.println(System.currentTimeMillis() - sysTime + StringDecoder.decode(new byte[] { }, new byte[] { }));};
        // Every class above is assigned to a BaseRewardAdLoader variable, so each one must be that
        // type, and the value is returned as an AdLoader.
        return adWorker;
    }

}
