/*
 * Loads, shows and reports a full-screen splash ad through the TTAdSdk ad library, and passes its
 * lifecycle on to an IAdListener. loadAd builds a slot with buildAdSlot, requests the ad, and on
 * render success stores the CSJSplashAd in splashAd; doShow, getAdInstance and getSplashExtraJson
 * later read that field. Load or render failures hand control to loadNext and record a failure
 * stat. In icon mode (useIcon), doShow also binds a ClickEyeListener and the shared ClickEyeHelper
 * singleton, which move the ad into a small view. The close handler clears that singleton if the
 * small view never appeared, so callers must let rendering finish before showing or reading ad
 * data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.utils.ClickEyeHelper;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Splash-ad form of CsjBiddingAdLoader; it reads positionId, bidAdm, params, context, adListener
 * and AD_LOG_TAG from its inherited state rather than declaring them.
 */
public class CsjSplashAdapter extends CsjBiddingAdLoader {
    /**
     * Null until onSplashRenderSuccess assigns it, so getAdInstance returns null and
     * getSplashExtraJson throws before a successful render.
     */
    private CSJSplashAd splashAd;
    /**
     * Fixed at construction from the position config; it chooses both the custom slot in
     * buildAdSlot and the small-view binding in doShow.
     */
    private final boolean useIcon;
    /**
     * Keeps the listener that bindClickEye registers with the ad, replaced on each bind.
     */
    private ClickEyeListener clickEye;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = getSplashExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
    /**
     * Stays null until bindClickEye runs, which lets checkIconAdStatus tell an icon-mode ad that
     * was never bound from one that was.
     */
    private ClickEyeHelper adHelper;

