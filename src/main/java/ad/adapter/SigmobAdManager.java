/*
 * Wraps the Sigmob SDK: it starts the SDK, checks the file provider setup, and loads splash,
 * full-screen and rewarded ads, tracking a request event before each load. The full-screen and
 * rewarded loads give the SDK's shared instance a fresh listener and request and keep the request
 * in a field that the show tasks and showRewardVideo read later. These fields are overwritten on
 * every load, so a later show uses the request from the most recent load of that kind.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;

import java.io.File;

/**
 * 把sigmob的广告封装到这个类
 */
public class SigmobAdManager {

  public static SigmobAdManager instance;

  /**
   * Lazily creates the single instance on the first call; later calls return the same object.
   */
  public static SigmobAdManager getInstance() {
    if (instance == null) {
      instance = new SigmobAdManager();
    }
    return instance;
  }

  public void initSdk(Context appContext, String appid, String apiKey) {
    WindAdOptions mAdOptions = new WindAdOptions(appid, apiKey);
    WindAds ads = WindAds.sharedAds();
    ads.startWithOptions(appContext, mAdOptions);
    Log.d("osetInit", "初始化sigmob完成");
  }

  /**
   * 检测sigprovider是否配置正确
   */
  public boolean checkFileProvider(Context context, File file) {
    try {
      // Any exception, such as no provider registered under the package name plus ".sigprovider",
      // is logged and turned into false.
      FileProvider.getUriForFile(context, context.getPackageName() + ".sigprovider", file);
    } catch (Exception e) {
      Log.e("initError", "请检查sigmob需要配置的sigprovider是否正确");
      return false;
    }
    return true;
  }


  /**
   * Set by loadRewardVideo and read by showRewardVideo and RewardShowTask; it stays null until the
   * first rewarded load.
   */
  public WindRewardAdRequest rewardRequest;

  /**
   * With a non-zero reqType the load only reports onLoad, and this call does the showing, using
   * the request stored by the last rewarded load.
   */
  public void showRewardVideo(Activity activity) {
    WindRewardedVideoAd.sharedInstance().show(activity, rewardRequest);
  }


  public void loadSplashAd(final Activity activity, final String advertId,
      final String requestId, final ViewGroup container, final String slotId,
      final OSETListener listener, final AdCallback callback) {
    WindSplashAdRequest request = new WindSplashAdRequest(slotId,
        "", null);
    request.setDisableAutoHideAd(false);
    request.setFetchDelay(2);
    AdEventTracker.track("http://stats.example/track/event/request", activity,
        requestId, advertId, 0, "sigmob");
    // The WindSplashAD constructor receives the container and the listener; no separate load or
    // show call is made here.
    new WindSplashAD(activity, container, request,
        new SplashAdListener(activity, requestId, advertId, listener, callback));
  }

  public void loadFullScreenVideo(final Activity activity, final String requestId,
      final String slotId, final String advertId,
      final int reqType, final AdEventListener listener, final AdCallback callback) {
    WindFullScreenVideoAd fullScreenVideoAd = WindFullScreenVideoAd.sharedInstance();

    fullScreenRequest = new WindFullScreenAdRequest(slotId,
        "", null);

    // The listener is set before loadAd so callbacks from this load reach it, and the request is
    // stored first so FullScreenShowTask can show it.
    fullScreenVideoAd.setWindFullScreenVideoAdListener(
        new FullScreenAdListener(this, activity, callback, requestId, advertId, reqType,
            listener));
    AdEventTracker.track("http://stats.example/track/event/request", activity,
        requestId, advertId, 3, "sigmob");
    fullScreenVideoAd.loadAd(fullScreenRequest);
  }

  public WindFullScreenAdRequest fullScreenRequest;

  public void loadRewardVideo(final Activity activity, final boolean isServerSideVerify,
      final String requestId,
      final String slotId, final String advertId,
      final int reqType, final AdEventListener listener, final AdCallback callback) {
    WindRewardedVideoAd rewardedInstance = WindRewardedVideoAd.sharedInstance();

    rewardRequest = new WindRewardAdRequest(slotId,
        "", null);

    rewardedInstance
        .setWindRewardedVideoAdListener(
            new RewardAdListener(this, activity, callback, requestId, advertId, reqType,
                listener, isServerSideVerify));

    AdEventTracker.track("http://stats.example/track/event/request", activity,
        requestId, advertId, 4, "sigmob");

    rewardedInstance.loadAd(rewardRequest);
  }
}
