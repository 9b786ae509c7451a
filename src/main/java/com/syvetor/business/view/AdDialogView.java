/*
 * Full-screen popup that overlays an Activity's content view, fills its logo, titles, reward
 * amounts and two buttons from an AdDialogBean, can load a banner ad into its own container, and
 * reports taps through ButtonListener. A caller first uses attachTo to add it to the Activity,
 * then bindData to fill and show it; hide and dismissIfClosable take it down. Closing is gated by
 * canClose, which setCloseState may hold false while a Handler-driven countdown ticks once per
 * second. The background rotation and tag pulse animations are kept in fields, reused across binds
 * and stopped on hide. Banner ad workers are cached per ad position, so each position builds its
 * worker once and reuses it for later loads.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppLog;
import com.syvetor.business.utils.ImageLoader;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

/**
 * 通用弹窗组件
 */
public class AdDialogView extends FrameLayout {

    /**
     * Used for image loading and by the ad workers, which cast it to Activity, so the view must be
     * created with an Activity context when banners are loaded.
     */
    private final Context context;

    private final int mode = 1;


    private FrameLayout bannerContainer;
    private FrameLayout shadowView;
    private RelativeLayout dialogLayout;
    private ImageView backgroundImage;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView tagView;
    private TextView subtitleView;
    private LinearLayout addBeanLayout;
    private TextView addBeanView;
    private LinearLayout beanAndCashLayout;
    private TextView beanAndCashView;
    private TextView btnView;
    private TextView subBtnView;
    private ImageView titleLogoView;
    private TextView countdownView;
    private View closeView;

    /**
     * Receives every button tap; it is replaced on each bindData and may be null, in which case
     * the close view only hides and the other buttons do nothing.
     */
    private ButtonListener buttonListener;
    /**
     * 是否能够关闭
     */
    private boolean canClose = false;

    /**
     * bannerLoaded and loadedBannerScene record which ad position already has a banner loaded;
     * hide clears both so the next bind loads again.
     */
    private boolean bannerLoaded = false;

    private String loadedBannerScene = "";

    /**
     * True from the moment a load is requested until the listener reports loaded, failed, shown or
     * show failed; while true, any further load request is ignored, including one for a different
     * position.
     */
    private boolean bannerLoading = false;

