/*
 * Wraps a native ad response in the BaseAdView contract and adds a video player view built from
 * it. The getters read text, logo, brand and image URLs straight from the inherited data response.
 * Binding forwards a single click view to onBindViews when the base class lacks the reflected list
 * binder, then registers the views for click and exposure callbacks. getAdView builds one
 * XNativeView from the stored Context the first time the response has a video URL and a positive
 * duration, and reuses it afterwards. State shared across calls is the data response, the tagList
 * cache and nativeView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduVideoNativeAd extends BaseAdView<NativeResponse> {
    /**
     * Used only to construct the XNativeView in getAdView, and kept for the life of this object.
     */
    private final Context context;
    public BaiduVideoNativeAd(Context context, NativeResponse data, IAdListener adListener) {
        super(data, adListener);
        this.context = context;
    }


    @Override
    protected void onBindView(ViewGroup container, View clickView) {
        long start = System.currentTimeMillis();
        boolean hasImpl = false;
        try {
            // Reflection checks whether BaseAdView itself declares a method with the decoded name
            // and a (ViewGroup, List) signature. getDeclaredMethod ignores superclasses and this
            // subclass, and throws NoSuchMethodException when the method is absent.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}), ViewGroup.class, List.class);
            hasImpl = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Without the base class's list binder, bind the single view as a list here
        if (!hasImpl){
            AppLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            // Example: one clickView becomes a single-element list. That single view then serves
            // as the click view and, when container is null, as the source of the container.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(container,clickViews);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        long start = System.currentTimeMillis();
        View finalContainer1 = container;
        // Nothing is registered when data is null or clickViews is null or empty. In that case the
        // listener below never exists and clickAd and showAd are never triggered from here.
        if (data != null && clickViews != null && clickViews.size()> 0){
            // A missing container is derived from the first click view. That view is used when it
            // is a ViewGroup, otherwise its parent, otherwise null.
            if (container == null){
                View first = clickViews.get(0);
                if (first instanceof ViewGroup){
                    container = (ViewGroup) first;
                } else if (first.getParent() != null){
                    container = (ViewGroup) first.getParent();
                }else {
                    container = null;
                }
                finalContainer1 = container;
            }
            // Lambdas and anonymous classes need effectively final captures, and container may
            // have been reassigned, so the resolved value is copied here for the exposure
            // callback.
            View finalContainer2 = finalContainer1;
            // The one click list fills both view-list arguments of the SDK registration.
            data.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long start = System.currentTimeMillis();
                    AppLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    // After logging, each reported click is passed to the base class's clickAd.
                    clickAd();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onADExposed() {
                    long start = System.currentTimeMillis();
                    AppLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    // The impression is recorded against the same container that was registered,
                    // then showAd notifies the base class. A null container is passed through
                    // unchanged.
                    data.recordImpression(finalContainer2);
                    showAd();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onADExposureFailed(int errCode) {
                    long start = System.currentTimeMillis();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onADStatusChanged() {
                    long start = System.currentTimeMillis();
                    AppLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    long time = System.currentTimeMillis() - start;
                    if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdUnionClick() {
                    long start = System.currentTimeMillis();
                    AppLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    long time = System.currentTimeMillis() - start;
                    if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void load() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Returns the module's ad logo mipmap resource id.
        int valDynamic_ic_baidu_logo_version = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return valDynamic_ic_baidu_logo_version;
    }

    /**
     * 来源图标
     */
    @Override
    public String getSourceTag() {
        long start = System.currentTimeMillis();
        // Logs the logo URL before returning it, reading it from the response twice.
        AppLogger.info(null,StringDecoder.decode(new byte[]{},new byte[]{}) + data.getBaiduLogoUrl());
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return baiduLogoUrl;
    }

    /**
     * 标题
     */
    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String title = data.getTitle();
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return title;
    }

    /**
     * 描述
     */
    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        String desc = data.getDesc();
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return desc;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls(){
        long start = System.currentTimeMillis();
        // Filled once and cached in tagList. A non-empty main image URL is used alone, and the
        // multi-picture list is copied only if the main image is empty. Example: image "" with
        // pictures [p, q] yields [p, q]. Image "m" with [p, q] yields [m]. Neither yields an empty
        // list, never null.
        if (tagList == null){
            tagList = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())){
                tagList.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0){
                tagList.addAll(data.getMultiPicUrls());
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return tagList;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        // isVideo selects the download label, otherwise the detail label is used. It is resolved
        // through the application resources held by AdContextHolder.
        int valDynamic_ic_baidu_logo_version = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String string = AdContextHolder.get().getResources().getString(valDynamic_ic_baidu_logo_version);
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return string;
    }

    @Override
    public boolean isVideo() {
        long start = System.currentTimeMillis();
        // True only for an action type of exactly 2. This value is what picks the button label
        // above, and it is independent of the video URL check in getAdView.
        boolean val_ic_baidu_logo = data.getAdActionType() == 2;
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return val_ic_baidu_logo;
    }

    @Override
    public String getAppName2() {
        long start = System.currentTimeMillis();
        // The response's brand name is returned as the second app name.
        String brandName = data.getBrandName();
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return brandName;
    }

    @Override
    public String getAdTag() {
        long start = System.currentTimeMillis();
        // The same constant tag is returned for every response.
        String valDynamic_ic_baidu_logo_version = StringDecoder.decode(new byte[]{},new byte[]{});
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return valDynamic_ic_baidu_logo_version;
    }

    /**
     * Cached player view, created on the first getAdView call that finds playable video. It is
     * reused afterwards so one response never gets a second player.
     */
    protected XNativeView nativeView;


    /**
     * 获取视频播放view
     */
    @Override
    public View getAdView(){
        long start = System.currentTimeMillis();
        // Playable means a non-empty video URL and a duration above zero. Example: a URL with
        // duration 0 falls through to the log line and a null return.
        if (!TextUtils.isEmpty(data.getVideoUrl()) && data.getDuration() > 0){
            // Building and rendering happen only once. Later calls skip the setup and return the
            // cached view as is.
            if (nativeView == null){
                nativeView = new XNativeView(context);
                //这里可以根据需要进行设置，设置在底部显示播放进度条等
                nativeView.setShowProgress(true);
                // The progress bar is gray on a black track, one dp tall.
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                // The response is attached before render, so render draws the player for this
                // item.
                nativeView.setNativeItem(data);
                nativeView.render();

            }
            long time = System.currentTimeMillis() - start;
            if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
            // The same instance is returned every time. A caller moving it to another parent must
            // first detach it, since an Android view can have only one parent.
            return nativeView;
        }
        // Without playable video this only logs and returns null, leaving nativeView unchanged.
        AppLogger.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
        long time = System.currentTimeMillis() - start;
        if (time > 1685342798399L)System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }
}
