/*
 * Runs the same channel waterfall as the feed loader for full-screen video ads of one slot:
 * loadAds posts the advertId to the sequence endpoint, SequenceRequestCallback stores the channel
 * list and requestId here and sends a handler message, and tryAdSources dispatches the first
 * usable entry to its vendor's full-screen loader. An adapter's onLoadFailed posts another message
 * so the walk resumes at nextIndex. getInstance shares one instance, so a new loadAds resets the
 * state of the previous one.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import ad.adapter.GdtAdapter;
import ad.adapter.KuaishouAds;
import ad.adapter.SigmobAdManager;
import ad.adapter.TtAdLoader;
import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;

import com.kc.openset.sdk.OpenDspSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 针对单个广告位的sdk投放逻辑
 */
public class AdSequenceManager2 {
    public String requestId;
    public String advertId;
    public String responseBody;
    public JSONArray adList;//投放顺序或渠道优先级

    public List<Integer> requestedIds = new ArrayList<>();

    public int nextIndex = 0;
    public int baseIndex = 0;
    /**
     * Reset to 0 by each loadAds and passed unchanged to every full-screen adapter.
     */
    public int adLimit = 0;
    public Activity activity;
    public AdEventListener listener;

    /**
     * Bound to the looper of the thread that constructs the instance; each message resumes at
     * nextIndex unless the activity is gone, which reports S70070.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                listener.onError("S70070", "activity已经被关闭");
                return;
            }

            tryAdSources(adList, nextIndex);
        }
    };
    public AdCallback readyListener = new AdCallback() {
        @Override
        public void onLoadFailed() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Resets index, limit and requestedIds before the request, so a reused instance starts again
     * from the first channel.
     */
    public void loadAds(Activity activity, String advertId, AdEventListener listener) {
        adLimit = 0;
        this.listener = listener;
        this.activity = activity;
        this.advertId = advertId;
        requestedIds.clear();
        nextIndex = 0;

        Map<String, Object> params = new HashMap<>();
        params.put("app\u212aey", AdEventTracker.appKey);
        params.put("advertId", advertId);
        // The callback receives this manager and writes adList, requestId and responseBody into
        // it.
        AdEventTracker.postRequest(activity, "https://api.adserver.example/ad/sdk/sequence", params, new SequenceRequestCallback(this, activity, listener));
    }

    public final void tryAdSources(JSONArray adList, int indexOfList) {
        int sizeOfList = adList.length();

        //尝试所有可用渠道
        for (int li = indexOfList;
             li < baseIndex + sizeOfList; li++) {
            // With baseIndex 0, li stays below sizeOfList, so entries run in server order: with
            // two entries, calls at 0 and 1 each try one, and the call at 2 after a second failure
            // finds the loop empty and reports S70002.
            JSONObject adObject = adList.optJSONObject(li % sizeOfList);
            nextIndex = ++indexOfList;
            String adVendors = adObject.optString("advertisingAgency");
            String adId = adObject.optString("key");

            // Entries missing their key or the vendor's stored app key break out of the switch and
            // the loop tries the next one.
            String appId = AdEventTracker.getValue(activity, adVendors + "_appkey");

            switch (adVendors) {
                case "sigmob":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    SigmobAdManager.getInstance().loadFullScreenVideo(activity, requestId, adId, advertId, adLimit, listener, readyListener);
                    return;
                case "chuanshanjia":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    TtAdLoader.getInstance().loadFullScreenVideoAd(activity, requestId, adId, advertId, adLimit, listener, readyListener);
                    return;
                case "opendsp":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    OpenDspSDK.getInstance().showFullScreenVideo(activity, requestId, adId, advertId, adLimit, listener, readyListener);
                    return;
                case "kuaishou":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    KuaishouAds.getInstance().loadFullScreenVideo(activity, requestId, adId, advertId, adLimit, listener, readyListener);
                    return;
                case "guangdiantong":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    // Only this vendor also receives the stored app key.
                    GdtAdapter.getInstance().loadFullScreenVideo(activity, requestId, appId, adId, advertId, adLimit, listener, readyListener);
                    return;
            }
        }

        listener.onError("S70002", "未能匹配到合适的广告");
    }

    public static AdSequenceManager2 instance;

    /**
     * Creates the instance on first call and returns that same instance afterwards.
     */
    public static AdSequenceManager2 getInstance() {
        if (instance == null) {
            instance = new AdSequenceManager2();
        }
        return instance;
    }
}
