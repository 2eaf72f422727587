package app.view.effect;

import android.app.Application;

import net.http.api.config.AppInfoSource;
import ads.core.AppInfo;
import ads.core.Config;
import ads.core.ForwardingConfig;
import ads.core.ImageLoader;
import ads.core.Marker;
import sdk.ads.mediation.init.SdkContext;
import app.lifecycle.ActivityTracker;
import app.splash.HbaseLinkTask;
import ad.splash.base.SplashConfig;
import ad.splash.base.SplashLoader;
import ad.splash.base.SplashProxy;
import ads.splash.ToutiaoSplashAdapter;
import ads.splash.GdtSplashAdapter;
import ads.splash.BottomSplashAdapter;
import ads.splash.KuaishouSplashAdapter;
import ads.splash.OwnNetworkSplashAdapter;
import report.dispatch.Dispatcher;
import sdk.ads.mediation.splash.model.AdEventHandler;
import sdk.ads.mediation.splash.model.AdLoadCallback;
import ads.vta.AppListManager;
import ads.vta.LinkConfig;
import ads.vta.LocationHelper;
import ads.vta.RemoteConfig;
import ads.vta.VtaTracker;

public class SplashProxyImpl implements Dispatcher {

    public SplashManager manager;

    /**
     * Global setup runs only on the first construction, guarded by static flags. Later configs do
     * not reach ForwardingConfig or SplashManager, and every proxy shares the same manager.
     */
    public SplashProxyImpl(SplashConfig config) {
        // 1、读取初始化参数
        Application context = config.application;
        Config deviceInfo = config.strategy;
        Marker marker = config.httpClient;
        AppInfo appInfo = config.appInfo;
        AppInfoSource settings = config.settings;
        // A null settings falls back to the built-in default endpoints.
        if (settings == null) {
            settings = new ApiUrls();
        }
        boolean debugMode = config.debug;
        ImageLoader imageLoader = config.dataSource;

        // 2、初始化
        if (!ForwardingConfig.enabled) {
            // The flag is set before the setup calls, so a second constructor never repeats them.
            ForwardingConfig.enabled = true;
            SdkContext sdkContext = new SdkContext(
                    context, deviceInfo, marker, settings, debugMode, imageLoader, appInfo);
            // The shared context and ForwardingConfig.instance are published before the trackers
            // and helpers below are started.
            SdkContext.current = sdkContext;
            ForwardingConfig.instance = new ForwardingConfig(sdkContext);
            LinkConfig.getInstance().refresh();
            VtaTracker.Holder.INSTANCE.requestTracking();
            ActivityTracker.register(sdkContext.context);
            LocationHelper.Holder.INSTANCE.start();
            AppListManager.getInstance().fetchAppList();
            ActivityTracker.addActivityCallback(RemoteConfig.getInstance().lifecycleListener);
            ActivityTracker.addActivityCallback(HbaseLinkTask.activityListener);
        }

        // 3、初始化实例
        if (!SplashManager.initialized) {
            SplashManager.initialized = true;
            SplashManager.instance = new SplashManager(config);
        }
        manager = SplashManager.instance;
        SplashProxy.instance = new SplashProxy(this);
        // The own network (types 1 and 4) loads through ads.splash.SplashLoader. The outside
        // networks get only request callbacks, so loadAds skips their slots.
        dispatchResponse(1, new OwnNetworkSplashAdapter());
        dispatchResponse(4, new OwnNetworkSplashAdapter());
        dispatchRequest(2, new ToutiaoSplashAdapter());
        dispatchRequest(3, new GdtSplashAdapter());
        dispatchRequest(5, new BottomSplashAdapter());
        dispatchRequest(6, new KuaishouSplashAdapter());
    }

    @Override
    public void dispatchRequest(int sdkType, AdLoadCallback<?> loader) {
        // Keyed by sdk type, matching the keys loadAds uses for response handlers.
        manager.requestSlots.slots.put(sdkType, loader);
    }

    @Override
    public void dispatchResponse(int sdkType, AdEventHandler adHandler) {
        // loadAds looks handlers up here by AdSlot.adsType. A type without an entry is skipped.
        manager.responseSlots.slots.put(sdkType, adHandler);
    }

    @Override
    public SplashLoader findSlot(String placeId) {
        return manager.newLoader(placeId);
    }
}
