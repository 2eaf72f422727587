/*
 * Starts splash ad requests and wires download reporting. show validates the ad info, copies it
 * into an AdSlot and hands it to the app's request starter, together with a SplashLoadCallback
 * bound to this loader. That callback and SplashCloseListener read closed; the callback also sets
 * handled, to stop late or repeated failure handling. attachDispatcher installs at most one
 * SplashEventDispatcher.
 */
package ads.splash;

import android.app.Activity;
import android.view.ViewGroup;
import app.promo.AdSlot;
import app.ad.splash.AdRequestStarter;
import app.promo.AppManager;
import app.promo.AdController;
import app.download.callback.DownloadListener2;
import app.ad.splash.SplashAdController;
import sdk.ads.mediation.splash.model.AdItem;
import sdk.ads.mediation.splash.model.AdShowHandle;
import report.model.AdInfo;
import report.model.AdReporter;
import util.AppUtils;

public class SplashLoader implements AdItem {
    public boolean closed;
    public boolean handled;
    public DownloadListener2 downloadListener;

    public void show(Activity activity, AdInfo info, final ViewGroup container, final AdShowHandle callback) {

        // getCache must return an AdRequestStarter, because it is cast to that type here.
        AdRequestStarter adRequestStarter = (AdRequestStarter) AppManager.getInstance(activity.getApplicationContext()).getCache();

        // type is fixed at 1, so the checkState on it always passes.
        int type = 1;
        AdSlot request = new AdSlot();
        // A null pageType, appId or tagId is rejected before any request field is filled.
        AppUtils.requireNonNull(info.pageType, "pgtype cannot be null");
        AppUtils.requireNonNull(info.appId, "appId cannot be null");
        AppUtils.requireNonNull(info.tagId, "tagId cannot be null");
        AppUtils.checkState(type >= 0, "adCount smaller than 0");
        // Only advType 1 or 4 is accepted; any other adsType fails here and no request is sent.
        AppUtils.checkState(info.adsType == 1 || info.adsType == 4, "invalid advType=" + info.adsType);

        request.type = type;
        request.pageType = info.pageType;
        request.appId = info.appId;
        request.tagId = info.tagId;
        // adCount receives adsType, which the check above limits to 1 or 4.
        request.adCount = info.adsType;
        request.imageMode = info.imageMode;
        request.styleType = info.styleType;
        request.deviceId = info.did;
        request.placeId = info.pid;

        // Each show call creates a new callback, but all of them share this loader's flags: while
        // handled stays set, later failures on this loader are not forwarded.
        SplashLoadCallback loadCallback = new SplashLoadCallback(this, callback, container);
        // start request ad info
        adRequestStarter.startRequest(request, loadCallback);

    }

    public final void attachDispatcher(AdController callback, AdReporter loadCallback) {
        // Nothing is attached while the reporter lacks ad info, so a later call can still attach.
        if (!loadCallback.hasAdInfo()) {
            return;
        }
        if (null != downloadListener) {
            return;
        }
        downloadListener = new SplashEventDispatcher(loadCallback);
        // The controller must be a SplashAdController; its config receives the dispatcher as a
        // download listener.
        SplashAdController adController = (SplashAdController)callback;
        adController.config.attachListener(downloadListener);
    }
}
