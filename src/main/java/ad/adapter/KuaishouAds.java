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
     * @param aid
     * @param id
     * @param view
     * @param ad
     * @param listener
     */
    public final void bindFeedInteraction(final Activity activity, String aid, String id, View view, KsFeedAd ad, final AdListener listener) {
        // The listener keeps the view so that click, show and dislike events can be reported
        // against it.
        ad.setAdInteractionListener(new FeedInteractionListener(activity, aid, view, id, listener));
    }


    /**
     * 全屏视频
     *
     * @param activity
     * @param s
     * @param aid
     * @param id
     * @param i
     * @param reportListener
     * @param callback
     */


    public KsFullScreenVideoAd fullScreenAd;

    /**
     * aid is the slot id parsed into the scene, and s and id are the two tracking ids. i chooses
     * between showing at once (0) and only loading (any other value).
     */
    public void loadFullScreenVideo(Activity activity, String s, String aid, String id, int i, AdEventListener reportListener, AdCallback callback) {


        //全屏视频广告参数设置
        KsScene scene = new KsScene.Builder(Long.valueOf(aid)) // 此id为 快手 后台获得的广告位id
                .build();
        // The request event goes out before the load, so it is counted even when the load fails.
        AdEventTracker.track("http://track.adtracker.example/track/event/request", activity, s, id, 3, "kuaishou");
        KsAdSDK.getLoadManager().
                loadFullScreenVideoAd(scene, new KuaishouFullScreenAdListener(this, activity, s, id, callback, reportListener, i));

    }


    /**
     * Holds the last loaded reward ad, and each new load overwrites it.
     */
    public KsRewardVideoAd rewardAd;


    /**
     * 激励视频广告
     *
     * @param activity
     * @param land
     * @param s
     * @param adId
     * @param id
     * @param mode
     * @param reportListener
     * @param callback
     */
    public void loadRewardVideo(Activity activity, boolean land, String s, String adId, String id, int mode, AdEventListener reportListener, AdCallback callback) {
        // Every reward event passes type code 4. Keep it the same here, in KuaishouRewardAdListener and in
        // its tasks.
        AdEventTracker.track("http://track.adtracker.example/track/event/request", activity, s, id, 4, "kuaishou");
        //激励广告参数设置
        KsScene scene = new KsScene.Builder(Long.valueOf(adId)) // 此id为 快手 后台获得的广告位id
                .build();
                /*
                    加载广告数据
                    当监听到有广告物料返回时，开发者可以通过设置 广告的交互监听器来 处理广告事件。
                    @param scene 自定义广告请求数据
                    @param interactionListener 广告的交互监听器
                */
        KsAdSDK.getLoadManager().
                loadRewardVideoAd(scene, new KuaishouRewardAdListener(this, activity, s, id, callback, reportListener, land, mode));

    }




    /**
     * 开屏广告加载
     * @param activity
     * @param aid       广告ID
     * @param pid       广告位 版位
     * @param container 容器
     * @param id
     * @param listener
     * @param callback
     */
    public void loadSplashAd(FragmentActivity activity, String aid, String pid, final ViewGroup container, String id, final OSETListener listener, AdCallback callback) {
        // pid and aid reach the listener in the same positions as here. So its field named aid
        // holds pid, and its field named s holds aid.
        AdEventTracker.track("http://track.adtracker.example/track/event/request", activity, pid, aid, 0, "kuaishou");
        //开屏广告数据设置
        KsScene scene = new KsScene.Builder(Long.valueOf(id)) // 此id为 快手 后台获得的广告位id
                .build();
                /*
                    加载广告数据
                    @param scene 开屏广告的请求数据
                    @param splashScreenAdListener 开屏广告监听器
                 */
        KsAdSDK.getLoadManager().
                loadSplashScreenAd(scene, new KuaishouSplashAdListener(activity, pid, aid, callback, listener, container));
    }



    /**
     * pid is the slot id and i is the number of ads requested through adNum. Events use s and aid
     * with type code 5.
     */
    public void loadFeedAd2(Activity activity, String aid, String s, String pid, int i, final AdListener listener, AdCallback callback) {

        AdEventTracker.track("http://track.adtracker.example/track/event/request", activity, s, aid, 5, "kuaishou");
        //信息流广告参数设置
        KsScene scene = new KsScene.Builder(Long.valueOf(pid)) // 此id为 快手 后台获得的广告位id
                .adNum(i)
                .build();
                /*
                    加载广告数据
                    信息流广告中，如果无特殊交互操作，并不需要开发者调用KsFeedAD中的接口方法，直接获取视图添加布局中即可。
                    @param scene 信息流广告的请求数据
                    @param feedAdListener 信息流广告的监听器
                */
        KsAdSDK.getLoadManager().
                loadFeedAd(scene, new FeedAdListener(this, activity, s, aid, callback, listener));

    }

    /**
     * 列表视频广告
     *
     * @param context
     * @param id
     * @param aid
     * @param aid1
     * @param i
     * @param listener
     * @param callback
     */
    public void loadDrawAd2(Activity context, String id, String aid, String aid1, int i, AdResultListener listener, AdCallback callback) {

        // id is the slot id, and aid and aid1 become the listener's s and adId.
        AdEventTracker.track("http://track.adtracker.example/track/event/request", context, aid, aid1, 6, "kuaishou");
        //信息流广告参数设置
        KsScene scene = new KsScene.Builder(Long.valueOf(id)) // 此id为 快手 后台获得的广告位id
                .adNum(i)
                .build();
        KsAdSDK.getLoadManager().
                loadDrawAd(scene, new DrawAdListener(context, aid, aid1, callback, listener));


    }


}
