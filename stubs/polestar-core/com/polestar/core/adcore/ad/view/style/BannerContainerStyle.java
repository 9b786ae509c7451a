/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a native ad style drawn into the caller's banner
   container: icon, title, description, image, action button, ad tag and close button, built in code; setAdView fills the
   texts of the native ad. */
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseAdView;

public class BannerContainerStyle implements AdStyle {

    protected final Context context;
    protected final ViewGroup container;
    protected final FrameLayout root;
    protected final LinearLayout content;
    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView descView;
    protected final ImageView imageView;
    protected final FrameLayout mediaView;
    protected final TextView actionView;
    protected final ImageView adTagView;
    protected final TextView closeView;
    protected BaseAdView<?> adView;

    public BannerContainerStyle(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        root = new FrameLayout(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        descView = new TextView(context);
        descView.setTextColor(Color.DKGRAY);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        mediaView = new FrameLayout(context);
        actionView = new TextView(context);
        actionView.setBackgroundColor(Color.rgb(0x21, 0x96, 0xF3));
        actionView.setTextColor(Color.WHITE);
        actionView.setText("Open");
        adTagView = new ImageView(context);
        closeView = new TextView(context);
        closeView.setText("X");
        content.addView(iconView);
        content.addView(titleView);
        content.addView(descView);
        content.addView(imageView);
        content.addView(mediaView);
        content.addView(actionView);
        content.addView(adTagView);
        root.addView(content);
        root.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        closeView.setOnClickListener(v -> setVisible(false));
        if (container != null) {
            container.addView(root);
        }
    }

    /** Takes the style's views out of the container. */
    public void release() {
        if (container != null) {
            container.removeView(root);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public ViewGroup getRootView() {
        return root;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContentView() {
        return (T) content;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TextView getDescView() {
        return descView;
    }

    @Override
    public TextView getActionView() {
        return actionView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public ImageView getAdTagView() {
        return adTagView;
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }

    @Override
    public View getCloseView() {
        return closeView;
    }

    @Override
    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setClickable(boolean clickable) {
        root.setClickable(clickable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        root.setEnabled(enabled);
    }

    /** Shows the native ad's texts in the style's views. */
    @Override
    public void setAdView(BaseAdView<?> adView) {
        this.adView = adView;
        if (adView != null) {
            titleView.setText(adView.getTitle());
            descView.setText(adView.getDescription());
            String cta = adView.getCtaText();
            if (cta != null && !cta.isEmpty()) {
                actionView.setText(cta);
            }
        }
    }
}
