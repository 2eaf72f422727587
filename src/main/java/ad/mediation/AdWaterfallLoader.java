/*
 * Loads draw-style video ads for one slot from a server-ordered channel list, trying channels in
 * turn until one accepts. loadDrawAds stores the request and hands the response to
 * DrawSequenceCallback along with this loader; handler messages run tryAdSources from nextIndex,
 * and readyListener posts a new message when an adapter fails so the walk continues past it.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import ad.adapter.KuaishouAds;
import ad.adapter.TtAdLoader;
import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AdWaterfallLoader {
    public int nextIndex = 0;
    /**
     * Added to the list length as the loop bound; at 0 each entry is examined once.
     */
    public int baseIndex = 0;
    public Activity activity;

    public JSONArray adList;
    public String requestId;
    public String advertId;
    public AdResultListener resultListener;

    public int adWidth;
    public int adHeight;
    public int adCount;

    /**
     * Uses the constructing thread's looper; a message with the activity gone reports S70070
     * instead of trying more channels.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                resultListener.onError("S70070", "activity已经被关闭");
                return;
            }

            tryAdSources(adList, nextIndex);
        }
    };
    /**
     * Passed to each adapter as its failure callback.
     */
    public AdCallback readyListener = new AdCallback() {
        @Override
        public void onLoadFailed() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Asks the server for advertId's draw-video channels and loads adCount ads of the given size
     * from the first channel that answers; results go to listener.
     */
    public void loadDrawAds(Activity activity, String advertId, int adWidth, int adHeight, int adCount, AdResultListener listener) {
        this.activity = activity;
        this.advertId = advertId;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        // Stored without the cap of 10 that the feed loader applies.
        this.adCount = adCount;
        this.resultListener = listener;
        // Restarts the walk at the first channel for this request.
        nextIndex = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("app\u212aey", AdEventTracker.appKey);
        params.put("advertId", advertId);
        AdEventTracker.postRequest(activity, "http://api.sample-sdk.example/ad/sdk/sequence", params, new DrawSequenceCallback(this, activity, listener));
    }

    public final void tryAdSources(JSONArray adList, int indexOfList) {
        int sizeOfList = adList.length();

        //尝试所有可用渠道
        for (int li = indexOfList;
             li < baseIndex + sizeOfList; li++) {
            JSONObject adObject = adList.optJSONObject(li % sizeOfList);
            // Moved past this entry before dispatch, so a failure resumes at the next one.
            nextIndex = ++indexOfList;
            String adVendors = adObject.optString("advertisingAgency");
            String adId = adObject.optString("key");
            String appId = AdEventTracker.getValue(activity, adVendors + "_appkey");

            // Only two vendors have a draw loader; any other entry, or one with an empty key or
            // app key, is skipped.
            switch (adVendors) {
                case "chuanshanjia":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    TtAdLoader.getInstance().loadDrawFeedAd(
                            activity,
                            adId,
                            requestId,
                            advertId,
                            adCount,
                            adWidth,
                            adHeight,
                            resultListener,
                            readyListener);
                    return;
                case "kuaishou":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    KuaishouAds.getInstance().loadDrawAd(activity,
                            adId, requestId, advertId, adCount, resultListener, readyListener);
                    return;
            }
        }

        // Reached when this call dispatches nothing, such as when nextIndex already equals the
        // list length.
        resultListener.onError("S70002", "未能匹配到合适的广告");
    }
}