    /**
     * One AdWorker per ad position, created on the first request for that position and reused for
     * later loads of it.
     */
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated into this view itself, then views and listeners are bound; the
        // dialog stays GONE until bindData shows it.
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        bindClickListeners();
        setVisibility(GONE);
    }

    private void bindViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        shadowView = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        backgroundImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashView = findViewById(R.id.tv_bean_and_cash);
        btnView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subBtnView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanView = findViewById(R.id.tv_add_bean);
    }

    /***
     * 按钮绑定监听器
     */
    private void bindClickListeners() {
        // Setting a click listener makes the root clickable, so taps on the dimmed area are
        // consumed here instead of reaching the Activity views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides before notifying, so the listener sees the dialog already gone; it
                // receives a fixed decoded string rather than a button label.
                AdDialogView.this.hide();
                if (buttonListener != null) {
                    buttonListener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        btnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonListener != null) {
                    // Passes the button's current label, so the listener tells the buttons apart
                    // by the text bindData gave them.
                    buttonListener.onButtonClick(btnView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        subBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonListener != null) {
                    buttonListener.onButtonClick(subBtnView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Clears banner state so the next bindData reloads, stops both animations and drops any
     * pending countdown tick; canClose is left as it was.
     */
    public void hide() {
        bannerLoaded = false;
        loadedBannerScene = "";
        setVisibility(GONE);
        cancelAnimations();
        handler.removeMessages(1);
    }

    private int countdownSeconds = 0;

    /**
     * Handles countdown message 1: each tick lowers countdownSeconds and reposts itself after 1000
     * ms until the value reaches zero, when the countdown label is hidden, the close button shown
     * and canClose set. Starting from 3, the label reads 3, 2, 1, then closing is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    handler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(View.VISIBLE);
                    canClose = true;
                }
                // This also runs at zero, but by then the label is already hidden.
                countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (countdownSeconds > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows the starting value at once; the first decrement comes one second later from the
     * handler.
     */
    private void startCountdown(int countdownSecond) {
        countdownSeconds = countdownSecond;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        handler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 当存在且可关闭时，进行关闭操作
     */
    public boolean dismissIfClosable() {
        // Returns true whenever the dialog is visible, even if it cannot close yet, so a caller
        // treats the event as handled during a countdown; it hides only once canClose is set.
        if (getVisibility() != VISIBLE) {
            return false;
        }
        if (canClose) {
            hide();
        }
        return true;
    }

    /***
     * 重置所有动画状态
     */
    private void cancelAnimations() {
        // Both animations stay in their fields after cancelling, so later binds restart the same
        // objects rather than building new ones.
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    /***
     * 把弹窗添加到Activity上
     */
    public void attachTo(Activity activity) {
        // Only a content view that is a ViewGroup can take the dialog; otherwise nothing is
        // attached.
        View content = activity.findViewById(android.R.id.content);
        String className = getClass().getName();
        if (!(content instanceof ViewGroup)) {
            return;
        }
        // Posted so the add runs on the content view's message queue, after the work it is
        // currently doing.
        content.post(() -> {
            attachToContainer(content, className);
        });
    }

    /***
     * 检查并添加到容器中
     */
    private void attachToContainer(View content, String className) {
        // The class name serves as tag, so an earlier dialog of this class in content can be found
        // and replaced.
        AdDialogView tipsView = (AdDialogView) content.findViewWithTag(className);
        if (tipsView != null) {
            // Already attached here, so adding it again is skipped.
            if (tipsView == this) {
                return;
            }
            ((ViewGroup) content).removeView(tipsView);
        }
        setTag(className);
        ((ViewGroup) content).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Moved to the end of the child order so it draws above its siblings and gets touches
        // before them.
        this.bringToFront();
    }

    /***
     * 加载Banner广告
     */
    public void loadBanner(String adPosition) {
        // Lets a caller load or switch the banner without rebinding the rest of the dialog.
        loadBannerAd(adPosition);
    }

    /***
     * 完成弹窗数据绑定，并显示出来
     */
    public void bindData(AdDialogBean popupBean, ButtonListener buttonListener) {
        // The order of these steps matters: for any non-rotating type, updateBackgroundAnimation
        // cancels all animations, including the tag pulse, so setTagText comes afterwards to
        // restart it, and show comes last so the dialog appears already filled.
        this.bean = popupBean;
        this.buttonListener = buttonListener;
        //设置logo标题
        setTitleLogo(popupBean.getTitleLogo());
        //设置logo动画
        updateBackgroundAnimation(popupBean.getTitleLogoAnim());
        //设置标题
        setTitle(popupBean.getTitle());
        //设置子标题
        setSubTitle(popupBean.getSubTitle());
        //设置提升金币
        setAddBean(popupBean.getAddGold());
        //设置当前金币
        setBeanAndCash(popupBean.getCurrentGold(), popupBean.getCurrentGoldToMoney());
        //设置按钮文字
        setBtnText(popupBean.getBtnTopText());
        //设置按钮背景色
        setBtnBackground(popupBean.getBtnTopColor());
        //设置按钮标签文字
        setTagText(popupBean.getBtnTopTagText());
        //设置子按钮文字
        setSubBtnText(popupBean.getBtnBottomText());
        //加载Banner广告
        loadBannerAd(popupBean.getAdPosition());
        //设置关闭情况
        setCloseState(popupBean.getCanClose(), popupBean.getDelayCloseSecond());
        //显示弹窗
        show();
    }

    private AdDialogBean bean;

    private void setTitleLogo(String titleLogo) {
        // An empty or null logo URL hides the logo view instead of leaving it on screen.
        if (!TextUtils.isEmpty(titleLogo)) {
            ImageLoader.loadImage(context, titleLogoView, titleLogo);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    private static final int ANIM_TYPE_ROTATE = 1;

    private RotateAnimation rotateAnimation;

    private ObjectAnimator pulseAnimator;

    /**
     * Only type 1 shows and spins the background image; any other value cancels both animations,
     * detaches the rotation from the image, drops it so the next rotating bind builds a new one,
     * and hides the image.
     */
    private void updateBackgroundAnimation(int animType) {
        switch (animType) {
            case ANIM_TYPE_ROTATE:
                backgroundImage.setVisibility(VISIBLE);
                startRotation(backgroundImage);
                break;
            default:
                cancelAnimations();
                if (rotateAnimation != null) {
                    backgroundImage.clearAnimation();
                    rotateAnimation = null;
                }
                backgroundImage.setVisibility(GONE);
                break;
        }
    }

    private void setTitle(String title) {
        // Empty or null text hides the view; the subtitle, button, tag and sub-button setters
        // follow the same rule.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    private void setAddBean(int addedBean) {
        // Only positive amounts show the row; zero or negative hide it. The text is a decoded
        // prefix followed by the number.
        if (addedBean > 0) {
            addBeanView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addedBean);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    private void setBeanAndCash(int bean, String money) {
        if (bean > 0) {
            // The money part is built on its own so its length can place the colored span at the
            // end of content; with money "1.50" the span covers that value plus its decoded
            // suffix.
            String moneyStr = money + StringDecoder.decode(new byte[]{}, new byte[]{});
            String content = bean + StringDecoder.decode(new byte[]{}, new byte[]{}) + moneyStr;
            SpannableString spannableString = new SpannableString(content);
            // ARGB color with full alpha, a bright yellow.
            ForegroundColorSpan spanColor = new ForegroundColorSpan(0xFFFFEF00);
            spannableString.setSpan(spanColor, content.length() - moneyStr.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanAndCashView.setText(spannableString);
            beanAndCashLayout.setVisibility(VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(GONE);
        }
    }

    private void setBtnText(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            btnView.setText(btnText);
            btnView.setVisibility(VISIBLE);
        } else {
            btnView.setVisibility(GONE);
        }
    }

    private void setTagText(String tagText) {
        if (!TextUtils.isEmpty(tagText)) {
            tagView.setText(tagText);
            tagView.setVisibility(VISIBLE);
            // The pulse restarts each time tag text is set; the animator is built once, for the
            // first view passed in.
            startPulse(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    private void setBtnBackground(String btnBackground) {
        // An empty value keeps whatever background the button already has, which can be one set by
        // an earlier bind.
        if (TextUtils.isEmpty(btnBackground)) {
            return;
        }
        // A value containing the decoded marker is split into several colors for a left-to-right
        // gradient; otherwise it is parsed as one color. Color.parseColor throws
        // IllegalArgumentException for any part it cannot parse, and nothing here catches it.
        if (btnBackground.contains(StringDecoder.decode(new byte[]{86}, new byte[]{}))) {
            String[] colors = btnBackground.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] intColors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                int color = Color.parseColor(colors[i]);
                intColors[i] = color;
            }
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    intColors);
            // Rounded 21 dp corners apply only to the gradient; the single-color path sets a plain
            // color background.
            drawable.setCornerRadius(SizeUtils.dp2px(21));
            btnView.setBackground(drawable);
        } else {
            int color = Color.parseColor(btnBackground);
            btnView.setBackgroundColor(color);
        }
    }

    private void setSubBtnText(String subBtnText) {
        if (!TextUtils.isEmpty(subBtnText)) {
            subBtnView.setText(subBtnText);
            subBtnView.setVisibility(VISIBLE);
        } else {
            subBtnView.setVisibility(GONE);
        }
    }

    private void setCloseState(int canClose, int countdownSecond) {
        // Only the value 1 makes the dialog closable. With (1, 5), closing waits for a five-second
        // countdown; with (1, 0), the close button shows at once; any other first value hides it
        // and keeps dismissIfClosable from hiding the dialog.
        this.canClose = canClose == 1;
        if (this.canClose && countdownSecond > 0) {
            this.canClose = false;
            startCountdown(countdownSecond);
        }
        // During a countdown canClose is false here, so the close button stays hidden until the
        // handler shows it.
        if (this.canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    /***
     * 加载Banner广告
     */
    private void loadBannerAd(String adPosition) {
        // In legacy mode no banner is loaded and the container's visibility is left unchanged.
        if (AppConfig.getInstance().isLegacyMode()) {
            return;
        }
        bannerContainer.setVisibility(TextUtils.isEmpty(adPosition) ? GONE : VISIBLE);
        // Skips reloading the position whose banner is already loaded; because hide clears this
        // state, the next show loads again.
        if (bannerLoaded && loadedBannerScene.equals(adPosition)) {
            //已经加载过，且该广告已经展示出来，不需要再次加载
            return;
        }
        // A request that comes while another load is running is dropped, not queued.
        if (bannerLoading) {
            return;
        }
        if (TextUtils.isEmpty(adPosition)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        // Old banner views are removed and the container is collapsed to zero height until the ad
        // reports loaded.
        bannerContainer.removeAllViewsInLayout();
        ViewGroup.LayoutParams btnLayoutParams = bannerContainer.getLayoutParams();
        // Refers to the same LayoutParams object, which the listener later sets back to
        // WRAP_CONTENT.
        ViewGroup.LayoutParams finalButtonParams = btnLayoutParams;
        btnLayoutParams.height = 0;
        String finalAdPosition = adPosition;
        AdWorker bannerAdWorker = bannerWorkers.get(finalAdPosition);
        if (bannerAdWorker == null) {
            AdWorkerParams bannerParams = new AdWorkerParams();
            bannerParams.setBannerContainer(bannerContainer);

            // The listener captures this position, so a cached worker always reports for the
            // position it was created for; the cast needs an Activity context.
            bannerAdWorker = new AdWorker((Activity) context, new SceneAdRequest(finalAdPosition), bannerParams, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Loaded state, WRAP_CONTENT height and the loading flag change only when a
                    // worker for this position is found in the map.
                    if (bannerWorkers != null && bannerWorkers.get(finalAdPosition) != null) {
                        AdWorker worker = bannerWorkers.get(finalAdPosition);
                        worker.a((Activity) context);
                        bannerLoaded = true;
                        loadedBannerScene = finalAdPosition;
                        // 完全显示出来了，广告模块高度-2，由WrapContent
                        finalButtonParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bannerLoading = false;
                    }
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdFailed(String s) {
                    // The failed, shown and show-failed callbacks all clear the loading flag, so a
                    // later request can start a new load.
                    bannerLoading = false;
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                }

                @Override
                public void onAdClicked() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    bannerLoading = false;
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    bannerLoading = false;
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            if (bannerWorkers != null) {
                // Cached so later requests for this position reuse both the worker and its
                // listener.
                bannerWorkers.put(finalAdPosition, bannerAdWorker);
            }
        }
        bannerAdWorker.z();
        bannerLoading = true;
    }

    /**
     * 启动旋转动画
     */
    private void startRotation(View view) {
        // Built and bound to the view only once; a later call with a different view keeps the
        // first binding.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(2 * 1000);//设置动画持续时间
            rotateAnimation.setRepeatCount(-1);//设置重复次数
            rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            rotateAnimation.setStartOffset(10);//执行前的等待时间
            view.setAnimation(rotateAnimation);
        }
        // Starts only when the animation has not run yet or has ended; with a repeat count of -1
        // it does not end on its own.
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    private void startPulse(View view) {
        if (pulseAnimator == null) {
            // Built once, with endless repeats and a 100 ms delay before the first cycle.
            pulseAnimator = createPulseAnimator(view);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setStartDelay(100L);
        }
        // start() is skipped only when the animator is both started and running.
        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }

    private ObjectAnimator createPulseAnimator(View view) {
        // Each one-second cycle holds the scale at 1 for the first 30%, grows it linearly to 1.15
        // by 70%, then brings it back to 1 at the end; rotation stays at 0 throughout.
        Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kf1 = Keyframe.ofFloat(0.3f, 1f);
        kf1.setInterpolator(new LinearInterpolator());
        Keyframe kf2 = Keyframe.ofFloat(0.7f, 1.15f);
        kf2.setInterpolator(new LinearInterpolator());
        Keyframe kf3 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);
        Keyframe rf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe rf1 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, rf0, rf1);
        // The pivot sits on the left edge, 20 dp down, so the view swells outward from that point.
        view.setPivotX(0);
        view.setPivotY(SizeUtils.dp2px(20));
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(1000);
    }

    /**
     * One callback for every tap; the argument is the tapped button's label, or a fixed decoded
     * string for the close view.
     */
    public interface ButtonListener {
        /**
         * 按钮点击监听器
         */
        void onButtonClick(String buttonText);
    }

}
