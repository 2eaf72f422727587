package app.view.effect;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import util.AppUtils;
import ads.core.DebugLog;
import ads.core.ForwardingConfig;
import app.lifecycle.ActivityTracker;
import sdk.ads.mediation.splash.model.SplashAdapter;
import ad.splash.base.SplashLoader;
import app.ixnevel.PlanSlot;
import app.ixnevel.AdSlotPlan;
import report.event.LaunchRequestEvent;
import report.event.ReportSender;
import report.event.ReportTask;
import sdk.ads.mediation.splash.model.AdEventHandler;
import sdk.ads.mediation.splash.model.AdItem;
import sdk.ads.mediation.splash.model.AdShowHandle;
import sdk.ads.mediation.splash.model.SplashListener;
import report.model.AbstractReporter;
import report.model.AdInfo;
import report.model.AdReporter;
import report.model.RequestState;
import app.view.mask.LayerContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Desc: 开屏广告加载类，在后台线程依次请求广告位配置的各个sdk，超时或全部失败时回调
 */
public class SplashAdLoader implements SplashLoader, Handler.Callback {

    /**
     * 批量请求状态
     */
    public class LoadBatch {

        /**
         * 已有广告展示后置为true
         */
        public boolean cancelled = false;

        /**
         * 已发起请求的广告
         */
        public List<AdItem> pendingAds;

        /**
         * 已发起请求的数目
         */
        public AtomicInteger startedCount;

        /**
         * 信号量，请求前等待上一个请求展示或超时
         */
        public Semaphore semaphore;

        public int failedCount;

        public LoadBatch() {
            this.startedCount = new AtomicInteger(0);
            // One permit lets the first request start at once. Each later request waits for a show
            // to release it or for timeoutMs to pass.
            this.semaphore = new Semaphore(1);
            // Sized to SINGLE_LOAD_NUMBER, the most slots a batch can hold.
            this.pendingAds = new ArrayList<>(SINGLE_LOAD_NUMBER);
        }

    }

    /**
     * 广告展示回调
     */
    public class SplashShowCallback implements AdShowHandle {

        public final SplashAdLoader outer = SplashAdLoader.this;

        public AbstractReporter reporter;

        public AdInfo adInfo;

        public AdItem adItem;

        public SplashShowCallback(AdInfo adInfo, AdItem adItem) {
            this.adInfo = adInfo;
            this.adItem = adItem;
        }

        /**
         * Called once per failed request. The error goes out only when the count reaches the slot
         * count, nothing has shown and the timeout has not fired. timedOut is checked again under
         * the lock because the timeout is handled on the load thread.
         */
        public void onRequestFailed() {
            batch.failedCount++;
            if (!batch.cancelled && batch.failedCount == ads.size()) {
                if (!timedOut) {
                    synchronized (lock) {
                        if (!timedOut) {
                            errorSent = true;
                            listener.onError();
                            stopThread();
                        }
                    }
                }
            }
        }

        /**
         * Returns whether the show counts. Every other pending request is flagged cancelled either
         * way. If the overall timeout already fired, this item is cancelled too and the layer is
         * cleared.
         */
        public boolean show(ViewGroup container, AbstractReporter reporter) {
            boolean isOnTime;
            synchronized (lock) {
                isOnTime = !timedOut;
                finished = true;
                // Drops the pending overall timeout so it cannot fire after a show, and ends the
                // load thread, which has nothing left to do.
                handler.removeMessages(STATE_TIMEOUT);
                stopThread();
                batch.cancelled = true;
                for (int i = 0; i < batch.pendingAds.size(); i++) {
                    AdItem item = batch.pendingAds.get(i);
                    if (adItem != item) {
                        ((ads.splash.SplashLoader) item).closed = true;
                        continue;
                    }
                    if (isOnTime) {
                        splashView.showOnly(container);
                        this.reporter = reporter;
                        reporter.reportInfo = adInfo;
                        AppUtils.dispatchResultEvent(reporter);
                    } else {
                        ((ads.splash.SplashLoader) item).closed = true;
                        splashView.showOnly(null);
                    }
                }
                if (isOnTime) {
                    AdReporter adReporter = (AdReporter) reporter;
                    if (adReporter.hasAdInfo()) {
                        adReporter.report(new ReportSender(adReporter));
                    }
                    listener.onAdShown();
                }
                // 释放信号量
                batch.semaphore.release();
                return isOnTime;
            }
        }

    }

    /**
     * 单批次请求的广告个数
     */
    private static final int SINGLE_LOAD_NUMBER = 3;

    /**
     * 广告位配置
     */
    public AdSlotPlan plan;

    /**
     * 广告位id
     */
    public String placeId;

    public LayerContainer splashView;

    public List<PlanSlot> ads;

    /**
     * 单个广告的等待时间
     */
    public long timeoutMs;

    public SplashListener listener;

    public Activity activity;

    public RequestState request;

    public LoadBatch batch;

    public Handler handler;

    /**
     * 展示和超时之间的锁
     */
    public Object lock = new Object();

    public boolean finished = false;

    public boolean timedOut = false;

    public boolean errorSent = false;

