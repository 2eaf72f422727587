package refresh.listener;

/**
 * 底部刷新事件回调
 */
public interface RefreshFooterListener {
}
