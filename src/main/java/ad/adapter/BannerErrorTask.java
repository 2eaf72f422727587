/*
 * Reports a banner load failure: it sends the message to the error-log tracking endpoint with the
 * owner's activity and ids, logs it, and then calls the owner's failure callback.
 */
package ad.adapter;

import ad.device.AdEventTracker;
import ad.util.TextBuilder;

//显示广告容器错误信息
public class BannerErrorTask implements Runnable {
    public final HuiliangNativeListener owner;
    public final String message;

    public BannerErrorTask(HuiliangNativeListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        AdEventTracker.track(
                "http://track.example/error/log", owner.activity, owner.adId,
                owner.slotName, 1, "huiliang",
                message
        );
        TextBuilder.log(TextBuilder.of("code:I"), message, "showBannerError");
        owner.failCallback.onLoadFailed();
    }
}
