package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.widget.FrameLayout;

/** Whole-list state view shown by the adapter while the list has no items: loading, failed, or none. */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public abstract void showLoading();

    public abstract void showError();

    public abstract void hide();
}
