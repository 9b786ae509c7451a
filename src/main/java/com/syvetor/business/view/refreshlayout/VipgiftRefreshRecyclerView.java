/*
 * Wraps a RecyclerView inside the refresh layout and connects it to a BaseQuickAdapter.
 * Pull-to-refresh comes from the parent layout, while paging and the no-more-data footer come from
 * the adapter's own load-more mechanism. XML attributes decide at construction which empty view
 * and footer view to create. Those views and the enable flags are kept in fields and pushed into
 * the adapter when setAdapter runs, which needs the RecyclerView that onFinishInflate builds. Each
 * later setter stores its value and forwards it to the adapter if one is already attached. A
 * scroll listener reports the reading position to an optional UpdateFlowNumCallback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayBitmapUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {
    /**
     * Comes from the layout_manager attribute, and only the linear value creates a manager here.
     * For any other value, or with no attributes, it stays null until setLayoutManager supplies
     * one.
     */
    private RecyclerView.LayoutManager mLayoutManager; //布局管理器

    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;
    private EmptyView emptyView; //列表为空的状态显示视图
    private LoadMoreDataView loadMoreDataView; //列表分页加载提示视图

    private boolean isEnableRefresh = true; //是否启用下拉刷新功能
    /**
     * Kept so that setAdapter can apply the flag to an adapter attached later.
     */
    private boolean isEnableLoadMore = true; //是否启用分页加载更多功能

    private boolean isHeadAndEmptyEnable;//空布局时，头布局是否显示
    private boolean isFootAndEmptyEnable;//空布局时，加载更多布局是否显示

    private UpdateFlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    /**
     * Runs from the constructor, before onFinishInflate has created the RecyclerView, so it only
     * prepares fields for later use.
     */
    private void initAttrs(AttributeSet attrs) {
        //默认禁用父类的分页加载功能
        //该父类的setEnableLoadMore方法和该类重写的同名方法功能完全不同
        super.setEnableLoadMore(false);

        setOverScrollMode(OVER_SCROLL_NEVER);// 禁用回溢

        // Views created in code have no attributes, so they get no empty view, no no-more footer
        // and no layout manager.
        if (attrs == null) {
            return;
        }

        // The TypedArray is recycled straight after the last getter; every value is read before
        // that point.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
        int layoutManagerType = ta.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
        // Both the no-more footer and the empty view default to on when their attributes are
        // absent.
        boolean noMoreDataView = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
        boolean emptyView = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
        isHeadAndEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
        isFootAndEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
        String noMoreStr = ta.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
        ta.recycle();

        if (noMoreDataView) {
            // A missing or empty hint attribute falls back to the decoded built-in string.
            if (TextUtils.isEmpty(noMoreStr)) {
                noMoreStr = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
            loadMoreDataView = new LoadMoreDataView();
            loadMoreDataView.setHint(noMoreStr);
        }

        if (emptyView) {
            // The reload button of the default empty view shows the loading state and calls the
            // refresh listener directly, without the parent's pull gesture. The click is then
            // passed to the analytics helper.
            this.emptyView = new SimpleEmptyAutoColorView(getContext());
            ((SimpleEmptyAutoColorView) this.emptyView).setOnReloadClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (layoutManagerType == LINEAR_LAYOUT_MANAGER) {
            this.mLayoutManager = new LinearLayoutManager(getContext());
        }
    }

    @Override
    public void onFinishInflate() {
        // The RecyclerView is built in code to fill this layout and is added before the parent's
        // onFinishInflate runs, so it is already a child during the parent's setup.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        // Passes null when no linear manager was created; setLayoutManager can supply one later.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Without a callback no position work is done, and managers that are not linear
                // get no callbacks at all.
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        if (((LinearLayoutManager) manager)
                                .findFirstVisibleItemPosition() == 0) {
                            View view = manager.findViewByPosition(0);
                            if (view != null) {
                                int disTop = Math.abs(view.getTop());
                                int threshold = DisplayBitmapUtils.getScreenHeight() / 3;
                                if (disTop < threshold) {
                                    updateFlowNumCallback.onTopReached();
                                } else {
                                    dispatchFlowUpdate(dy, updateFlowNumCallback);
                                }
                            } else {
                                dispatchFlowUpdate(dy, updateFlowNumCallback);
                            }
                        } else {
                            dispatchFlowUpdate(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            private void dispatchFlowUpdate(int dy, UpdateFlowNumCallback updateFlowNumCallback) {
                // Any upward scroll (negative dy) reports onScrollUp; zero or downward scroll
                // reports progress instead.
                if (dy < 0) {
                    updateFlowNumCallback.onScrollUp();
                } else {
                    // Reads the adapter's data list, so it relies on setAdapter having run before
                    // scrolling starts.
                    int totalCount = adapter.getData().size();
                    if (totalCount > 0) {
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        if (manager instanceof LinearLayoutManager) {
                            // Progress is the first visible position plus one, capped at the item
                            // count. With 20 items and position 4 first on screen, it reports 5 of
                            // 20. When nothing is visible, the position is -1, the index becomes 0
                            // and no call is made.
                            int firstIndex = ((LinearLayoutManager) manager).findFirstVisibleItemPosition() + 1;
                            int index = Math.min(firstIndex, totalCount);
                            if (index > 0) {
                                updateFlowNumCallback.onFlowProgress(index, totalCount);
                            }
                        }
                    } else {
                        // An empty list has no progress to show, so it reports the top instead.
                        updateFlowNumCallback.onTopReached();
                    }
                }
            }
        });
        addView(recyclerView);
        super.onFinishInflate();
        // The footer is installed after the parent's own inflate setup has finished.
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    /**
     * 获取列表管理器对象，用户对RecyclerView进行布局
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * 设置列表布局管理器对象
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // Stored even before inflation so onFinishInflate can apply it. With a live RecyclerView,
        // the adapter is rebound so it works with the new manager.
        this.mLayoutManager = layout;
        if (null != recyclerView) {
            recyclerView.setLayoutManager(mLayoutManager);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    /**
     * 获取RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(VipgiftLoadMoreListener onVipgiftLoadMoreListener) {
        // Until an adapter exists, the listener is only stored; setAdapter calls this method again
        // to bind it.
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        if (adapter != null) {
            setOnLoadMoreListener(onVipgiftLoadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(VipgiftRefreshListener listener) {
        // Wraps the listener so every refresh first switches the empty view to its loading state.
        super.setOnVipgiftRefreshListener(new VipgiftRefreshListener() {
            @Override
            public void onVipgiftRefresh(VipgiftRefreshLayout vipgiftRefreshLayout) {
                showLoading();
                listener.onVipgiftRefresh(vipgiftRefreshLayout);
            }
        });
    }

    /**
     * Paging is driven by the adapter, not by the parent layout, whose own load-more is turned off
     * in initAttrs.
     */
    private void setOnLoadMoreListener(final VipgiftLoadMoreListener listener) {
        if (listener == null) {
            return;
        }
        if (adapter != null) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        // Shows the loading state before the parent starts the refresh animation.
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        // Besides ending the parent's refresh, hides any loading, empty or error state.
        super.finishRefresh();
        if (emptyView != null) {
            //隐藏整体状态的（加载中、空数据、加载失败）视图
            emptyView.hide();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Ends the adapter's paging only; finishOutsideLoadMore is the method that ends the
        // parent's load-more.
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.hide();
        }
        return this;
    }

    /**
     * Sets the adapter's options before attaching it to the RecyclerView, which must already
     * exist, so this must be called after inflation.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        // Applies the enable flags stored by earlier setter calls or read from attributes.
        this.adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable); //空布局时，头尾布局是否显示
        // Binds a load-more listener that was set before any adapter existed.
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            this.setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        // Load-more is requested once the list is within three items of its end.
        this.adapter.setPreLoadNumber(3);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void setHeaderAndEmptyEnable(boolean headAndEmptyEnable) {
        isHeadAndEmptyEnable = headAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(headAndEmptyEnable);
        }
    }

    /**
     * The adapter call sets both flags, so the stored head flag is sent again together with the
     * new foot flag.
     */
    public void setFootAndEmptyEnable(boolean footAndEmptyEnable) {
        isFootAndEmptyEnable = footAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, footAndEmptyEnable);
        }
    }

    public void setLoadMoreView(LoadMoreDataView view) {
        loadMoreDataView = view;
        if (adapter != null) {
            adapter.setLoadMoreView(view);
        }
    }

    public void setEmptyView(EmptyView view) {
        emptyView = view;
        if (adapter != null) {
            adapter.setEmptyView(view);
        }
    }

    /**
     * Puts the adapter's footer into its end state, which loadMoreDataView shows with its hint.
     */
    public void showNoMoreData() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Sets the failure text on the footer before switching the adapter to its failed state.
     */
    public void showLoadMoreFail(String reason) {
        if (loadMoreDataView != null) {
            loadMoreDataView.showFailHint(reason);
        }
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        this.isEnableRefresh = enableRefresh;
        super.setEnableRefresh(enableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enabled) {
        // Kept so that a later setAdapter applies the same value to the new adapter.
        this.isEnableLoadMore = enabled;
        if (adapter != null) {
            adapter.setEnableLoadMore(enabled);
        }
        return this;
    }

    /**
     * Reaches the parent layout's own pull-up load-more, which initAttrs switches off by default.
     */
    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * Calls the listener stored by the parent. When it was set through
     * setOnVipgiftRefreshListener, that listener is the wrapper, which calls showLoading again.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onVipgiftRefresh(this);
        }
    }

    public void showErrorPage(String errorMsg) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    /**
     * 打开默认动画效果
     */
    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 关闭列表项的增删改移动画，
     * 如果需要打开动画，请使用openDefaultAnimator
     */
    public void closeDefaultAnimator() {
        // Zeroing all four durations makes item changes apply at once. Turning off change
        // animations also removes the cross-fade when an item is updated in place.
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        animator.setAddDuration(0L);
        // 动画添加时间
        animator.setChangeDuration(0L);
        // 闪烁消失时间
        animator.setMoveDuration(0L);
        // 动画更新时长
        animator.setRemoveDuration(0L);
        // 动画移除时间
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            //去除更新动画
        }
    }

    /**
     * Receives reading-position updates from the scroll listener. onTopReached fires near the top
     * or when there is no data, onFlowProgress gives a 1-based position and the total while
     * scrolling down, and onScrollUp fires on any upward scroll.
     */
    public interface UpdateFlowNumCallback {
        void onTopReached();

        void onFlowProgress(int index, int totalCount);

        void onScrollUp();
    }
}
