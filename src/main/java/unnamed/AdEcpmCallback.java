package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

/**
 * A revenue reporter. An ad's revenue reaches {@link #reportAdRevenue}, a user event {@link #reportUserEvent};
 * a reporter overrides those, or the step it takes them under ({@link #onAdLoaded}/{@link #setCallback}, then
 * {@link #trackLoader}/{@link #report}). {@link #getPriority()} tells the reporters' results apart.
 */
public interface AdEcpmCallback {
    int getPriority();

    default void reportAdRevenue(AdLoader loader, ArpuListener listener) {
        onAdLoaded(loader, listener);
    }

    default void reportUserEvent(ArpuListener listener) {
        setCallback(listener);
    }

    default void onAdLoaded(AdLoader loader, ArpuListener listener) {
        trackLoader(loader, listener);
    }

    default void setCallback(ArpuListener listener) {
        report(listener);
    }

    default void trackLoader(AdLoader loader, ArpuListener listener) {
    }

    default void report(ArpuListener listener) {
    }
}
