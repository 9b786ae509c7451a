package unnamed;

import com.polestar.core.adcore.core.IAdListener;

/**
 * An ad listener that also takes the ad's other events.
 */
public interface AdEventListener extends IAdListener {
    void onAdEvent(Object event);
}
