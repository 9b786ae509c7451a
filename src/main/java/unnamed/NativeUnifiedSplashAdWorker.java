/*
 * Serves the unified native ad in a splash slot. It works as the feed worker does, but when the
 * params carry a banner container it renders into that container through a BannerContainerStyle.
 * Only one such style is held at a time: the earlier one is released when a new one is made and
 * when the worker is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.polestar.core.adcore.ad.view.style.BannerContainerStyle;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class NativeUnifiedSplashAdWorker extends NativeUnifiedFeedAdWorker {
    /**
     * The most recent container style handed out by wrapperRender; released and cleared in
     * destroy.
     */
    private BannerContainerStyle bannerStyle;

    public NativeUnifiedSplashAdWorker(Context ctx, AdSource sdk, PositionConfigBean.PositionConfigItem sdkPositionIds, IAdListener listener, AdWorkerParams params, String cacheKey) {
        super(ctx, sdk, sdkPositionIds, listener, params, cacheKey);
    }

    @Override
    protected AdStyle wrapperRender(AdStyle style) {
        // Null params or a missing container fall back to the feed worker's rendering, so the
        // app-info filling still applies then.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            return super.wrapperRender(style);
        }
        // render into the caller's banner container, releasing any previous style
        BannerContainerStyle newStyle = new BannerContainerStyle(application, bannerContainer);
        // The earlier style is released only after the new one has been created.
        if (bannerStyle != null) {
            bannerStyle.release();
        }
        bannerStyle = newStyle;
        return newStyle;
    }

    @Override
    protected AdSourceType getAdSourceType() {

        // Reports the slot as a splash ad even though the loading is the feed worker's.
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerStyle != null) {
            bannerStyle.release();
            bannerStyle = null;
        }
    }
}
