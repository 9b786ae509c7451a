/*
 * Supplies the bidding loader with three hooks. The first is a bidding token fetched from the
 * TTAdSdk ad manager for a slot from createAdSlot. The second is a failure handler that records a
 * load-fail statistic and moves on to the next source. The third is a doShow that does nothing
 * beyond its timing check. The constructor passes every argument unchanged to CsjBiddingAdLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class TTBiddingAdWorker extends CsjBiddingAdLoader {

    public TTBiddingAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener IAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, item, IAdListener, adWorkerParams, sceneAdId);
    }
    
    /**
     * createAdSlot() is called anew each time this method runs, and its result goes straight into
     * the token request.
     */
    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * The statistic is recorded before loadNext(), so it is logged against this source before the
     * loader moves to the next one.
     */
    @Override
    protected void onLoadFailed() {
        long startTime = System.currentTimeMillis();
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
