/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the loaders of one ad position, tried one after the
   other until one has an ad. */
package com.polestar.core.adcore.ad.loader;

import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.common.ad.SceneAdRequest;

public class AdLoaderStratifyGroup {

    private final SceneAdRequest request;
    private final Callback callback;
    private boolean finished;
    private AdLoader current;

    public AdLoaderStratifyGroup(SceneAdRequest request, Callback callback) {
        this.request = request;
        this.callback = callback;
    }

    public SceneAdRequest getRequest() {
        return request;
    }

    /** Runs the next loader the callback gives; when there is none, the group has failed. */
    public void next() {
        if (finished) {
            return;
        }
        current = callback.nextLoader();
        if (current == null) {
            finished = true;
            callback.onAllFailed();
            return;
        }
        current.setGroup(this);
        current.load();
    }

    /** The loader has no ad: the next one runs. */
    public void onLoaderFailed(AdLoader loader) {
        if (loader == current) {
            next();
        }
    }

    /** The current loader has its ad. */
    public void onLoaded(AdLoader loader) {
        if (loader == current) {
            finished = true;
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        finished = true;
    }

    public AdLoader getCurrent() {
        return current;
    }

    /** The kind of ad a loader gives. */
    public static AdSourceType typeOf(AdLoader loader) {
        return loader.getAdSourceType();
    }

    public interface Callback {

        AdLoader nextLoader();

        void onAllFailed();
    }
}
