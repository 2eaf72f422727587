/*
 * Runs banner, reward-video, full-screen interstitial and splash ads for a hall screen that is
 * backed by a WebView. Results go back to the caller through AdCallback: onShow when an ad
 * appears, onClose with a completion state, onError with a message looked up in the
 * "HappyGame_Hall" preferences, and onFallback for error codes that isIgnorableError accepts. The
 * reward fields (rewardReady, pendingPosId, rewardPosId, rewardState) and the full-screen fields
 * (fullscreenReady, fullscreenPosId, fullscreenRewardId, fullscreenState) are public and are
 * written by the listener classes as SDK events arrive. When a reward ad or full-screen ad closes,
 * a new one of the same kind is loaded in preload mode.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xiaowanzi.gamelibrary.activity.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.hall.HallSdk;
import app.ui.HallView;
import app.util2.AppUtils;

public class AdManager {

    /**
     * Holds the banner; showBanner empties it, resizes it and makes it visible on every call.
     */
    public FrameLayout container;
    public Context context;

    /**
     * Page that banner events and pageAdClose notices are sent to.
     */
    public WebView webView;
    /**
     * Opened once in the constructor; showBanner reads "banner_width" from it.
     */
    public SharedPreferences prefs;
    /**
     * Current reward video; it is replaced on each loadRewardVideo call and again on close by a
     * preloaded one.
     */
    public RewardVideoAD rewardVideo;
    /**
     * The only live full-screen ad; loadInterstitial closes and destroys the old one before it
     * creates a new one.
     */
    public UnifiedInterstitialAD fullscreenAd;
    public UnifiedInterstitialAD interstitialAd;
    /**
     * True while a preloaded reward video has loaded but not yet been shown.
     */
    public boolean rewardReady;
    public boolean fullscreenReady;
    public String fullscreenPosId = "";
    public String fullscreenRewardId = "";
    /**
     * -1 from load or video start until onVideoComplete sets 0; onADClosed passes it to onClose.
     */
    public int fullscreenState = -1;
    /**
     * posId of a preloaded reward video that is ready, or "" when there is none.
     */
    public String pendingPosId = "";
    /**
     * 0 once the reward video has played to the end, -1 otherwise; reset at each show.
     */
    public int rewardState = -1;
    /**
     * Reward position id of the preloaded reward video, filled in by RewardAdListener.onADLoad.
     */
    public String rewardPosId = "";

    public UnifiedBannerView banner;

    public AdManager(FrameLayout container, Context context, WebView webView) {
        this.container = container;
        this.context = context;
        this.webView = webView;
        this.prefs = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
    }

    /**
     * Looks up the key "error_<code>" in the shared preferences, so code -5 reads "error_-5"; if
     * the key is absent, defaultMessage (usually the SDK text) is returned. It opens the same
     * store by name instead of using manager.prefs.
     */
    public static String getErrorMessage(AdManager manager, int code, String defaultMessage) {
        SharedPreferences preferences = manager.context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        return preferences.getString(String.format("error_%d", code), defaultMessage);
    }

    /**
     * Both the function name and the JSON of data are quoted as JS string literals, so the page
     * receives the data as a string. For example, pageAdClose with {code:0} becomes
     * javascript:natvieCallJs("pageAdClose","{\"code\":0}").
     */
    public static void callJs(String functionName, HashMap<String, Object> data, WebView wv, Gson gson) {
        String url = String.format("javascript:natvieCallJs(%s,%s)", JSONObject.quote(functionName), JSONObject.quote(gson.toJson(data)));
        wv.loadUrl(url);
    }

    /**
     * x and y are fractions of the screen width and height. For example, x = 0.1 on a 1080 px wide
     * screen gives a 108 px left margin. Any y that truncates to -1, that is a value in (-2, -1],
     * docks the banner to the bottom instead.
     */
    public void showBanner(String posId, double x, double y) {

        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.leftMargin = (int) (x * AppUtils.getScreenWidth());

        //-1代表应该是在底部，这里放在底部了
        if ((int) y == -1) {
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        } else {
            p.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            p.topMargin = (int) (y * context.getResources().getDisplayMetrics().heightPixels);
        }

        //先把预期宽高放好
        float width = prefs.getInt("banner_width", AppUtils.pxToDp(AppUtils.getScreenWidth()));
        if (width <= 0) {
            width = AppUtils.pxToDp(AppUtils.getScreenWidth());
        }
        // Fixed 6.4:1 ratio: a 320 dp wide banner is 50 dp tall, and a 360 dp wide one is 56.25 dp
        // tall.
        float height = width / 6.4f;
        p.width = AppUtils.dpToPx(width);
        p.height = AppUtils.dpToPx(height);
        // The container and the banner (at the addView below) get the same params, so both take
        // the computed size and margins.
        container.setLayoutParams(p);

        //销毁创建，放入容器里面
        if (this.banner != null) {
            container.removeView(this.banner);
            this.banner.destroy();
        }
        // The context must be an Activity or this cast throws. Destroying the old banner first
        // keeps at most one banner alive.
        this.banner = new UnifiedBannerView((Activity) this.context, HallSdk.settings.gdtAppId, posId, new BannerAdListener(webView));
        container.addView(this.banner, p);
        // The banner only starts loading after it has been attached with its size.
        banner.loadAD();
    }

    /**
     * Shows a non-cancelable spinner and then loads a reward video whose inline listener shows it
     * as soon as it arrives. Inside the listener, rewardPosId means this parameter, which hides
     * the field of the same name, so the field is written as AdManager.this.rewardPosId.
     */
    public final void loadRewardVideo(String posId, String rewardPosId, int adType, AdCallback callback, HallView fragment) {
        fragment.showLoading(false, "");

        this.rewardVideo = new RewardVideoAD(this.context, HallSdk.settings.gdtAppId, posId, new RewardVideoADListener() {
            @Override
            public void onError(AdError adError) {
                AppUtils.logIfDebug("ad_reward", "onError");
                // A listed code triggers a level-1 fallback, any other error reports its code with
                // the preference message, and a null error reports -6.
                if (isIgnorableError(adError)) {
                    callback.onFallback(rewardPosId, 1);
                } else {
                    if (null != adError) {
                        callback.onError(adError.getErrorCode(), getErrorMessage(AdManager.this, adError.getErrorCode(), adError.getErrorMsg()));
                    } else {
                        callback.onError(-6, getErrorMessage(AdManager.this, -6, "unknown error"));
                    }
                }
            }

            @Override
            public void onReward() {
                AppUtils.logIfDebug("ad_reward", "onReward");
            }

            @Override
            public void onVideoCached() {
                AppUtils.logIfDebug("ad_reward", "onVideoCached");
            }

            @Override
            public void onVideoComplete() {
                // Marks completion, so onADClose reports 0 for a video that was watched to the
                // end.
                rewardState = 0;
                AppUtils.logIfDebug("ad_reward", "onVideoComplete");
            }

            @Override
            public void onADLoad() {
                AppUtils.logIfDebug("ad_reward", "onADLoad");
                rewardReady = true;
                // rewardReady was set on the line above, so the fallback branch is reached only
                // when rewardVideo is null.
                if (rewardReady && rewardVideo != null) {
                    if (!rewardVideo.hasShown()) {
                        // The comparison keeps a 1000 ms margin before expiry. For example, with
                        // an expiry of 500000 ms and an elapsed time of 499500 ms, 499500 < 499000
                        // is false, so -5 is reported instead of showing the ad.
                        if (SystemClock.elapsedRealtime() < (rewardVideo.getExpireTimestamp() - 1000)) {
                            rewardVideo.showAD();
                        } else {
                            callback.onError(-5, getErrorMessage(AdManager.this, -5, "ad is expire"));
                        }
                    } else {
                        callback.onError(-4, getErrorMessage(AdManager.this, -4, "ad is shown"));
                    }
                } else {
                    callback.onFallback(rewardPosId, 1);
                }
                // Clears the readiness flag after either outcome, so this load is never taken as a
                // ready preload.
                rewardReady = false;
                pendingPosId = "";
            }

            @Override
            public void onADShow() {
                // Resets the state at each show, so a completion is counted per showing.
                rewardState = -1;
                AppUtils.logIfDebug("ad_reward", "onADShow");
                callback.onShow(rewardPosId);
            }

            @Override
            public void onADExpose() {
                AppUtils.logIfDebug("ad_reward", "onADExpose");
            }

            @Override
            public void onADClick() {
                AppUtils.logIfDebug("ad_reward", "onADClick");
            }

            @Override
            public void onADClose() {
                // Report before the state is reset below, so onClose receives 0 only when the video
                // completed.
                callback.onClose(rewardState, rewardPosId);
                AppUtils.logIfDebug("ad_reward", "onADClose");
                // preload the next reward video
                AdManager.this.rewardVideo = new RewardVideoAD(AdManager.this.context, HallSdk.settings.gdtAppId, posId, new RewardAdListener(AdManager.this, posId, rewardPosId, callback), true);
                rewardReady = false;
                pendingPosId = "";
                AdManager.this.rewardPosId = "";
                AdManager.this.rewardVideo.loadAD();
                rewardState = -1;
            }
        }, true);

        // Clears any earlier preload state, so an older ready video is not mistaken for this
        // request.
        rewardReady = false;
        pendingPosId = "";
        this.rewardPosId = "";
        this.rewardVideo.loadAD();
        rewardState = -1;
    }


    /**
     * With preload set there is no spinner, the received ad is kept rather than shown,
     * and load errors are not reported.
     */
    public final void loadInterstitial(String posId, String rewardPosId, int adType, AdCallback callback, HallView hallFragment, boolean preload) {
        if (!preload) {
            // Only direct loads show the spinner; a preload stays invisible.
            hallFragment.showLoading(false, "");
        }

        if (fullscreenAd != null) {
            fullscreenAd.close();
            fullscreenAd.destroy();
            fullscreenAd = null;
        }

        // Each load gets its own listener, which carries the preload flag and the ids used in the
        // callbacks.
        fullscreenAd = new UnifiedInterstitialAD((Activity) context,
                HallSdk.settings.gdtAppId,
                posId, new InterstitialAdListener(this, posId, rewardPosId, callback, preload, adType, hallFragment));

        // Video in the ad plays with sound when it starts on its own.
        VideoOption setting = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        fullscreenAd.setVideoOption(setting);
        fullscreenAd.setMinVideoDuration(0);
        fullscreenAd.setMaxVideoDuration(0);
        // Cleared until InterstitialAdListener.onADReceive marks the new ad as ready.
        fullscreenReady = false;
        fullscreenPosId = "";
        fullscreenRewardId = "";
        fullscreenAd.loadFullScreenAD();
        fullscreenState = -1;
    }

    public void openSplash(String posId) {
        Intent intent = new Intent(context, SplashActivity.class);
        // SplashActivity receives the position id together with three flags, all set to false.
        intent.putExtra("pos_id", posId);
        intent.putExtra("need_logo", false);
        intent.putExtra("need_start_demo_list", false);
        intent.putExtra("custom_skip_btn", false);
        context.startActivity(intent);
    }

    // error codes on which the caller falls back instead of reporting an error
    public final boolean isIgnorableError(AdError adError) {
        // A null error is not ignorable, so callers go on to report -6. Otherwise the result is
        // true only for the six listed codes, each compared after unboxing.
        if (adError == null) return false;
        List<Integer> expectedErrorCodes = new ArrayList<>();
        expectedErrorCodes.add(5004);
        expectedErrorCodes.add(5005);
        expectedErrorCodes.add(5013);
        expectedErrorCodes.add(5018);
        expectedErrorCodes.add(5019);
        expectedErrorCodes.add(5021);
        for (Integer code : expectedErrorCodes) {
            if (code == adError.getErrorCode()) {
                return true;
            }
        }
        return false;
    }

    public void release() {
    }

    public void pause() {
    }

    /**
     * Shows again the banner that closeBanner hid with source 0.
     */
    public void moveBanner() {
        container.setVisibility(View.VISIBLE);
    }

    public void destroy() {
    }

    /**
     * onClose receives the last state (0 if the video completed, -1 otherwise) and the reward
     * position id. onFallback is always called with level 1 here.
     */
    public interface AdCallback {

        /**
         * code is an SDK error code or one of -4 (already shown), -5 (expired) or -6 (null error);
         * message comes from getErrorMessage, except in WebInterstitialAd, where the SDK text is
         * passed directly.
         */
        void onError(int code, String message);

        /**
         * posId is the rewardPosId given to the load call.
         */
        void onFallback(String posId, int level);

        /**
         * Called when a reward ad shows, or when the video of a full-screen ad starts.
         */
        void onShow(String posId);

        void onClose(int state, String posId);
    }
}
