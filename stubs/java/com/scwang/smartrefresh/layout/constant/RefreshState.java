package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for the pull-to-refresh library's states of a refresh layout.
 */
public enum RefreshState {
    /**
     * This stub has fewer states than SmartRefreshLayout's own RefreshState.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
