/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the views a native ad is rendered into. The
   native ad itself is the app's unnamed.BaseAdView (the SDK's native ad class, which the app's sources hold). */
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdView;

public interface AdStyle {

    Context getContext();

    int getLayoutId();

    ViewGroup getRootView();

    <T extends ViewGroup> T getContentView();

    TextView getTitleView();

    TextView getDescView();

    TextView getActionView();

    ImageView getIconView();

    ImageView getImageView();

    ImageView getAdTagView();

    View getMediaView();

    View getCloseView();

    void setVisible(boolean visible);

    void setClickable(boolean clickable);

    void setEnabled(boolean enabled);

    void setAdView(BaseAdView<?> adView);
}
