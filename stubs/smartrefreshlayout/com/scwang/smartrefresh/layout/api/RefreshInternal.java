// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): what a header or footer hears
// from the layout while it is pulled, released and finished.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    /** percent is offset / height; offset is how far the layout is pulled out. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    /** Returns how many milliseconds the finish is shown before the layout springs back. */
    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