    /**
     * Reads the icon flag once here; later config changes do not affect this instance.
     */
    public CsjSplashAdapter(Context context, AdSource config, PositionConfigBean.PositionConfigItem posItem, IAdListener adListener, AdWorkerParams adWorkParams, String tag) {
        super(context, config, posItem, adListener, adWorkParams, tag);
        useIcon = posItem.isUseIcon();
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();

        // The trailing 5000 is passed to loadSplashAd as its timeout value.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long startTime = System.currentTimeMillis();
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                splashAd = csjSplashAd;
                // Request ids come from the ad's media extra info and are recorded before the
                // caller is told the ad loaded.
                setRequestIds(splashAd.getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // A download listener is attached only to ads whose interaction type is download;
                // other ads get no download callbacks.
                if (splashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    splashAd.setDownloadListener(new AppDownloadListener(CsjSplashAdapter.this));
                }
                // Forwards show, click and close events from the SDK to adListener, and each
                // forward is skipped when adListener is null.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342799536L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342799536L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // 检查悬浮窗广告是否展示过
                        checkIconAdStatus();
                        switch (closeType) {
                            case 1:
                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                        }

                        // In icon mode, if the small view was never shown, the shared helper is
                        // reset here; otherwise its state is left for the small view's own close
                        // callback to clear.
                        boolean adCloseFlag = ClickEyeHelper.getInstance().isClickEyeShown();
                        if (useIcon && !adCloseFlag) {
                            ClickEyeHelper.getInstance().reset();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342799536L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long startTime = System.currentTimeMillis();
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Icon mode builds its own slot with a sized image and an optional bid; the other mode defers
     * entirely to createAdSlot.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot;
        // 构造AdSlot
        if (useIcon) {
            // 1080x1920 is only the starting size; it is replaced whenever a banner container is
            // present.
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                    .setCodeId(positionId) //广告位id
                    .setImageAcceptedSize(1080, 1920)
                    ;

            // 按容器尺寸设置图片尺寸，容器尚无尺寸时使用屏幕尺寸
            ViewGroup bannerContainer = params.getBannerContainer();
            // With no container the 1080x1920 default stays. A container measuring 720x1280 gives
            // that size; one not yet laid out, reporting 0 for either side, falls back to the app
            // screen size.
            if (bannerContainer != null) {
                int w = bannerContainer.getWidth();
                int h = bannerContainer.getHeight();
                if (w > 0 && h > 0) {
                    adSlotBuilder.setImageAcceptedSize(w, h);
                } else {
                    adSlotBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }


            //bidding put adm
            if (!TextUtils.isEmpty(bidAdm)) {
                adSlotBuilder.withBid(bidAdm);
            }
            // Runs after the size and bid are set, so any setting it makes on the builder comes
            // after theirs.
            configureAdSlot(adSlotBuilder);

            adSlot = adSlotBuilder.build();
        } else {
            adSlot = createAdSlot();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Three cases: icon mode with a bound helper logs the shown flag and, in debug builds, toasts
     * it when the small view was not shown; non-icon mode logs at debug level; icon mode without a
     * bound helper does nothing.
     */
    private void checkIconAdStatus() {
        long startTime = System.currentTimeMillis();
        if (useIcon && adHelper != null) {
            boolean adCloseFlag = adHelper.isClickEyeShown();
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + adCloseFlag;
            AppLogger.warn(null, info);
            if (AdContextHolder.isDebug() && !adCloseFlag) {
                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!useIcon) {
                AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // 展示广告
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());


            if (useIcon) {
                AppLogger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Uses the view the ad produced after showSplashView, so binding must follow
                // showing.
                bindClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns early if either the ad or its view is missing. Otherwise it registers a new
     * ClickEyeListener on the ad and binds the singleton helper to the ad, its view and the
     * activity's decor view.
     */
    private void bindClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        long startTime = System.currentTimeMillis();
        if (splashAd == null || splashView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listener receives the container and the animation flag from params at bind time, so
        // later changes to params do not reach it.
        clickEye = new ClickEyeListener(activity,splashAd, params.getBannerContainer(),splashView, params.isShouldShowTTSplashAnim());
        splashAd.setSplashClickEyeListener(clickEye);

        adHelper = ClickEyeHelper.getInstance();
        adHelper.bindSplash(splashAd, splashView, activity.getWindow().getDecorView());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 通过反射读取广告父类中的内部对象，再调用其方法取得扩展 JSON
    protected JSONObject getSplashExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field fieldInnerAd = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is required because the field is read from outside the class that declares
        // it.
        fieldInnerAd.setAccessible(true);
        Object innerAd = fieldInnerAd.get(splashAd);

        Method m = innerAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) m.invoke(innerAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        CSJSplashAd ad = splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Receives the small-view events for one shown ad and drives the shrink animation through
     * ClickEyeHelper when animation is enabled.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener{
        /**
         * Decoded once when the class is initialised and shared by all instances for logging.
         */
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * When false, setupClickEye returns before starting the animation, so this class never
         * calls showSplashClickEyeView.
         */
        private boolean showAnim = false;
        /**
         * Held softly, so the listener does not keep the activity reachable; once the reference is
         * cleared, finishActivity and setupClickEye do nothing.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View splashView;
        public ClickEyeListener(Activity activity, CSJSplashAd splashAd,
                                ViewGroup container, View splashView, boolean showAnim) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.showAnim = showAnim;
        }

        /**
         * Finishes the activity only if it is still reachable through the soft reference.
         */
        private void finishActivity(){
            long startTime = System.currentTimeMillis();
            if (activityRef.get() == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long startTime = System.currentTimeMillis();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeHelper.getInstance().setClickEyeShown(true);
            setupClickEye(csjSplashAd);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeHelper.getInstance().isClickEyeShown();
            ClickEyeHelper.getInstance().reset();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Needs a live activity, the ad and the container, and stops silently if any is missing or
         * animation is disabled.
         */
        private void setupClickEye(CSJSplashAd csjSplashAd) {
            long startTime = System.currentTimeMillis();
            if (activityRef.get() == null || splashAd == null || container == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (!showAnim) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Animates the full splash view toward the small view inside the container; the start
            // offset is ignored.
            ClickEyeHelper.getInstance().startAnimation(splashView, container, new ClickEyeHelper.AnimationCallback() {
                @Override
                public void onStart(int leftOffset) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799537L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onEnd() {
                    long startTime = System.currentTimeMillis();
                    csjSplashAd.showSplashClickEyeView(container);
                    ClickEyeHelper.getInstance().reset();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799537L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
