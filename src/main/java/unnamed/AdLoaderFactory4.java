/*
 * Maps an ad source and a position's ad type to a concrete AdLoader. createAdLoader first reduces
 * the source type to an index by comparing its hash code and then its exact text against one
 * expected source name, so only that one source can produce a loader. For that source, the
 * position's ad type picks the loader class, and all six arguments go unchanged to its
 * constructor. Any other source, any unmapped ad type, or a null source or position gives null.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory4 {


    public static AdLoader createAdLoader(
            Context ctx
            , AdSource adData
            , PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener listener
            , AdWorkerParams params
            , String requestId) {
        long timestamp = System.currentTimeMillis();
        // A null source becomes an empty type so the hashCode and equals calls below cannot throw;
        // it matches no case and the method returns null.
        String sourceType = adData != null ?adData.getSourceType() : "";
        AdLoader adAdapter = null;
        // -1 stands for a missing position and matches no ad-type case below, so a null position
        // also gives null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        int hash = sourceType.hashCode();
        byte sourceIndex = -1;
        // The hash comparison is only a quick filter; the equals check inside the case confirms
        // the exact text, because different strings can share a hash code.
        switch (hash) {
            case 1202078029:
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 0;
                }
                break;
            default:
                sourceIndex = -1;
        }

        switch (sourceIndex) {
            case 0:
                // Types 7, 1, 2, 3, 4, 5, 9, 10 and 11 each map to one loader class; any other
                // value, such as 6 or 8, falls to default and returns null. For example, ad type 9
                // builds a KsRewardVideoAdapter.
                switch (adType) {
                    case 7:
                        adAdapter = new SplashAdLoader(ctx,adData, positionConfigItem,listener, params,requestId);
                        break;
                    case 1:
                        adAdapter = new KsFeedAdLoader(ctx,adData, positionConfigItem,listener, params,requestId);
                        break;
                    case 2:
                        adAdapter = new KsInterstitialAdSource(ctx,adData, positionConfigItem,listener, params,requestId);
                        break;
                    case 3:
                        adAdapter = new KsFullScreenVideoAdapter(ctx,adData, positionConfigItem,listener, params,requestId);
                        break;
                    case 4:
                        adAdapter = new KsFullScreenRewardVideoAdapter(ctx,adData, positionConfigItem,listener, params,requestId);
                        break;
                    case 5:
                        adAdapter = new NativeInteractionAdWorker(ctx,adData, positionConfigItem,listener, params,requestId);
                        break;
                    case 9:
                        adAdapter = new KsRewardVideoAdapter(ctx,adData, positionConfigItem,listener, params,requestId);
                        break;
                    case 10:
                        adAdapter = new KsDrawAdWorker(ctx,adData, positionConfigItem,listener, params,requestId);
                        break;
                    case 11:
                        adAdapter = new KsNativeAdWorker(ctx,adData, positionConfigItem,listener, params,requestId);
                        break;
                    default:
                        adAdapter = null;
                        break;
                }
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1685342797988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // May be null, so callers must check before using it.
        return adAdapter;
    }


}
