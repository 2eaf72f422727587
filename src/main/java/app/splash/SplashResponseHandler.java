/*
 * Turns a parsed splash response into a shown splash ad. It stores callbackParams, then takes the
 * first ad and that ad's first image and loads the image. On success it builds a
 * SplashAdController and reports request timing through the show handle. If the loader has not
 * closed, it fills a SplashInfo and asks the show callback to render into the listener's
 * container, adding the skip view only when show returns true. Missing ads, a missing image or an
 * image load failure end in onFailed(-1, "unknown") on the holder's listener, which must be a
 * SplashLoadCallback.
 */
package app.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import ads.core.DebugLog;
import ads.core.ImageLoader;
import ads.splash.SplashCloseListener;
import ads.splash.SplashInfo;
import ads.splash.SplashListenerWrapper;
import ads.splash.SplashLoadCallback;
import app.ad.splash.SplashAdController;
import app.core.AppContext;
import app.core.BaseAd;
import app.core.DownloadAd;
import app.promo.ImageItem;
import app.promo.Storage;
import app.view.effect.SplashAdLoader;
import report.model.AdInfo;
import util.AppUtils;

import java.util.List;

import org.json.JSONArray;

public class SplashResponseHandler extends SplashRequest.ResponseCallback {
    /**
     * Shared by the handler and the image callback it creates; the callback reads slot and
     * listener only when the image arrives.
     */
    public final SplashHolder holder;

    public SplashResponseHandler(SplashHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(AdResponse adResponse) {
        // Set true as soon as a non-empty ad list is seen. Later failures are reported in their
        // own branches, so the final check fires only for a null response or no ads.
        boolean result = false;
        if (adResponse != null) {
            // callbackParams is stored even when the reply holds no ads.
            AppContext.instance.getValueStore().putValue("callback_params_rt_union", adResponse.callbackParams);
            List<DownloadAd> ads = adResponse.ads;
            if (ads != null && !ads.isEmpty()) {
                result = true;
                // Only the first ad and, below, its first image are used.
                final DownloadAd config = ads.get(0);
                List<ImageItem> imageItems = config.images;
                if (imageItems != null && !imageItems.isEmpty()) {
                    ImageItem item = imageItems.get(0);
                    AppContext appContext = AppContext.instance;
                    ImageLoader.LoadCallback callback = new ImageLoader.LoadCallback() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            Context context = AppContext.instance.getContext();
                            // The ad takes the holder's slot before the controller is built from
                            // it.
                            config.slot = SplashResponseHandler.this.holder.slot;
                            SplashAdController controller = new SplashAdController(context, config);
                            controller.skipView.setDrawable(drawable);
                            Storage.StorageListener impl = SplashResponseHandler.this.holder.listener;
                            if (impl != null) {
                                // This cast throws ClassCastException if the holder's listener is
                                // not a SplashLoadCallback.
                                SplashLoadCallback listener = (SplashLoadCallback) impl;
                                // Finish time and one returned ad are reported whenever
                                // showHandle exists, even if the loader has already closed.
                                if (listener.showHandle != null) {
                                    SplashAdLoader.SplashShowCallback showCallback = (SplashAdLoader.SplashShowCallback) listener.showHandle;
                                    showCallback.adInfo.requestTime = System.currentTimeMillis();
                                    AdInfo adInfo = showCallback.adInfo;
                                    adInfo.adReturn = 1;
                                    AppUtils.reportAdInfo(adInfo);
                                    DebugLog.debug("xm",
                                            "finish splash request platform=" + showCallback.adInfo.platform + "   batch=" + showCallback.adInfo.batch
                                            + "   success");
                                }
                                // When the loader has already closed, the ad is not shown and the
                                // skip view is never added.
                                if (!listener.loader.closed) {
                                    // Stays false when there is no show handle, so show is not
                                    // called and the skip view is not added.
                                    boolean success = false;
                                    if (listener.showHandle != null) {
                                        SplashInfo info = new SplashInfo();
                                        // An accessor that throws leaves the remaining SplashInfo
                                        // fields unset, and the partly filled info is still passed
                                        // to show.
                                        try {
                                            BaseAd ad = controller.config;
                                            info.imageMode = 1;
                                            info.title = ad.getTitle();
                                            info.description = ad.getDescription();
                                            List<ImageItem> urls = ad.getImages();
                                            if (urls != null && !urls.isEmpty()) {
                                                // Image URLs become a JSON array string; for
                                                // example, two images give ["u1","u2"].
                                                JSONArray array = new JSONArray();
                                                for (ImageItem item : urls) {
                                                    array.put(item.url);
                                                }
                                                info.imageUrls = array.toString();
                                            }
                                            info.iconUrl = ad.getIconUrl();
                                            info.adId = ad.getAdId();
                                            info.sourceName = ad.getSource();
                                            // packageName is set only for downloadable ads.
                                            info.packageName = ad.isDownloadable() ? ad.getPackage() : null;
                                            info.clickUrl = ad.getClickUrl();
                                            info.deepLink = ad.getOpenUrl();
                                        } catch (Exception e) {
                                        }
                                        SplashListenerWrapper wrapper = new SplashListenerWrapper(listener, info, controller);
                                        ViewGroup group = listener.container;
                                        success = ((SplashAdLoader.SplashShowCallback) listener.showHandle).show(group, wrapper);
                                    }
                                    // The close listener is attached whether or not show
                                    // succeeded.
                                    controller.listener = new SplashCloseListener(listener);
                                    if (success) {
                                        listener.container.addView(controller.skipView);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onException(Exception e) {
                            Storage.StorageListener storageListener = SplashResponseHandler.this.holder.listener;
                            if (storageListener != null) {
                                ((SplashLoadCallback) storageListener).onFailed(-1, "unknown");
                            }
                        }
                    };
                    // The rest of the flow continues in the callback's onSuccess or onException.
                    // An ad without images reports onFailed in the branch below, and because
                    // result is already true, the final check does not report a second time.
                    appContext.loadImage(appContext.getContext(), item.url, callback);
                } else if (this.holder.listener != null) {
                    ((SplashLoadCallback) this.holder.listener).onFailed(-1, "unknown");
                }
            }
        }
        if (!result) {
            ((SplashLoadCallback) this.holder.listener).onFailed(-1, "unknown");
        }
    }

    /**
     * Forwards the code and message from ResponseCallback unchanged.
     */
    @Override
    public void onError(int code, String message) {
        ((SplashLoadCallback) this.holder.listener).onFailed(code, message);
    }
}
