/*
 * Wraps the library's pull-to-refresh layout. It fits the app's header when constructed, and it
 * turns the library's refresh callback into the app's own listener type, which receives this
 * layout rather than the library's interface.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The app's pull-to-refresh layout: SmartRefreshLayout with the app's header and its own listener types. */
public class VipgiftRefreshLayout extends SmartRefreshLayout {
    protected VipgiftRefreshListener onVipgiftRefreshListener;
    protected VipgiftLoadMoreListener onVipgiftLoadMoreListener;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so every instance gets this header.
        setRefreshHeader(new CommonSmartRefreshHeaderView(context));
    }

    public void setOnVipgiftRefreshListener(VipgiftRefreshListener listener) {
        this.onVipgiftRefreshListener = listener;
        // The lambda reads the field each time a refresh fires, so a later setter call takes
        // effect; with a null listener the library callback is still installed but does nothing.
        setOnRefreshListener(refreshLayout -> {
            if (onVipgiftRefreshListener != null) {
                onVipgiftRefreshListener.onVipgiftRefresh(this);
            }
        });
    }

    public void setOnVipgiftLoadMoreListener(VipgiftLoadMoreListener listener) {
        // Only stored in the protected field; unlike refresh, no library listener is installed
        // here.
        this.onVipgiftLoadMoreListener = listener;
    }
}
