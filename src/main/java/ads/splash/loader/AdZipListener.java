/*
 * Relays a campaign's zip download result to its SplashAdLoader, keeping the campaign and request
 * position the download was started for. On success it posts message 1 to the loader's main-thread
 * handler, which opens the unpacked zip in the splash web view.
 */
package ads.splash.loader;

import android.os.Message;

import com.mintegral.msdk.base.entity.CampaignEx;

import ads.download.resource.AdZipLoader.AdZipCallback;

public final class AdZipListener implements AdZipCallback {

  public final CampaignEx campaign;
  public final SplashAdLoader loader;
  public final int position;

  public AdZipListener(SplashAdLoader loader, CampaignEx ex, int position) {
    this.loader = loader;
    this.campaign = ex;
    this.position = position;
  }

  @Override
  public final void onZipReady(String url) {
    Message msg = Message.obtain();
    msg.what = 1;
    msg.obj = campaign;
    msg.arg1 = position;
    loader.mainHandler.sendMessage(msg);
  }

  @Override
  public final void onZipFailed(String msg, String url) {
    // A failure goes to the cache fallback straight away with this listener's position, and again
    // through message 2 on the main thread, which uses the loader's placementType.
    loader.retryWithCache(msg, loader.requestId, position);
    Message errorMsg = Message.obtain();
    errorMsg.what = 2;
    errorMsg.obj = msg;
    loader.mainHandler.sendMessage(errorMsg);
  }
}
