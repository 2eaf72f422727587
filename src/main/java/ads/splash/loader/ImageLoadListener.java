/*
 * Turns a finished image download into a readiness check on the loader. On success it calls
 * handleCampaignReady with the campaign and position captured when the load began, and that method
 * decides whether every needed part is ready.
 */
package ads.splash.loader;

import android.graphics.Bitmap;

import com.mintegral.msdk.base.entity.CampaignEx;

import ads.base.common.image.ImageLoadCallback;

public final class ImageLoadListener implements ImageLoadCallback {

  public final CampaignEx campaign;
  public final SplashAdLoader loader;
  public final int position;

  public ImageLoadListener(SplashAdLoader loader, CampaignEx ex, int position) {
    this.loader = loader;
    this.campaign = ex;
    this.position = position;
  }

  @Override
  public final void onSuccessLoad(Bitmap bitmap, String url) {
    loader.handleCampaignReady(campaign, position);
  }

  @Override
  public final void onFailedLoad(String url, String error) {

  }
}
