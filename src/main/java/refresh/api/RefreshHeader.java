package refresh.api;

/**
 * 刷新头部：下拉时显示的面板
 */
public interface RefreshHeader {
}
