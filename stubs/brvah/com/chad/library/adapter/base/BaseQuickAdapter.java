// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter), served by
// no registry: a RecyclerView adapter over a list, with an empty view and paged loading. When the list is
// scrolled to within preLoadNumber items of its end it asks its RequestLoadMoreListener for more, shows the
// load-more footer, and waits for loadMoreComplete, loadMoreEnd or loadMoreFail.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, it has no header or footer views and no default load-more view, so the
 * footer appears only after setLoadMoreView. Item positions are list indexes, or 0 for the empty
 * view.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int EMPTY_VIEW = 0x555;
    public static final int LOADING_VIEW = 0x222;

    private final int layoutResId;
    private final List<T> data;
    private View emptyView;
    private boolean headerAndEmpty;
    private boolean footerAndEmpty;
    private LoadMoreView loadMoreView;
    private boolean loadMoreEnable = true;
    private RequestLoadMoreListener requestLoadMoreListener;
    private int preLoadNumber = 1;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Binds one item of the list to its holder. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /** headerAndEmpty is kept for callers; this adapter has no header views. */
    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        setHeaderFooterEmpty(headerAndEmpty, footerAndEmpty);
    }

    /** Whether the load-more footer still shows beside the empty view. */
    public void setHeaderFooterEmpty(boolean headerAndEmpty, boolean footerAndEmpty) {
        this.headerAndEmpty = headerAndEmpty;
        this.footerAndEmpty = footerAndEmpty;
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    /**
     * The recyclerView argument is ignored here.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.requestLoadMoreListener = listener;
        notifyDataSetChanged();
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    private int status = LoadMoreView.STATUS_DEFAULT;

    private void setLoadMoreStatus(int newStatus) {
        status = newStatus;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(newStatus);
        }
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    private boolean showFooter() {
        return loadMoreEnable && requestLoadMoreListener != null && loadMoreView != null
                && (!data.isEmpty() || (emptyView != null && footerAndEmpty));
    }

    @Override
    public int getItemCount() {
        int count = showEmpty() ? 1 : data.size();
        return count + (showFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty() && position == 0) {
            return EMPTY_VIEW;
        }
        if (showFooter() && position == getItemCount() - 1) {
            return LOADING_VIEW;
        }
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Every holder is a plain BaseViewHolder cast to K, where the library creates the K
            // subclass itself.
            return (K) new BaseViewHolder(box);
        }
        if (viewType == LOADING_VIEW) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(loadMoreView.getLayoutId(), parent, false);
            footer.setOnClickListener(v -> {
                if (status == LoadMoreView.STATUS_FAIL) {
                    requestLoadMore();
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW) {
            FrameLayout box = (FrameLayout) holder.itemView;
            if (emptyView.getParent() != box) {
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                box.removeAllViews();
                box.addView(emptyView);
            }
        } else if (type == LOADING_VIEW) {
            loadMoreView.convert(holder.itemView);
        } else {
            convert(holder, data.get(position));
            if (position >= data.size() - preLoadNumber) {
                autoLoadMore();
            }
        }
    }

    private void autoLoadMore() {
        if (!loadMoreEnable || requestLoadMoreListener == null || status != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        requestLoadMore();
    }

    private void requestLoadMore() {
        status = LoadMoreView.STATUS_LOADING;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(status);
        }
        Runnable request = () -> {
            if (showFooter()) {
                notifyItemChanged(getItemCount() - 1);
            }
            requestLoadMoreListener.onLoadMoreRequested();
        };
        new Handler(Looper.getMainLooper()).post(request);
    }
}
