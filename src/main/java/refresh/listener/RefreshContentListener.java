package refresh.listener;

/**
 * 滚动内容刷新事件监听器
 */
public interface RefreshContentListener {
}
