/*
 * Specializes KsNativeAdWorker so that showing an ad goes through the inherited
 * renderNativeInteraction call, and the worker reports its source type as INTERACTION.
 * Construction passes every argument straight to the superclass, so any loading state lives there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class NativeInteractionAdWorker extends KsNativeAdWorker {

    /**
     * Adds no state of its own; the context, source config, position item, listener, params and
     * scene id reach the superclass constructor unchanged.
     */
    public NativeInteractionAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem mPositionConfigItem,
                                     IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sourceConfig, mPositionConfigItem, adListener, adWorkerParams, sceneAdId);

    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Rendering is delegated to the superclass with the given activity; the timestamps around
        // it only feed the elapsed-time check below.
        renderNativeInteraction(activity);
        // Elapsed-time check that only prints for an implausibly long duration
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // INTERACTION is returned whatever the timing; the surrounding measurement never changes
        // the result.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
