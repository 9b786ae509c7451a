/*
 * Non-cancelable loading dialog whose layout holds an image view and a progress view. setImageUrl
 * decides which of the two is visible; until it is called, both keep the visibility the layout
 * gives them.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * 加载中弹窗：有图片地址时显示该图片（可为动图），否则显示转圈。
 */
public class LoadingV2Dialog extends BaseDialog {

    private final ImageView imageView;
    private final View progressView;

    public LoadingV2Dialog(Activity context) {
        super(context, R.layout.business_dialog_loading_v2);
        imageView = contentView.findViewById(R.id.loading_v2_image);
        progressView = contentView.findViewById(R.id.loading_v2_progress);
        setCancelable(false);
    }

    public void setImageUrl(String url) {
        // A null or empty URL falls back to the spinner and hides the image.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            return;
        }
        progressView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Glide loads asynchronously into the view, so the image may appear after the dialog is
        // already showing.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
