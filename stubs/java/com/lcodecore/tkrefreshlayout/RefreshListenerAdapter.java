/*
 * Stand-in for the pull-to-refresh library's listener (not served): the app overrides onRefresh
 * and onLoadMore; both do nothing here.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
