package app.view.effect;

import ads.core.ForwardingConfig;
import ad.splash.base.SplashConfig;
import ad.splash.base.SplashLoader;
import app.ixnevel.AdSlotPlanParser;
import app.ixnevel.PollingScheduler;
import app.lifecycle.ActivityTracker;
import report.model.RequestSlots;
import report.model.ResponseSlots;
import sdk.ads.mediation.splash.sdk.KeyProvider;
import sdk.ads.mediation.splash.sdk.SdkFilter;
import sdk.ads.mediation.splash.sdk.SdkNameProvider;

import java.util.HashMap;

/**
 * Process-wide holder built once by SplashProxyImpl. SplashAdLoader reads slots and the slot plan
 * parser through the static instance, so it must exist before any loader is constructed.
 */
public class SplashManager {

    /**
     * 广告位配置解析
     */
    public final AdSlotPlanParser planParser;

    /**
     * 广告请求插槽
     */
    public final RequestSlots requestSlots;

    /**
     * 广告处理器插槽
     */
    public final ResponseSlots responseSlots;

    /**
     * 联盟sdk名称构造
     */
    public final SdkNameProvider sdkNameProvider;

    /**
     * 联盟sdk密钥
     */
    public final KeyProvider keyProvider;

    /**
     * 联盟sdk过滤
     */
    public final SdkFilter sdkFilter;

    /**
     * 是否已创建实例
     */
    public static boolean initialized = false;

    /**
     * 当前实例
     */
    public static SplashManager instance;

    /**
     * 构造函数，sdk初始化配置
     */
    public SplashManager(SplashConfig config) {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        // Runs before any slot holder or provider is created.
        config.reset();
        responseSlots = new ResponseSlots();
        planParser = new AdSlotPlanParser();
        requestSlots = new RequestSlots();
        sdkNameProvider = new SdkNameProvider();
        keyProvider = new KeyProvider();
        sdkFilter = new SdkFilter();
        // In debug mode the polling scheduler is resumed first. Registration of its listener
        // happens in every mode.
        if (ForwardingConfig.instance.isDebugMode()) {
            PollingScheduler.SchedulerInstanceHolder.instance.resume();
        }
        PollingScheduler pollingScheduler = PollingScheduler.SchedulerInstanceHolder.instance;
        ActivityTracker.addActivityCallback(pollingScheduler.lifecycleCallback);
    }

    /**
     * 获取广告位加载器
     */
    public SplashLoader newLoader(String placeId) {
        // Each call builds a fresh loader, which reads the slot plan for this place id at
        // construction.
        return new SplashLoaderWrapper(placeId);
    }

    /**
     * Called when no plan could be built: polls now, or when the next poll is due.
     */
    public void init() {
        PollingScheduler.SchedulerInstanceHolder.instance.resume();
    }
}
