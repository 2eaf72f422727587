/*
 * Receives the SDK's draw-ad load result for one request and reports the outcome through
 * AdEventTracker, using type code 6 for every report. On success it builds one view per ad and
 * attaches an anonymous interaction listener to each. Those listeners capture this object's fields
 * and the ad's own view, so later events still report against the same requestId and adId. Load
 * errors and playback errors end in AdCallback.onLoadFailed. The loaded view, impressions, clicks
 * and video start, pause, resume and end go to the AdResultListener.
 */
package ad.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import ad.device.AdEventTracker;
import ad.mediation.AdResultListener;
import ad.mediation.callback.AdCallback;

import java.util.ArrayList;
import java.util.List;

//快手列表视频
public class DrawAdListener implements KsLoadManager.DrawAdListener {

    /**
     * Set once in the constructor and read later from SDK callbacks, possibly long after loading
     * finished.
     */
    public final Activity activity;
    public final String requestId;
    public final String adId;
    public final AdCallback callback;
    public final AdResultListener listener;

    public DrawAdListener(Activity activity, String requestId, String adId, AdCallback callback, AdResultListener listener) {
        this.activity = activity;
        this.requestId = requestId;
        this.adId = adId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        // The SDK code is sent as text through concatenation, so code 5 becomes "5". It is
        // reported before the callback learns of the failure.
        AdEventTracker.track("http://track.adtracker.example/error/log", activity, requestId, adId, 6, "kuaishou", "" + code);
        Log.e("showDrawError", "code: K广告数据请求失败" + code + message);
        callback.onLoadFailed();
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> drawFeedList) {

        // An empty list, or a null first ad, logs and fails over to the next channel.
        if (drawFeedList == null || drawFeedList.isEmpty() || drawFeedList.get(0) == null) {
            Log.e("showDrawError", "code: K广告数据为空");
            callback.onLoadFailed();
            return;
        }
        // Success is reported once per load, however many ads the list holds.
        AdEventTracker.track("http://track.adtracker.example/track/event/request_success", activity, requestId, adId, 6, "kuaishou");

        // A view is built and bound for every ad, but only the first goes to onAdLoaded.
        List<View> views = new ArrayList<>();
        for (final KsDrawAd ad : drawFeedList) {
            // This view is the one kept in views and checked by the click handler's tag test. The
            // show and click handlers call ad.getDrawView again when they notify the listener.
            final View view = ad.getDrawView(activity);
            views.add(view);

            // 设置交互监听
            ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                // 广告曝光回调
                @Override
                public void onAdShow() {
                    AdEventTracker.track("http://track.adtracker.example/track/event/imp", activity, requestId, adId, 6, "kuaishou");
                    listener.onAdShow(ad.getDrawView(activity));
                }

                // 广告点击回调
                @Override
                public void onAdClicked() {
                    // the tag marks a view whose click was already reported
                    if (view.getTag() == null) {
                        AdEventTracker.track("http://track.adtracker.example/track/event/click", activity, requestId, adId, 6, "kuaishou");
                        // Any non-null tag works as the marker. After it is set, later clicks on
                        // this view skip tracking but still reach listener.onAdClick.
                        view.setTag("asdfasfd");
                    }
                    listener.onAdClick(ad.getDrawView(activity));
                }

                // 视频播放中出错回调
                @Override
                public void onVideoPlayError() {
                    // Only the play-error path posts to the UI thread. The other interaction
                    // callbacks call the listener directly.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code "0" is sent because this callback carries no SDK code. A
                            // playback error after onAdLoaded therefore still signals a load
                            // failure to the callback.
                            AdEventTracker.track("http://track.adtracker.example/error/log", activity, requestId, adId, 6, "kuaishou", "0");
                            Log.e("showDrawFeed_onError", "code:K 视频播放错误");
                            callback.onLoadFailed();
                        }
                    });

                }

                // 视频播放完成回调
                @Override
                public void onVideoPlayEnd() {
                    listener.onVideoEnd();
                }

                // 视频播放开始回调
                @Override
                public void onVideoPlayStart() {
                    listener.onVideoStart();
                }

                @Override
                // 视频播放暂停回调
                public void onVideoPlayPause() {
                    listener.onVideoPause();
                }

                @Override
                public void onVideoPlayResume() {
                    //视频继续播放回调
                    listener.onVideoResume();

                }
            });
        }
        // Index 0 always exists here because null and empty lists returned early.
        listener.onAdLoaded(views.get(0));

    }


}