    /**
     * 后台线程开始加载广告或处理超时
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == STATE_LOAD) {
            // The overall deadline is the per-ad wait times the slot count. For example, 1500 ms
            // with 3 slots gives 4500 ms. It is queued before loadAds because loadAds blocks on
            // the semaphore.
            handler.sendEmptyMessageDelayed(STATE_TIMEOUT, timeoutMs * ads.size());
            loadAds(request, ads);
        } else if (msg.what == STATE_TIMEOUT) {
            synchronized (lock) {
                // finished means an ad already showed, so a late timeout is ignored.
                if (finished) {
                    return false;
                }
                if (!errorSent) {
                    this.timedOut = true;
                    listener.onTimeout();
                    stopThread();
                }
            }
        }
        return false;
    }

    public SplashAdLoader(String placeId) {
        this.placeId = placeId;
        // The slot plan is read once here, so SplashManager.instance must already be set.
        plan = SplashManager.instance.planParser.buildSlotPlan(placeId, 3, null);
    }

    @Override
    public void show(Activity activity, ViewGroup container, RequestState requestState, SplashListener listener) {
        // With the plan disabled, no view is added and no thread starts. onError is posted only if
        // a listener was given.
        if (!plan.isEnabled()) {
            if (listener != null) {
                ForwardingConfig.instance.getHandler().post(new SplashErrorTask(this, listener));
            }
            return;
        }
        this.activity = activity;
        this.request = requestState;
        this.listener = listener;
        this.splashView = new LayerContainer(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layer is added before loading so each request can take a sub-layer from it.
        container.addView(splashView, layoutParams);
        timeoutMs = ForwardingConfig.instance.getLongValue(3, plan.timeout);
        List<PlanSlot> selected = plan.selectSlots();
        // Keeps at most SINGLE_LOAD_NUMBER slots, so 5 selected slots become the first 3. The
        // sublist is copied because subList is only a view of the plan's list.
        if (selected.size() > SINGLE_LOAD_NUMBER) {
            ads = new ArrayList<>(selected.subList(0, SINGLE_LOAD_NUMBER));
        } else {
            ads = selected;
        }
        // 开启独立后台线程加载广告
        HandlerThread handlerThread = new HandlerThread("splash-load-ad", -20);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        handler.sendEmptyMessage(STATE_LOAD);
    }

    public final void loadAds(RequestState request, List<PlanSlot> ads) {
        // Each load gets its own batch, so cancellation and counters never carry over.
        batch = new LoadBatch();
        for (int i = 0; i < ads.size(); i++) {
            PlanSlot slot = ads.get(i);
            AdEventHandler eventHandler = SplashManager.instance.responseSlots.slots.get(slot.adsType);
            AdItem candidate = null;
            if (eventHandler != null) {
                // 处理器必须是SplashAdapter
                SplashAdapter adapter = (SplashAdapter) eventHandler;
                candidate = adapter.newRequest();
            }
            AdItem adItem = candidate;
            if (adItem != null) {
                try {
                    // 等待上一个请求展示或超时
                    batch.semaphore.tryAcquire(timeoutMs, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                }
                // 开始加载广告
                batch.startedCount.incrementAndGet();
                // The check and the add share the show lock, so no request joins the list after
                // show has cancelled the pending ones.
                synchronized (lock) {
                    if (batch.cancelled) {
                        return;
                    }
                    batch.pendingAds.add(adItem);
                }
                AdInfo adInfo = new AdInfo();
                long startTime = System.currentTimeMillis();
                adInfo.batch = ForwardingConfig.instance.generateRequestId();
                adInfo.platform = slot.sdkName;
                adInfo.appId = slot.appId;
                adInfo.tagId = slot.tagId;
                adInfo.adCount = slot.numbers;
                adInfo.pageType = request.requestId;
                adInfo.startTime = startTime;
                // pageNum is the 1-based position of the slot within the selected list.
                adInfo.pageNum = i + 1;
                adInfo.placeId = placeId;
                adInfo.adsType = slot.adsType;
                adInfo.slotType = slot.slotType;
                adInfo.did = slot.deviceId;
                adInfo.pid = slot.positionId;
                adInfo.imageMode = request.state;
                adInfo.styleType = request.stage;
                // Set to "1" once the app has come back to the foreground, otherwise "0".
                adInfo.isRetreatAd = ActivityTracker.foregroundCount > 1 ? "1" : "0";
                if (!AppUtils.shouldSkipUpload(adInfo)) {
                    String reportUrl = ForwardingConfig.instance.getLaunchReportUrl();
                    LaunchRequestEvent requestEvent = new LaunchRequestEvent(reportUrl, adInfo.tagId, adInfo.pageType,
                            adInfo.adCount, adInfo.platform, adInfo.batch, adInfo.pageNum, adInfo.gameType,
                            adInfo.isRetreatAd, adInfo.did, adInfo.pid, adInfo.appId);
                    ReportTask task = new ReportTask(requestEvent);
                    ForwardingConfig.instance.submitTask(task);
                }
                DebugLog.debug("xm", new StringBuilder("launch splash request platform=")
                        .append(adInfo.platform)
                        .append("   batch=")
                        .append(adInfo.batch)
                        .toString());
                // Each request renders into its own layer of the splash view.
                FrameLayout container = splashView.acquireLayer();
                AdShowHandle showHandle = new SplashShowCallback(adInfo, adItem);
                // The load runs on ForwardingConfig's handler thread, ahead of other queued work,
                // not on the load thread.
                ForwardingConfig.instance.getHandler().postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        ((ads.splash.SplashLoader) adItem).show(activity, adInfo, container, showHandle);
                    }
                });
            }
        }
    }

    /**
     * Quitting the looper ends the load thread and discards its queued messages, including a
     * pending timeout. Exceptions are swallowed.
     */
    public final void stopThread() {
        try {
            handler.getLooper().quit();
        } catch (Exception e) {

        }
    }

    /**
     * Message codes used only by handleMessage on the load thread.
     */
    private static final int STATE_LOAD = 1;

    private static final int STATE_TIMEOUT = 9;

}
