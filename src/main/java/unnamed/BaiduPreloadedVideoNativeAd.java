/*
 * Wraps one Baidu NativeResponse as a BaseAdView, so callers can read its title, description,
 * icon, images and brand, get a rendered video view, and register views for clicks and exposure.
 * Binding goes through onBindViews, which registers a container and click views with the response.
 * The SDK's click and exposure callbacks then become clickAd() and showAd() on the base class.
 * getAdView builds one XNativeView for the same response on first use and reuses it. The response
 * lives in the base field data and is cast to NativeResponse on each access.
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
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduPreloadedVideoNativeAd extends BaseAdView<NativeResponse> {
    private XNativeView nativeView;//在获取 AdView 的时候创建
    /**
     * Used only to build the XNativeView; getButtonText reads resources through AdContextHolder's
     * context instead.
     */
    private Context context;
    public BaiduPreloadedVideoNativeAd(Context context, NativeResponse nativeResponse, IAdListener listener) {
        super(nativeResponse,listener);
        this.context = context;
    }

    @Override
    protected void onBindView(ViewGroup viewGroup, View clickView) {
        // Looks for a method on BaseAdView, named by StringDecoder and taking (ViewGroup, List).
        // If it exists, nothing is bound here. If it doesn't, the single click view is wrapped in
        // a one-element list and bound through onBindViews.
        boolean alreadyHas = false;
        try {
            BaseAdView.class.getDeclaredMethod(
                    StringDecoder.decode(new byte[]{}
                            ,new byte[]{}),ViewGroup.class, List.class);
            alreadyHas = true;
        } catch (NoSuchMethodException e) {
            // A missing method is only printed, so alreadyHas stays false and the fallback binding
            // below runs.
            e.printStackTrace();
        }
        if (!alreadyHas) {
            AppLogger.warn(null,
                    StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(viewGroup, clickViews);
        }
    }

    @Override
    protected void onBindViews( ViewGroup viewGroup, List<View> clickViews) {
        // Does nothing when no response is held or the click list is null or empty, so nothing
        // gets registered in those cases.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            // With no container given, the first click view stands in: the view itself if it is a
            // ViewGroup, otherwise its parent. A detached view leaves the container null, and null
            // is still passed to the SDK.
            if (viewGroup == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                } else {
                    if (view.getParent() != null)
                        viewGroup = (ViewGroup) view.getParent();
                    else
                        viewGroup = null;
                }
            }
            // Captured as final so the exposure callback records the impression against the same
            // container that was registered.
            final View exposedView = viewGroup;
            ((NativeResponse)data).registerViewForInteraction(viewGroup,
                    clickViews,clickViews, new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onAdClick() {
                            AppLogger.warn(null,
                                    StringDecoder.decode(new byte[]{}
                                            ,new byte[]{}));
                            clickAd();
                        }

                        @Override
                        public void onADExposed() {
                            AppLogger.warn(null,
                                    StringDecoder.decode(new byte[]{}
                                            ,new byte[]{}));
                            ((NativeResponse)data).recordImpression(exposedView);
                            // The impression is recorded on the response before showAd() notifies
                            // the base class and its listener.
                            showAd();
                        }

                        @Override
                        public void onADExposureFailed(int reason) {

                        }

                        @Override
                        public void onADStatusChanged() {

                        }

                        @Override
                        public void onAdUnionClick() {

                        }
                    });

        }

    }

    @Override
    public void load() {

    }

    @Override
    public int getLayoutId() {
            return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getSourceTag() {
        return ((NativeResponse)data).getBaiduLogoUrl();
    }

    @Override
    public String getTitle() {
        return ((NativeResponse)data).getTitle();
    }

    @Override
    public String getDescription() {
        return ((NativeResponse)data).getDesc();
    }

    @Override
    public String getIconUrl() {
        return ((NativeResponse)data).getIconUrl();
    }
    @Override
    public List<String> getImageUrls() {
        // Built once and cached in tagList. A non-empty single image URL wins; otherwise all
        // multi-picture URLs are copied. With neither, the cached list stays empty and that same
        // empty list is returned on every later call.
        if (tagList == null) {
            tagList = new ArrayList<String>();
            if (!TextUtils.isEmpty(((NativeResponse)data).getImageUrl())) {
                tagList.add(((NativeResponse)data).getImageUrl());
            } else {
                if (((NativeResponse)data).getMultiPicUrls() != null && ((NativeResponse)data).getMultiPicUrls().size() > 0) {
                    tagList.addAll(((NativeResponse)data).getMultiPicUrls());
                }
            }
        }
        return tagList;
    }

    @Override
    public String getButtonText() {
        // Action type 2 is treated as video here and selects the download label; every other type
        // gets the detail label.
        int resId = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return AdContextHolder.getContext().getResources().getString(resId);
    }

    @Override
    public boolean isVideo() {
        return ((NativeResponse)data).getAdActionType()==2 ;
    }

    @Override
    public String getAppName2() {
        return ((NativeResponse)data).getBrandName();
    }

    @Override
    public String getAdTag() {
        return  StringDecoder.decode(new byte[]{}
                ,new byte[]{});
    }

    @Override
    public View getAdView() {
        // Created on first call with a 1 dp gray progress bar on black, bound to the response and
        // rendered once. Later calls return the same view without rendering again.
        if (nativeView ==null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem((NativeResponse) data);
            nativeView.render();
        }
        return nativeView;
    }

}
