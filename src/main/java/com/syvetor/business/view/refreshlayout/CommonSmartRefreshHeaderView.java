/*
 * Refresh header for the pull-to-refresh layout that drives a Lottie animation and a status label
 * from the layout's callbacks. While the header is pulled short of its full height, the animation
 * frame follows the drag percentage. Once the pull reaches full height, a decoded animation is
 * loaded and played. The isAnimationPlaying flag records which of these two modes is active, so
 * each switch happens only once. State changes set the label for the pull, release and refreshing
 * states. onFinish clears the label, stops playback and resets the flag, so the next pull starts
 * in scrub mode again.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    private LottieAnimationView animationView; //lottie视图控件
    private TextView statusText;
    /**
     * True from the first move event at or past full height until the pull drops back below it or
     * the refresh finishes. It stops playAnimation from being restarted on every move event.
     */
    private boolean isAnimationPlaying = false;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflates the header layout into this view itself, so both findViewById calls below must
        // come after it to find their children.
        inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout,
                this);
        animationView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = findViewById(R.id.tv_status);
        // Lottie reports loading or parsing failures to this listener, and here the throwable is
        // only printed.
        animationView.setFailureListener(new LottieListener() {
            @Override
            public void onResult(Object o) {
                // The raw listener receives an Object, which is cast to the Throwable that Lottie
                // passes to failure listeners.
                handleFailure((Throwable) o);
            }

            public void handleFailure(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    /**
     * 下拉或回弹过程中根据进度更新动画
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, headerHeight, maxDragHeight);
        // A percent below 1 means the pull has not yet reached the header height, and the frame is
        // scrubbed by it. For example, a 60px pull on a 120px header gives 0.5 and shows the frame
        // halfway through the animation.
        if (percent < 1) {
            // Dropping back below full height after playback started stops the animation and
            // reloads it, so setProgress scrubs a fresh composition.
            if (isAnimationPlaying) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            isAnimationPlaying = false;
            animationView.setProgress(percent);
        } else {
            // Only the first move past full height loads and starts the animation; later moves at
            // or above 1 leave it playing.
            if (!isAnimationPlaying) {
                animationView.setAnimation(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                animationView.playAnimation();
            }
            isAnimationPlaying = true;
        }
    }

    @Override
    public void onReleased(RefreshLayout layout, int headerHeight, int maxDragHeight) {
        super.onReleased(layout, headerHeight, maxDragHeight);
    }

    /**
     * 下拉刷新完成后执行的动画
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Clears the label, stops playback and reloads the animation so the header is back in its
        // idle state before it closes.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        isAnimationPlaying = false;
        // The parent's return value is passed on unchanged as the delay the layout waits before
        // closing the header.
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Only these three states change the text; any other state keeps the current label until
        // onFinish clears it.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            default:
                break;
        }
    }
}
