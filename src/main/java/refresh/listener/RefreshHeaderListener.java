package refresh.listener;

/**
 * 头部刷新事件监听器
 */

public interface RefreshHeaderListener {
}
