package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

/**
 * Hands ad revenue and user events to the revenue reporters.
 */
public interface ReportDispatcher {
    void reportRevenue(AdLoader loader);

    void reportEvent();
}
