/*
 * A list footer that shows one of three child views (loading, failure or end), chosen by
 * setLoadState. The children are found in onFinishInflate, so the footer must be inflated from XML
 * containing those ids before setLoadState is called. Both failure states reuse the fail view and
 * differ only in its prompt text.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * 列表footer处理
 */
public class CommonFooterView extends FrameLayout {
    /**
     * Load states accepted by setLoadState; any other value leaves all three views hidden.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_FAIL_RETRY = 3;

    private View loadingView;
    private View failView;
    private TextView failPrompt;
    private View endView;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPrompt = findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    public void setLoadState(int state) {
        // Hiding every view first ensures that at most one is visible after each call.
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        endView.setVisibility(GONE);

        if(state == STATE_FAIL) {
            // The prompt is set before the fail view is shown, so it never appears with stale text
            // from the other failure state.
            failPrompt.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(VISIBLE);
        } else if(state == STATE_LOADING) {
            loadingView.setVisibility(VISIBLE);
        } else if(state == STATE_END) {
            endView.setVisibility(VISIBLE);
        } else if(state == STATE_FAIL_RETRY) {
            failPrompt.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(VISIBLE);
        }
    }

    public void setFooterBackground(int color) {
        setBackgroundColor(color);
    }
}
