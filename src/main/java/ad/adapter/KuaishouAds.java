package ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
import ad.mediation.AdListener;
import ad.mediation.AdResultListener;
import ad.mediation.ContentCallback;
import ad.mediation.callback.AdCallback;
import com.kc.openset.OSETListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

/**
 * Entry point for the Kuaishou SDK. Each load method builds a KsScene from a numeric slot id and
 * hands the SDK a listener. That listener reports back through the mediation callbacks.
 */
public class KuaishouAds {

    /**
     * @param context 上下文
     * @param appID   快手应用ID
     */
    public void initSdk(Context context, String appID) {
        // The init result is only logged. A failed init does not stop later load calls from being
        // made.
        SdkConfig config = new SdkConfig.Builder()
                .appId(appID)
                .showNotification(true) // 是否显示下载通知
                .debug(true) //是否开启debug模式
                .build();
                /*
                    初始化SDK
                    @param context 上下文
                    @param config 配置信息
                */
        boolean result = KsAdSDK.init(context, config);
        if (result) {
            Log.i("initInfo", "快手初始化成功");
        } else {
            Log.i("initerror", "快手初始化失败");
        }

    }


    //单例
    public static KuaishouAds instance;

    /**
     * Created on the first call. Every caller shares this one instance, so all of them share the
     * fullScreenAd and rewardAd fields.
     */
    public static KuaishouAds getInstance() {
        if (instance == null) {
            instance = new KuaishouAds();
        }
        return instance;
    }


    /**
     * 入口视图广告
     *
     * @param activity
     * @param id
     * @param callback
     */
    public void loadEntryAd(Activity activity, String id, final ContentCallback callback) {
        //入口广告参数设置
        KsScene scene = new KsScene.Builder(Long.valueOf(id)) // 此id为 快手 后台获得的广告位id
                .build();
        // The scene above needs id to parse as a long. Otherwise Long.valueOf throws
        // NumberFormatException and no request is made.
        KsAdSDK.getLoadManager().
                loadEntryElement(scene, new EntryAdListener(activity, callback, id));

    }

    /**
     * 信息流绑定流
     *
     * @param activity
     * @param requestId
     * @param advertId
     * @param view
     * @param ad
     * @param listener
     */
    public final void bindFeedInteraction(final Activity activity, String requestId, String advertId, View view, KsFeedAd ad, final AdListener listener) {
        // The listener keeps the view so that click, show and dislike events can be reported
        // against it.
        ad.setAdInteractionListener(new FeedInteractionListener(activity, requestId, view, advertId, listener));
    }


    /**
     * 全屏视频
     *
     * @param activity
     * @param requestId
     * @param slotId
     * @param advertId
     * @param loadMode
     * @param reportListener
     * @param callback
     */


    public KsFullScreenVideoAd fullScreenAd;

    /**
     * slotId is parsed into the scene, and requestId and advertId are the two tracking ids. loadMode
     * chooses between showing at once (0) and only loading (any other value).
     */
    public void loadFullScreenVideo(Activity activity, String requestId, String slotId, String advertId, int loadMode, AdEventListener reportListener, AdCallback callback) {


        //全屏视频广告参数设置
        KsScene scene = new KsScene.Builder(Long.valueOf(slotId)) // 此id为 快手 后台获得的广告位id
                .build();
        // The request event goes out before the load, so it is counted even when the load fails.
        AdEventTracker.track("http://track.adtracker.example/track/event/request", activity, requestId, advertId, 3, "kuaishou");
        KsAdSDK.getLoadManager().
                loadFullScreenVideoAd(scene, new KuaishouFullScreenAdListener(this, activity, requestId, advertId, callback, reportListener, loadMode));

    }


    /**
     * Holds the last loaded reward ad, and each new load overwrites it.
     */
    public KsRewardVideoAd rewardAd;


