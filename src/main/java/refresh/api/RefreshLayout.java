package refresh.api;

/**
 * 刷新布局：状态变化时交给 RefreshStateListener
 */
public interface RefreshLayout {
}
