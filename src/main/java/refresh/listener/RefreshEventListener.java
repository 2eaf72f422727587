package refresh.listener;

import refresh.api.RefreshFooter;
import refresh.api.RefreshHeader;

/**
 * 刷新事件监听
 */
public interface RefreshEventListener extends RefreshStateListener, RefreshContentListener, RefreshFooterListener {

    /**
     * 下拉事件持续反馈
     *
     * @param header       下拉面板
     * @param isDragging   是否正在被拖动（或者在执行回弹动画）
     * @param percent      拖动百分比
     * @param offset       拖动偏移量 px
     * @param headerHeight 显示高度 px
     * @param extendHeight 超出Header持续拖动的高度
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    /**
     * 下拉事件结束回调
     *
     * @param header         下拉面板
     * @param success        刷新是否成功
     */
    void onHeaderFinish(RefreshHeader header, boolean success);

    /**
     * 上拉事件反馈
     *
     * @param footer      上拉面板
     * @param offset       拖动偏移量 px
     * @param footerHeight 显示高度 px
     */
    void onFooterStart(RefreshFooter footer, int offset, int footerHeight);

    /**
     * 上拉事件持续反馈
     *
     * @param footer       上拉面板
     * @param isDragging   是否正在被拖动（或者在执行回弹动画）
     * @param percent      拖动百分比
     * @param offset       拖动偏移量 px
     * @param footerHeight 显示高度 px
     * @param extendHeight 超出Footer持续拖动的高度
     */
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);

    /**
     * 上拉事件结束回调
     *
     * @param footer         上拉面板
     * @param success        刷新是否成功
     */
    void onFooterFinish(RefreshFooter footer, boolean success);
}
