/*
 * A covered action bar that starts fully transparent and fades in as the host reports scroll
 * offsets, with alpha equal to offset divided by scrollRange. The host first calls setup to give a
 * title and an ActionBarListener, then applyConfig with a JSON object that picks the display mode,
 * title, colors, background and a height that can widen scrollRange. applyStyle sets the
 * isDarkIcon and isWhiteTitle flags. setScrollOffset and refresh reuse those flags to tell the
 * listener which status bar style to use, flipping it once the fraction passes 0.6.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayBitmapUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ViewUtils;

/**
 * 支持滑动渐变的自定义actionBar
 */

public class CommonCoveredActionBar extends FrameLayout {

    private ImageView backButton;
    private LinearLayout menuContainer;
    private TextView titleView;
    private View statusBarView;
    private ImageView backgroundImage;
    private RelativeLayout contentLayout;

    /**
     * Pixels of scroll over which alpha climbs from 0 to 1; it starts at 200, and applyConfig
     * replaces it only when the configured height exceeds actionBarHeight.
     */
    private int scrollRange;
    /**
     * Last fraction computed by setScrollOffset, kept so refresh can resend the status bar style
     * without a new offset.
     */
    private float scrollFraction;
    /**
     * Status bar height plus the bar's dimension resource, in pixels; it sizes the background
     * image and is subtracted from the configured height.
     */
    private int actionBarHeight;

    /**
     * Set only through setup; applyConfig, applyStyle and the status bar updates call it without a
     * null check, so setup must run before them.
     */
    private ActionBarListener callback;

    /**
     * actionBar当前的样式
     */
    private boolean isDarkIcon;
    /**
     * When false, updateStatusBarTheme sends nothing while scrolling, leaving the style that
     * applyStyle reported.
     */
    private boolean isWhiteTitle;

    /**
     * Host callbacks; the int given to the two covered callbacks is a View visibility constant
     * chosen by applyConfig.
     */
    public interface ActionBarListener {
        /**
         * applyStyle passes true here when the icons are not dark.
         */
        void onStatusBarStyleChanged(boolean lightStyle);

        void onCoveredShown(int visibility);

        void onCoveredHidden(int visibility);
    }

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context)
                .inflate(R.layout.business_common_covered_actionbar_layout, this);
        // Lookups need the inflated children, so initViews must follow inflate.
        initViews();
    }


    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);
        DeviceInfoUtils.applyStatusBarHeight(AppHelper.getApplication(), statusBarView);
        // Starts invisible; setScrollOffset raises alpha as the content scrolls.
        setAlpha(0);
        scrollRange = 200;
        // For example, a 24 px status bar and a 48 px bar dimension give 72 px.
        actionBarHeight = DeviceInfoUtils.getStatusBarHeightReflect(getContext()) +
                getResources()
                        .getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    private void setTitle(String title) {
        // A null or empty title leaves the current text unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackClickListener(OnClickListener clickListener) {
        if(null != backButton) {
            backButton.setOnClickListener(clickListener);
        }
    }

    public void hideBackButton() {
        ViewUtils.hide(backButton);
    }

    private void showBackButton() {
        ViewUtils.show(backButton);
    }

    private void setContentBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    private void loadBackgroundImage(String path) {
        // The image height is set before loading so the picture covers both the status bar strip
        // and the bar.
        backgroundImage.getLayoutParams().height = actionBarHeight;
        Glide.with(getContext())
                .load(path)
                .into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    public void setup(String title, ActionBarListener listener) {
        setTitle(title);
        callback = listener;
    }

    /**
     * 根据配置设置显示模式、标题与背景
     */
    public void applyConfig(JSONObject jsonObject) {
        // Values are read under decoded keys; missing ones fall back to mode 0, title color 0
        // (keep the current color), background color -1, title style 1 and height 0 dp.
        int mode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
        int backgroundColor = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),-1);
        String background = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleStyle = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
        // Height is configured in dp and converted to pixels; e.g. 300 dp at density 2 gives 600
        // px, and with actionBarHeight 150 the fade spans 450 px.
        int height = DisplayBitmapUtils.dpToPx((float) jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),0));
        // Only a height taller than the bar changes the range, so a zero or small height keeps the
        // current value and the range stays positive.
        if(height - actionBarHeight > 0) {
            scrollRange = height - actionBarHeight;
        }
        // Mode 1 shows this bar and tells the host with GONE, mode 2 hides it and passes VISIBLE,
        // and any other mode hides it without a callback.
        switch(mode) {
            case 1:
                callback.onCoveredShown(GONE);
                setVisibility(VISIBLE);
                applyStyle(titleStyle);
                break;
            case 2:
                callback.onCoveredHidden(VISIBLE);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
        // Title, color and background are applied in every mode, even after the bar was set GONE.
        setTitle(title);
        if(titleColor != 0) {
            setTitleColor(titleColor);
        }
        // An image path takes precedence; the color is used only when no background path is given.
        if(TextUtils.isEmpty(background)) {
            setContentBackgroundColor(backgroundColor);
        } else {
            loadBackgroundImage(background);
        }
    }
    /**
     * Styles 2 and 3 set isDarkTitle, which paints the title white and picks the first back
     * drawable; the others use color_222222 and the second drawable. isDarkIcon is true for 3 and
     * 4, and isWhiteTitle for 3 and the default, so only those styles drive the status bar while
     * scrolling.
     */
    private void applyStyle(int style) {
        boolean isDarkTitle = false;
        switch(style) {
            case 2:
                isDarkTitle = true;
                isDarkIcon = false;
                isWhiteTitle = false;
                break;
            case 3:
                isDarkTitle = true;
                isDarkIcon = true;
                isWhiteTitle = true;
                break;
            case 4:
                isDarkIcon = true;
                isWhiteTitle = false;
                break;
            default:
                isDarkIcon = false;
                isWhiteTitle = true;
                break;
        }
        // Reports the starting status bar style before any scroll has happened.
        callback.onStatusBarStyleChanged(!isDarkIcon);
        setTitleColor(isDarkTitle? Color.WHITE : getResources().getColor(R.color.color_222222));
        // The icon is swapped only while visible, so a button hidden by hideBackButton keeps its
        // image.
        if(backButton.getVisibility() == VISIBLE) {
            backButton.setImageResource(isDarkTitle? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }
    public void setScrollOffset(int offset) {
        // E.g. offset 100 with range 200 gives 0.5; this same fraction drives the status bar
        // check.
        scrollFraction = (float) offset / (float) scrollRange;
        setAlpha(scrollFraction);
        updateStatusBarTheme(scrollFraction);
    }

    /**
     * With isWhiteTitle set, the reported style flips once the fraction exceeds 0.6: with dark
     * icons it goes from false to true, otherwise from true to false. The callback fires on every
     * call, even when the style is unchanged.
     */
    private void updateStatusBarTheme(float fraction) {
        if(isWhiteTitle) {
            if(isDarkIcon) {
                if(fraction > 0.6f) {
                    callback.onStatusBarStyleChanged(true);
                } else {
                    callback.onStatusBarStyleChanged(false);
                }
            } else {
                if(fraction > 0.6f) {
                    callback.onStatusBarStyleChanged(false);
                } else {
                    callback.onStatusBarStyleChanged(true);
                }
            }
        }
    }
    /**
     * Resends the style for the last stored fraction without changing alpha.
     */
    public void refresh() {
        updateStatusBarTheme(scrollFraction);
    }
}
