/*
 * Wraps one native unified ad as an ad view. It binds the ad to the caller's layout and passes the
 * ad's exposure and click events to the base class's showAd and clickAd. It reports ad errors with
 * this ad's source, scene and slot, and serves the ad's title, description, icon, images and media
 * view. onBindView falls back to onBindViews when a reflective lookup fails. onBindViews reuses a
 * NativeAdContainer found among the container's ancestors, or inserts a new one holding a small
 * proxy view that receives clicks forwarded from the first click view. Video is bound only if
 * getAdView has created the MediaView before onBindViews runs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.statistics.StatisticsReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd extends BaseAdView<NativeUnifiedADData> {

    /**
     * Width and height in pixels of the proxy view placed inside a newly created container,
     * converted from 15 dp once per class load.
     */
    private static final int dotSize = DimenUtils.dpToPx(15.0F);
    /**
     * Created lazily by getAdView, and only for pattern type 2. A non-null value at bind time is
     * what makes onBindViews attach the ad's video.
     */
    private MediaView mediaView;
    /**
     * Null when the short constructor is used. onBindViews then replaces it with a default-built
     * option, and that option is reused on later binds.
     */
    private VideoOption videoOption;
    /**
     * adSource, adScene and adSlot are used only in the error report sent from onADError.
     */
    private final String adSource;
    private final String adScene;
    /**
     * Identifies this ad placement in statistics reports.
     */
    private final String adSlot;

    /**
     * Delegates with a null video option, so a default one is built at bind time if video is
     * bound.
     */
    public GdtNativeAd(NativeUnifiedADData data, String source, String scene, String slot, IAdListener listener) {
        this(data,null, source, scene, slot, listener);
    }

    public GdtNativeAd(NativeUnifiedADData data, VideoOption videoOption, String source, String scene, String slot, IAdListener listener) {
        super(data, listener);
        adSource = source;
        adScene = scene;
        adSlot = slot;
        this.videoOption = videoOption;
    }

    /**
     * Looks up a method declared directly on BaseAdView with the decoded name and a (ViewGroup,
     * List) signature. If the lookup succeeds, nothing is bound here. If it throws
     * NoSuchMethodException, a warning is logged and clickView is wrapped in a one-element list
     * and handed to onBindViews.
     */
    @Override
    protected void onBindView(ViewGroup mContainer, View clickView) {
        long startTime = System.currentTimeMillis();
        boolean useCompatLayer = false;
        try {
            // getDeclaredMethod sees only methods declared on BaseAdView itself, not inherited
            // ones, so a method inherited from a superclass still counts as missing.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            useCompatLayer = true;
        } catch (NoSuchMethodException e) {
            // The exception is only printed. useCompatLayer stays false and control falls through
            // to the fallback bind below.
            e.printStackTrace();
        }
        if (!useCompatLayer){
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(mContainer,clickViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binds the ad to adContainer and registers click views and listeners with the SDK. It returns
     * without binding anything when the container is null or the click list is null or empty. A
     * list with null entries is not filtered.
     */
    @Override
    protected void onBindViews(ViewGroup adContainer, List<View> clickViews){
        long startTime = System.currentTimeMillis();
        if (adContainer == null || clickViews == null || clickViews.size() <= 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799552L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Context context = adContainer.getContext();
        // The search starts at adContainer's parent, so adContainer itself is never used as the ad
        // container even if it is one.
        NativeAdContainer adView = findAdContainer2(adContainer);
        List<View> boundViews;
        // With no ancestor container, a new one is added to fill adContainer. The SDK then
        // receives only the proxy view as its click target. Only clickViews.get(0) gets a listener
        // in this branch, so any further click views in the list are not wired.
        if (adView == null) {
            adView = new NativeAdContainer(context);
            adContainer.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A tiny view inside the new container receives the clicks forwarded from the first click view
            View tag = new View(context);
            boundViews = new ArrayList<>();
            boundViews.add(tag);
            adView.addView(tag, dotSize, dotSize);
            // The listener replaces any click listener already set on that view.
            clickViews.get(0).setOnClickListener(v-> {
                performClickTracked(tag, v);
            });
        } else {
            // An existing ancestor container already wraps the layout, so the caller's click views
            // are registered with the SDK directly.
            boundViews = clickViews;
        }
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickViews.size());
        // Binding must happen before the event listener and media view are set below, as both act
        // on the ad already tied to adView.
        data.bindAdToView(context, adView, null, boundViews);
        // Exposure and click are forwarded to the base class. Errors go to statistics, and status
        // changes are ignored.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(com.qq.e.comm.util.AdError e) {
                long startTime = System.currentTimeMillis();
                // For example, code 5004 with message "no fill" becomes 5004, the decoded
                // separator, then "no fill".
                String message = e.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorMsg();
                // Uses the global ad context rather than the view's context, so reporting does not
                // depend on the container still being attached.
                StatisticsReporter.get(AdContextHolder.getContext()).report(1, adSource, adScene, adSlot, message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                showAd();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                clickAd();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // When getAdView was not called first, or the ad is not pattern type 2, the ad stays bound
        // without any media.
        if (mediaView != null) {
            if (null == videoOption) {
                videoOption = new VideoOption.Builder().build();
            }
            // Media events are received here but none of them change state or reach the base
            // class, so video progress is not reported upward.
            data.bindMediaView(mediaView, videoOption,new NativeADMediaListener(){
                @Override
                public void onVideoInit() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(com.qq.e.comm.util.AdError e) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342799552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clicking the proxy makes the SDK see a click on its registered view. The original view v is
     * then recorded with the auto-track helper, so the tap is still counted on the view the user
     * touched.
     */
    private static void performClickTracked(final View finalAdView, View v){
        long startTime = System.currentTimeMillis();
        finalAdView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks up from parent's parent and returns the first NativeAdContainer among at most six
     * ancestors, or null. For example, if adContainer sits directly inside a NativeAdContainer, it
     * is found at i = 0. If the nearest one is the seventh ancestor, null is returned and
     * onBindViews creates a new container.
     */
    private NativeAdContainer findAdContainer2(ViewGroup parent) {
        long startTime = System.currentTimeMillis();
        ViewParent ancestor = parent.getParent();
        // Iterations 0 through 5 check six ancestors. The parent fetched after the last check is
        // never examined.
        for (int i = 0; i <= 5; i++) {
            if (ancestor instanceof NativeAdContainer) {
                NativeAdContainer container = (NativeAdContainer) ancestor;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342799553L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return container;
            }
            // Reaching the top of the hierarchy ends the search early with null.
            if (ancestor == null) {
                break;
            }
            ancestor = ancestor.getParent();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Destroys the current ad data instead of loading anything. Any exception from destroy is
     * swallowed, and the data reference is kept afterwards.
     */
    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 rather than a layout resource id.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Prefers the app name from the ad's app info when that info exists and the name is non-empty.
     * For example, app info with an empty name falls through to the ad's own title.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // getAppMiitInfo is called up to three times, once for each check and once for the read.
        if (data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            String appName = data.getAppMiitInfo().getAppName();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799553L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        // Passed through from the ad data unchanged. It may be null if the SDK has none.
        String desc = data.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // Passed through unchanged, with no fallback when the SDK returns none.
        String iconUrl = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Builds the list once, in the inherited tagList field, and returns that same instance on
     * every later call. Callers that modify it change the cached copy.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (tagList == null) {
            tagList = new ArrayList<>();
            List<String> suggestPics = data.getImgList();
            // The multi-image list wins when non-empty. Otherwise a single-element list holds
            // getImgUrl's result, which may itself be null.
            if (suggestPics!= null && !suggestPics.isEmpty() ) {
                tagList.addAll(suggestPics);
            } else {
                tagList.add(data.getImgUrl());
            }
        }
        List<String> urls = tagList;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    /**
     * Returns the same decoded text for every ad, whatever the ad's own content.
     */
    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The result is the ad's app-ad flag from the SDK, not a check of its pattern type or media.
     */
    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        boolean appAd = data.isAppAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appAd;
    }

    /**
     * Unlike getTitle, this never consults the app info and always returns the ad's own title.
     */
    @Override
    public String getAppName2() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * A fixed decoded string, the same for every instance.
     */
    @Override
    public String getAdTag() {
        long startTime = System.currentTimeMillis();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Only pattern type 2 yields a view. The MediaView is created once with the global ad context
     * and then reused, and creating it here before onBindViews is what lets onBindViews attach
     * video. Other pattern types return null, so callers must handle a missing view.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        if (data.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(AdContextHolder.getContext());
            }
            MediaView view = mediaView;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342799553L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342799553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
