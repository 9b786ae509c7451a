/*
 * Callback for a load-more request, handed the recycler view that asked.
 */
package com.syvetor.business.view.refreshlayout;

public interface VipgiftLoadMoreListener {

    void onLoadMore(VipgiftRefreshRecyclerView vipgiftRefreshRecyclerView);
}
