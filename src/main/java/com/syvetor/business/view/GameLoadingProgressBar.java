/*
 * A game loading bar that, once inflated, runs a looping slide of the progress content, a one-shot
 * mask slide and a tip text cycling every 500 ms through a reposted task. The mask's duration is
 * the load time last saved to MMKV, and stop saves the current run's time, so the next bar's mask
 * lasts about as long as the last load. Hiding or detaching the view only halts the tip loop,
 * without saving. The shared running flag decides whether updateTip reschedules itself.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AsyncRunner;

/**
 * 游戏loading进度条
 */
public class GameLoadingProgressBar extends FrameLayout {
    private String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private View progressContent;
    private View progressMask;
    private TextView loadingText;


    private TranslateAnimation contentAnimation;
    private TranslateAnimation maskAnimation;
    /**
     * Mask duration in milliseconds used when MMKV is unavailable or holds no saved value.
     */
    private final long defaultDuration = 10000;
    /**
     * Set when the mask animation starts; it stays zero until then, which saveDuration treats as
     * nothing to save.
     */
    private long startTime;
    private Runnable updateTask;
    private List<String> tips = new ArrayList<>();
    private int tipIndex = 0;
    /**
     * Checked by updateTip before each reschedule; clearing it lets a pending run finish once and
     * then ends the loop.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are inflated here, before onFinishInflate starts the animations that use them.
        initView();
    }

    /**
     * Animations and tips start only on inflation from XML, since Android calls onFinishInflate
     * only then.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startProgressAnimation();
        startMaskAnimation();
        startTipRotation();
    }

    private void initView() {
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.game_loading_progress_bar, this);
        progressContent = view.findViewById(R.id.progress_content_v);
        progressMask = view.findViewById(R.id.progress_content_mask_v);
        loadingText = view.findViewById(R.id.loading_tv);
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startTipRotation() {
        // The runnable is built once and reused, so every reschedule posts the same task.
        if (updateTask == null) {
            updateTask = () -> {
                updateTip();
            };
        }
        running.set(true);
        AsyncRunner.run(updateTask);
    }

    private void updateTip() {
        // The index wraps past the last tip; with four tips, index 4 becomes 0.
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }
        LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(tips.get(tipIndex));
        tipIndex++;
        if (running.get()) {
            AsyncRunner.runDelayed(updateTask, 500);
        }
    }

    private void startProgressAnimation() {
        if (contentAnimation == null) {
            // Slides the content from its start to half its own width along x, restarting every
            // 2000 ms at constant speed.
            contentAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_PARENT,
                    0.0f,
                    Animation.RELATIVE_TO_PARENT,
                    0.0f);
            contentAnimation.setRepeatCount(Animation.INFINITE);
            contentAnimation.setInterpolator(new LinearInterpolator());
            contentAnimation.setRepeatMode(Animation.RESTART);
            contentAnimation.setDuration(2000);
        }
        progressContent.startAnimation(contentAnimation);
    }

    private void startMaskAnimation() {
        if (maskAnimation == null) {
            // Slides the mask its full width once over the saved duration; fillAfter keeps it at
            // the end position.
            maskAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    1.0f,
                    Animation.RELATIVE_TO_PARENT,
                    0.0f,
                    Animation.RELATIVE_TO_PARENT,
                    0.0f);
            maskAnimation.setRepeatCount(0);
            maskAnimation.setFillAfter(true);
            maskAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            maskAnimation.setDuration(loadDuration());
        }
        progressMask.startAnimation(maskAnimation);
        // Timing starts with the mask, so saveDuration measures from the moment the mask began.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming GONE or INVISIBLE clears both animations and halts the tips; becoming visible
        // again does not restart them.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            progressContent.clearAnimation();
            progressMask.clearAnimation();
            stopRunning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching only ends the tip loop; the animations are left as they are.
        stopRunning();
    }

    public void stop() {
        LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The duration is saved before the animations are cleared, measured from startTime to now.
        saveDuration();
        progressContent.clearAnimation();
        progressMask.clearAnimation();
        stopRunning();
    }

    private void stopRunning() {
        running.set(false);
    }

    private void saveDuration() {
        long current = System.currentTimeMillis();
        long duration = current - startTime;
        // Runs under 2000 ms, or stops before the mask started, are not saved, so they cannot
        // shorten the next mask; e.g. 1500 ms is skipped and 6000 ms is stored.
        if (duration < 2000 || startTime <= 0) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        }
    }

    private long loadDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            // Returns the last stored duration, or defaultDuration if nothing was saved.
            long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            return duration;
        }
        return defaultDuration;
    }

}
