/*
 * Callback for a pull-to-refresh, handed the layout that was pulled.
 */
package com.syvetor.business.view.refreshlayout;

public interface VipgiftRefreshListener {

    void onVipgiftRefresh(VipgiftRefreshLayout vipgiftRefreshLayout);
}
