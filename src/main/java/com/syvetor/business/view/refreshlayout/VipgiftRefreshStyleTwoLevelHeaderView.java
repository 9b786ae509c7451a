/*
 * Two-level refresh header that only changes child visibility and the status text from the refresh
 * state; it has no drag-driven animation. When secondFloorEnabled is set, it takes priority: in
 * the idle, pull, release and release-to-two-level states, the normal content is hidden and the
 * second-floor preview is shown instead. arrowEnabled decides whether an arrow or a progress
 * indicator is shown at release-to-refresh. Every state change first hides the preview, so it is
 * visible only in states that turn it back on.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {
    /**
     * Both flags are false until their setters run. They are read on each state change, so a new
     * value takes effect from the next transition.
     */
    private boolean arrowEnabled, secondFloorEnabled;
    private View contentView, arrowView, progressView, secondFloorView;
    private TextView statusText;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        contentView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Reset first, so each branch only has to turn the preview back on.
        secondFloorView.setVisibility(GONE);
        switch (newState) {
            case None:
                // With the flag off, the content is hidden and the header is empty while idle.
                if (secondFloorEnabled) {
                    contentView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    contentView.setVisibility(GONE);
                }
                break;
            case PullDownToRefresh:
                if (secondFloorEnabled) {
                    contentView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                    contentView.setVisibility(VISIBLE);
                }
                break;
            // Released and refreshing look the same whatever the flags: text and progress are
            // shown and the arrow is hidden.
            case RefreshReleased:
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                contentView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                // The break inside this branch skips the contentView line below, so the content
                // stays hidden.
                if (secondFloorEnabled) {
                    contentView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                    break;
                } else if (arrowEnabled) {
                    statusText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    arrowView.setVisibility(VISIBLE);
                    progressView.setVisibility(GONE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                }
                contentView.setVisibility(VISIBLE);
                break;
            case ReleaseToTwoLevel:
                if (secondFloorEnabled) {
                    contentView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                    break;
                } else if (arrowEnabled) {
                    statusText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(GONE);
                }
                contentView.setVisibility(VISIBLE);
                break;
            // Loading shows the progress indicator without changing the text.
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                contentView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setArrowEnabled(boolean arrowEnabled) {
        this.arrowEnabled = arrowEnabled;
    }

    public void setSecondFloorEnabled(boolean secondFloorEnabled) {
        // Shows the preview at once instead of waiting for the next state change. Passing false
        // leaves the current visibility alone until the next transition.
        if (secondFloorEnabled) {
            contentView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        }
        this.secondFloorEnabled = secondFloorEnabled;
    }

}
