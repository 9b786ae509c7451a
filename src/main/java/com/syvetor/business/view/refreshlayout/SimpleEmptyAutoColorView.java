/*
 * An EmptyView with two overlapping children, a spinner and an error block with a message and
 * reload button, centered in one frame; showLoading and showError make the view visible with
 * exactly one child shown, and hide takes the whole view out of layout.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvetor.business.R;

/** Empty-list view: a spinner while loading, a message and a reload button when loading failed. */
public class SimpleEmptyAutoColorView extends EmptyView {
    private final ProgressBar progressBar;
    private final LinearLayout errorLayout;
    private final Button reloadButton;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        // Both children share the center of the same frame, so only their visibility keeps them
        // from overlapping.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorLayout = new LinearLayout(context);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.business_common_error_text);
        errorLayout.addView(message);
        reloadButton = new Button(context);
        reloadButton.setText(R.string.business_common_error_retry);
        errorLayout.addView(reloadButton);
        addView(errorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the loading state, so a new view shows the spinner until showError or hide is
        // called.
        showLoading();
    }

    /**
     * The reload button does nothing until a listener is set, and it does not switch back to
     * loading by itself.
     */
    public void setOnReloadClickListener(OnClickListener listener) {
        reloadButton.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
    }

    @Override
    public void showError() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // The children keep their own visibility, and each show call sets them again.
        setVisibility(GONE);
    }
}
