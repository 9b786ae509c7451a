/*
 * Adapts a Kuaishou KsNativeAd, held in the inherited data field, to the BaseAdView contract. The
 * text, icon, button and source getters read straight from the ad object, and getAdView asks it
 * for a muted video view. Binding starts in onBindView, which uses reflection to check whether
 * BaseAdView declares a method taking a ViewGroup and a List. Only when that lookup fails does it
 * wrap the single view in a list and call onBindViews. onBindViews registers the views with the
 * SDK, whose show and click callbacks are forwarded to showAd and clickAd. getImageUrls caches its
 * result in the inherited tagList field.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.kuaishoucore.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Most getters dereference data without a check, so they need a non-null ad; only onBindViews
 * tests it for null.
 */
public class KuaishouNativeAd extends BaseAdView<KsNativeAd> {

    public KuaishouNativeAd(KsNativeAd adChannelConfig, IAdListener adListener) {
        super(adChannelConfig, adListener);
    }

    @Override
    protected void onBindView(ViewGroup container, View adView) {
        // Start time for the elapsed-time check; the same pattern closes every method here and has
        // no effect on results.
        long totalMethodDurationInMs = System.currentTimeMillis();
        boolean hasBindViews = false;
        try {
            // getDeclaredMethod searches only methods declared on BaseAdView itself, matching the
            // decoded name and the parameter types ViewGroup and List. It throws
            // NoSuchMethodException when there is no match.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasBindViews = true;
        } catch (NoSuchMethodException e) {
            // A failed lookup is only printed as a stack trace; the flag stays false, so the
            // fallback below runs.
            e.printStackTrace();
        }
        // Fall back to binding the single view only when the list overload is missing
        if (!hasBindViews) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Example: a single adView becomes a one-element list. onBindViews then registers it
            // as the only clickable view and, if container is null, derives the container from it.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adView);
            onBindViews(container, clickableViews);
        }
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickableViews) {
        long totalMethodDurationInMs = System.currentTimeMillis();
        // Nothing is registered when there is no ad, no list or an empty list; the method then
        // only performs its timing check.
        if (data != null && clickableViews != null && clickableViews.size() > 0) {
            // A null container is derived from the first clickable view: the view itself if it is
            // a ViewGroup, otherwise its parent, otherwise null. For example, a TextView inside a
            // LinearLayout yields that LinearLayout.
            if (container == null) {
                View firstView = clickableViews.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    container = (ViewGroup) firstView.getParent();
                } else {
                    container = null;
                }
            }

            // Registers all clickable views with the SDK in one call, with a new listener object
            // for each binding.
            data.registerViewForInteraction(container, clickableViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    long totalMethodDurationInMs = System.currentTimeMillis();
                    // Clicks reported by the SDK go to the base class's click handling.
                    clickAd();
                    long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
                    if (totalMethodDurationInMs2 > 1685342797978L) {
                        System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    long totalMethodDurationInMs = System.currentTimeMillis();
                    // Impressions reported by the SDK go to the base class's show handling.
                    showAd();
                    long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
                    if (totalMethodDurationInMs2 > 1685342797978L) {
                        System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadConfirmListener) {
                    long totalMethodDurationInMs = System.currentTimeMillis();
                    long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
                    if (totalMethodDurationInMs2 > 1685342797978L) {
                        System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns false and never calls downloadConfirmListener, so this listener
                    // takes no part in the download dialog.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    // No action beyond the timing check, here and in the dismiss callback below.
                    long totalMethodDurationInMs = System.currentTimeMillis();
                    long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
                    if (totalMethodDurationInMs2 > 1685342797978L) {
                        System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long totalMethodDurationInMs = System.currentTimeMillis();
                    long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
                    if (totalMethodDurationInMs2 > 1685342797978L) {
                        System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        // Nothing is loaded here; the ad object arrives already built through the constructor.
        long totalMethodDurationInMs = System.currentTimeMillis();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public int getLayoutId() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        // The value returned is a drawable resource id from the Kuaishou module's R class.
        int adTagDrawable = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagDrawable;
    }

    @Override
    public String getTitle() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        // The title is the ad's app name, read fresh from data on each call.
        String string = data.getAppName();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }


    @Override
    public String getDescription() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        String string = data.getAdDescription();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }


    @Override
    public String getIconUrl() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        String string = data.getAppIconUrl();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public List<String> getImageUrls() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        // Built lazily: the first call fills tagList with each image's URL, and later calls return
        // that same list without reading data again. If the ad has no image list, the empty list
        // is cached and reused.
        if (tagList == null) {
            tagList = new ArrayList<>();
            List<KsImage> imgs = data.getImageList();
            if (imgs != null) {
                for (KsImage img : imgs) {
                    // URLs keep the SDK's image order, and each image contributes exactly one
                    // entry, so two images give a two-element list.
                    tagList.add(img.getImageUrl());
                }
            }
        }
        List<String> imageUrls = tagList;
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        String buttonText = data.getActionDescription();
        // A null or empty action text from the SDK is replaced by a fixed fallback string.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isVideo() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        int interactionType = data.getInteractionType();
        // Only interaction type 1 counts as video; every other value returns false.
        boolean bool = interactionType == 1;
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bool;
    }

    @Override
    public String getAppName2() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        // Returns the ad's source string from the SDK, not its app name.
        String string = data.getAdSource();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public String getAdTag() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        // The tag is a fixed string that does not depend on data.
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public View getAdView() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        // A fresh play config is built on each call with sound disabled, so the returned video
        // view starts muted. It is created with the context held by AdContextHolder.
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        videoPlayConfig.setVideoSoundEnable(false);
        View videoView = data.getVideoView(AdContextHolder.getContext(), videoPlayConfig);
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * Exposes the wrapped KsNativeAd for callers that need SDK calls this class does not wrap.
     */
    public KsNativeAd getKsNativeAd() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        KsNativeAd ksNativeAd = this.data;
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342797978L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }
}
