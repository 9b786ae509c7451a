/*
 * Adapts the feed loader to a native ad: the constructor forwards all arguments to FeedAdLoader,
 * and showing draws the ad through renderNativeInteraction on the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class TTNativeAdWorker extends FeedAdLoader {

    public TTNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener IAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, item, IAdListener, adWorkerParams, sceneAdId);
    }

    /**
     * The activity is passed straight through; this method adds no checks of its own beyond the
     * elapsed-time print.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
