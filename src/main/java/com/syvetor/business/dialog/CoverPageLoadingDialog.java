/*
 * Full-screen loading overlay built on BaseDialog's inflated contentView. The constructor fills in
 * the title and toggles the progress view, and onCreate stretches the window to fill the screen in
 * both directions.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 盖住整个页面的加载层：标题文字，可选转圈，可选能否返回键取消。
 */
public class CoverPageLoadingDialog extends BaseDialog {

    public CoverPageLoadingDialog(Activity context, String title, boolean showProgress, boolean cancelable) {
        super(context, R.layout.business_dialog_cover_page_loading);
        TextView titleView = contentView.findViewById(R.id.cover_page_title);
        titleView.setText(title);
        // A null or empty title hides the text view entirely, so it takes up no space.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.cover_page_progress).setVisibility(showProgress ? View.VISIBLE : View.GONE);
        setCancelable(cancelable);
        // Touching outside never dismisses it; only the back key can, and only when cancelable is
        // true.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Both dimensions are set to MATCH_PARENT so the overlay covers the page; a null
            // window is skipped.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
