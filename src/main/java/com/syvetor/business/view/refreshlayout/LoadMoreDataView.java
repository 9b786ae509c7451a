/*
 * Load-more footer using the business_load_more_footer layout; the LoadMoreView base switches
 * between the loading, failed and end views by the ids returned below, and convert replaces the
 * end and failure texts when custom hints are set.
 */
package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;

/** The list's load-more footer (a CommonFooterView layout) with the app's "no more" and failure texts. */
public class LoadMoreDataView extends LoadMoreView {
    private String hint;
    private String failHint;

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Only stores the text; it appears the next time convert binds the footer.
     */
    public void showFailHint(String failHint) {
        this.failHint = failHint;
    }

    @Override
    public void convert(View footer) {
        // The base call sets which of the three views is visible before the texts are replaced.
        super.convert(footer);
        TextView endView = footer.findViewById(R.id.tv_end_prompt);
        // A null or empty hint leaves the layout's own text in place.
        if (endView != null && !TextUtils.isEmpty(hint)) {
            endView.setText(hint);
        }
        TextView failView = footer.findViewById(R.id.tv_fail_prompt);
        if (failView != null && !TextUtils.isEmpty(failHint)) {
            failView.setText(failHint);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
