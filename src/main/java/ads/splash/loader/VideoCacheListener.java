/*
 * Bridges video cache results back to SplashAdLoader. Each result first sets the container's
 * video-ready flag and then posts a message to the loader's main-thread handler. Message 3 with
 * the campaign runs handleCampaignReady, and message 2 with the error runs the cache fallback;
 * both use the loader's placementType as the position.
 */
package ads.splash.loader;

import android.os.Message;

import com.mintegral.msdk.base.entity.CampaignEx;

import ads.download.listener.VideoPlayListener;

public final class VideoCacheListener implements VideoPlayListener {

  public final SplashAdLoader loader;
  public final CampaignEx campaign;

  public VideoCacheListener(SplashAdLoader loader, CampaignEx ex) {
    this.loader = loader;
    this.campaign = ex;
  }

  @Override
  public final void onVideoReady(String path) {
    loader.splashContainer.setVideoReady(true);
    Message msg = Message.obtain();
    msg.obj = campaign;
    msg.what = 3;
    loader.mainHandler.sendMessage(msg);
  }

  @Override
  public final void onVideoFailed(String error, String path) {
    loader.splashContainer.setVideoReady(false);
    Message msg = Message.obtain();
    msg.obj = error;
    msg.what = 2;
    loader.mainHandler.sendMessage(msg);
  }
}
