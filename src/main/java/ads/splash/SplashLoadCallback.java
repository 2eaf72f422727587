/*
 * Receives the outcome of a splash ad request. On failure it records the request code and cause in
 * the show callback's ad info and reports them. Then, unless the loader is closed or a failure was
 * already handled, it marks the loader handled and notifies the show callback. Any non-null
 * showHandle must be a SplashAdLoader.SplashShowCallback.
 */
package ads.splash;

import android.view.ViewGroup;
import ads.core.DebugLog;
import sdk.ads.mediation.splash.model.AdShowHandle;
import app.view.effect.SplashAdLoader;
import app.ad.splash.AdRequestStarter;
import util.AppUtils;

public class SplashLoadCallback implements AdRequestStarter.StorageListener {
    public final SplashLoader loader;
    public final AdShowHandle showHandle;
    public final ViewGroup container;


    public SplashLoadCallback(SplashLoader loader, AdShowHandle showHandle, ViewGroup container) {
        this.loader = loader;
        this.showHandle = showHandle;
        this.container = container;
    }

    /**
     * The report fields are filled whenever showHandle exists, even after the loader has closed.
     * onRequestFailed fires at most once and never after close.
     */
    @Override
    public void onFailed(int code, String cause) {
        if (showHandle != null) {
            SplashAdLoader.SplashShowCallback showCallback = (SplashAdLoader.SplashShowCallback) showHandle;
            showCallback.adInfo.requestTime = System.currentTimeMillis();
            // errorCode is always 0 here; the request's code is stored in adReturn, and
            // requestTime records the moment of failure.
            showCallback.adInfo.errorCode = 0;
            showCallback.adInfo.adReturn = code;
            showCallback.adInfo.errorMessage = cause;
            // 处理上报信息
            AppUtils.reportAdInfo(showCallback.adInfo);
            // Logged only on devices DebugLog treats as test devices.
            DebugLog.debug("xm", "finish splash request platform=" + showCallback.adInfo.platform + "   batch=" + showCallback.adInfo.batch
                    + "   code=" + code + "   message=" + cause);
        }
        if (loader.closed) {
            return;
        }
        if (loader.handled) {
            return;
        }
        // Set before onRequestFailed, so a repeated failure returns early.
        loader.handled = true;
        if (showHandle != null) {
            ((SplashAdLoader.SplashShowCallback) showHandle).onRequestFailed();
        }
    }

}
