/*
 * Adapts one WindNativeAdData to the BaseAdView contract, exposing its text fields and binding its
 * views. setupMediaView takes the activity and builds a MediaViewLayout, then chooses by pattern
 * type. Types 2 and 3 get a single ImageView for image binding, type 1 sets hasMediaView for video
 * binding, and any other type leaves both unset. onBindViews then registers the click views for
 * interaction and binds the image list or video container chosen earlier. It also forwards SDK
 * exposure, click and error events to the base class and listener. getAdView returns that same
 * layout, so it is null until setupMediaView runs.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.polestar.core.adcore.ad.view.media.MediaViewLayout;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class WindNativeAdWrapper extends BaseAdView<WindNativeAdData>{
    private List<ImageView> imageViews;
    private MediaViewLayout mediaViewLayout;
    private boolean hasMediaView;

    public WindNativeAdWrapper(WindNativeAdData data, IAdListener adListener) {
        super(data, adListener);
    }

    @Override
    protected void onBindViews(ViewGroup nativeView, List<View> clickViews) {
       // The same clickViews list fills both click-view arguments, and exposure and click events
       // go to showAd and clickAd in the base class.
       data.bindViewForInteraction(nativeView, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                showAd();
            }

            @Override
            public void onAdClicked() {
                clickAd();
            }

            @Override
            public void onAdDetailShow() {
            }

            @Override
            public void onAdDetailDismiss() {
            }

           @Override
           public void onAdError(WindAdError windAdError) {
               if(adListener != null) {
                   // Listeners that implement IAdListener2 get the SDK error code and message in
                   // an ErrorInfo, while plain listeners get only the failure signal.
                   if (adListener instanceof IAdListener2) {
                       ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                   } else {
                       adListener.onAdShowFailed();
                   }
               }
           }
       });

       // imageViews is set only for image pattern types, so a null list means there is no image to
       // bind.
       if (imageViews != null) {
           data.bindImageViews(imageViews, 0);
       }
       if (hasMediaView) {

           // mediaViewLayout must already exist here, because hasMediaView is only set true by
           // setupMediaView. Every video callback is empty, so playback events are not forwarded.
           data.bindMediaView(mediaViewLayout.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                }
               @Override
               public void onVideoError(WindAdError error) {
               }

               @Override
               public void onVideoStart() {
               }

               @Override
               public void onVideoPause() {
               }

               @Override
               public void onVideoResume() {
               }

               @Override
               public void onVideoCompleted() {
               }

            });
        }
    }

    void setupMediaView(Activity activity) {
        mediaViewLayout = new MediaViewLayout(activity);

        // Full width and content height, centred inside a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mediaViewLayout.setLayoutParams(params);

        int adPatternType = data.getAdPatternType();
        // pattern types 3 and 2 are image ads, 1 is a video ad
        if(adPatternType == 3 || adPatternType == 2) {
                // One ImageView is added to the media container, and bindImageViews later fills it
                // starting at index 0.
                ImageView imageView = new ImageView(activity);
                imageViews = new ArrayList<>();
                imageViews.add(imageView);
                mediaViewLayout.getMediaContainer().addView(imageView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                hasMediaView = false;
                AppLogger.debug(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else if (adPatternType == 1){
            // No child view is added for video; the container itself is passed to bindMediaView in
            // onBindViews.
            hasMediaView = true;
            AppLogger.debug(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        if(data != null) {
            try {
                data.destroy();
            } catch (Exception e2) {
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDesc();
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getButtonText() {
        return data.getCTAText();
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getAppName2() {
        return data.getTitle();
    }

    @Override
    public String getAdTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        return mediaViewLayout;
    }
}
