package unnamed;

import com.polestar.core.adcore.ad.data.PositionConfigBean;

/**
 * Result of an ad position's config request.
 */
public interface AdRequestCallback {
    void onConfigLoaded(PositionConfigBean config);

    void onFailed(int code, String msg);
}
