/*
 * Callbacks for feed ads: AdRequestLoader hands the listener to each feed adapter, and itself
 * calls onError with codes such as S70001, S70002, S70070 or S71000.
 */
package ad.mediation;

import android.view.View;

import java.util.List;

public interface AdListener {
    /**
     * 信息流广告获取成功
     */
    void loadSuccess(List<View> adInfoList);

    /**
     * 广告位出错
     */
    void onError(String code, String message);

    /**
     * 广告展示
     */
    void onShow(View view);

    /**
     * 广告位被点击
     */
    void onClick(View view);

    void onAdRendered(View view);

    /**
     * 广告关闭
     */
    void onClose(View view);

    /**
     * 广告视频播放出错
     */
    void onVideoPlayError(View view, String code, String msg);

    void onAdExposed(View view);
}
