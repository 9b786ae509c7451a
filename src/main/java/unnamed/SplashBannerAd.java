/*
 * Renders a splash ad into a banner container supplied by the worker params, and falls back to the
 * parent feed rendering when no container is given. wrapperRender builds a new
 * BannerContainerAdStyle and keeps it in a field, releasing any earlier one first. destroy
 * releases and clears that field after the parent's teardown. getAdSourceType reports the source
 * as SPLASH.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class SplashBannerAd extends FeedAdLoader {

    /**
     * The banner style most recently built by wrapperRender; it is null until a container render
     * happens and null again after destroy.
     */
    private com.polestar.core.adcore.ad.view.style.BannerContainerAdStyle bannerView;

    public SplashBannerAd(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adResource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdStyle wrapperRender(AdStyle adStyle) {
        long startTime = System.currentTimeMillis();
        // A null params object is treated the same as a missing container, so the parent render
        // runs instead.
        ViewGroup viewGroup = (params == null) ? null :  params.getBannerContainer();
        if (viewGroup == null) {
            AdStyle adStyle2 = super.wrapperRender(adStyle);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799531L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adStyle2 ;
        }
        com.polestar.core.adcore.ad.view.style.BannerContainerAdStyle bannerView = new com.polestar.core.adcore.ad.view.style.BannerContainerAdStyle(application,viewGroup);
        // Repeated renders replace the stored style, so the previous one is released first rather
        // than dropped without release.
        if (this.bannerView != null) {
            this.bannerView.release();
        }
        this.bannerView = bannerView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerView ;
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType ;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent teardown runs before the banner style is released.
        super.destroy();
        if (this.bannerView != null) {
            this.bannerView.release();
            // Clearing the field makes a second destroy call skip the release.
            this.bannerView = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
