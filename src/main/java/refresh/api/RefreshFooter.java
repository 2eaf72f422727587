package refresh.api;

/**
 * 刷新底部：上拉加载时显示的面板
 */
public interface RefreshFooter {
}