    /**
     * 激励视频广告
     *
     * @param activity
     * @param rewardEnabled
     * @param requestId
     * @param slotId
     * @param advertId
     * @param loadMode
     * @param reportListener
     * @param callback
     */
    public void loadRewardVideo(Activity activity, boolean rewardEnabled, String requestId, String slotId, String advertId, int loadMode, AdEventListener reportListener, AdCallback callback) {
        // Every reward event passes type code 4. Keep it the same here, in KuaishouRewardAdListener and in
        // its tasks.
        AdEventTracker.track("http://track.adtracker.example/track/event/request", activity, requestId, advertId, 4, "kuaishou");
        //激励广告参数设置
        KsScene scene = new KsScene.Builder(Long.valueOf(slotId)) // 此id为 快手 后台获得的广告位id
                .build();
                /*
                    加载广告数据
                    当监听到有广告物料返回时，开发者可以通过设置 广告的交互监听器来 处理广告事件。
                    @param scene 自定义广告请求数据
                    @param interactionListener 广告的交互监听器
                */
        KsAdSDK.getLoadManager().
                loadRewardVideoAd(scene, new KuaishouRewardAdListener(this, activity, requestId, advertId, callback, reportListener, rewardEnabled, loadMode));

    }




    /**
     * 开屏广告加载
     * @param activity
     * @param advertId  广告ID
     * @param requestId 广告位 版位
     * @param container 容器
     * @param slotId
     * @param listener
     * @param callback
     */
    public void loadSplashAd(FragmentActivity activity, String advertId, String requestId, final ViewGroup container, String slotId, final OSETListener listener, AdCallback callback) {
        AdEventTracker.track("http://track.adtracker.example/track/event/request", activity, requestId, advertId, 0, "kuaishou");
        //开屏广告数据设置
        KsScene scene = new KsScene.Builder(Long.valueOf(slotId)) // 此id为 快手 后台获得的广告位id
                .build();
                /*
                    加载广告数据
                    @param scene 开屏广告的请求数据
                    @param splashScreenAdListener 开屏广告监听器
                 */
        KsAdSDK.getLoadManager().
                loadSplashScreenAd(scene, new KuaishouSplashAdListener(activity, requestId, advertId, callback, listener, container));
    }



    /**
     * slotId goes into the scene and adCount is the number of ads requested through adNum. Events use
     * requestId and advertId with type code 5.
     */
    public void loadFeedAd(Activity activity, String advertId, String requestId, String slotId, int adCount, final AdListener listener, AdCallback callback) {

        AdEventTracker.track("http://track.adtracker.example/track/event/request", activity, requestId, advertId, 5, "kuaishou");
        //信息流广告参数设置
        KsScene scene = new KsScene.Builder(Long.valueOf(slotId)) // 此id为 快手 后台获得的广告位id
                .adNum(adCount)
                .build();
                /*
                    加载广告数据
                    信息流广告中，如果无特殊交互操作，并不需要开发者调用KsFeedAD中的接口方法，直接获取视图添加布局中即可。
                    @param scene 信息流广告的请求数据
                    @param feedAdListener 信息流广告的监听器
                */
        KsAdSDK.getLoadManager().
                loadFeedAd(scene, new FeedAdListener(this, activity, requestId, advertId, callback, listener));

    }

    /**
     * 列表视频广告
     *
     * @param context
     * @param slotId
     * @param requestId
     * @param advertId
     * @param adCount
     * @param listener
     * @param callback
     */
    public void loadDrawAd(Activity context, String slotId, String requestId, String advertId, int adCount, AdResultListener listener, AdCallback callback) {

        AdEventTracker.track("http://track.adtracker.example/track/event/request", context, requestId, advertId, 6, "kuaishou");
        //信息流广告参数设置
        KsScene scene = new KsScene.Builder(Long.valueOf(slotId)) // 此id为 快手 后台获得的广告位id
                .adNum(adCount)
                .build();
        KsAdSDK.getLoadManager().
                loadDrawAd(scene, new DrawAdListener(context, requestId, advertId, callback, listener));


    }


}
