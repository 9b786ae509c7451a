package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        AdLoader adLoader;
        String sourceType;
        int i;
        long currentTimeMillis = System.currentTimeMillis();

        if (adSource != null) {
            sourceType = adSource.getSourceType();
        } else {
            sourceType = "";
        }
        if (positionConfigItem != null) {
            i = positionConfigItem.getAdType();
        } else {
            i = -1;
        }
        // Match the source type by hash first, then by name
        char sourceIndex = 65535;
        switch (sourceType.hashCode()) {
            case 93498907:
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = '\u0000';
                    break;
                }
                break;
        }
        switch (sourceIndex) {
            default:
                adLoader = null;
                break;
            case '\u0000':
                switch (i) {
                    case 2:
                        adLoader = new SplashAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 3:
                        adLoader = new BaiduFeedAdWorker3(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 4:
                        adLoader = new BaiduContainerWidthNativeAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 5:
                        adLoader = new BaiduVideoFeedAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 6:
                        adLoader = new BaiduRewardVideoWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 7:
                        adLoader = new BaiduBannerAdLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 8:
                        adLoader = new BaiduFeedInteractionAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 9:
                        adLoader = new BaiduExpressAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 10:
                        adLoader = new BaiduInterstitialWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 11:
                        adLoader = new RewardVideoWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 12:
                        adLoader = new BaiduNativeAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 13:
                        adLoader = new BaiduFeedAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 14:
                        adLoader = new FullVideoAdLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    case 15:
                        adLoader = new BaiduInterstitialSplashWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                        break;
                    default:
                        adLoader = null;
                        break;
                }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
