package refresh.listener;

/**
 * 头部刷新事件监听器
 */

public interface RefreshHeaderListener {

    /**
     * 外层 AppBarLayout 偏移变化
     *
     * @param canRefresh  能否下拉刷新
     * @param canLoadMore 能否上拉加载
     */
    void onOffsetUpdate(boolean canRefresh, boolean canLoadMore);
}
