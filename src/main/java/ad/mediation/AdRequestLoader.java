/*
 * Loads feed ads for one ad slot by waterfall: loadAds posts the slot's advertId to the sequence
 * endpoint, stores the returned channel list and requestId, then sends a handler message that runs
 * tryAdSources from index 0. tryAdSources hands the first usable channel to its adapter with
 * listener and readyListener; a failing adapter calls readyListener, which posts another message
 * so the walk resumes at nextIndex. Request callback, handler and walk share state through public
 * fields, so one instance serves one request at a time.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import ad.adapter.GdtAdapter;
import ad.adapter.KuaishouAds;
import ad.adapter.TtAdLoader;
import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;

import com.kc.openset.sdk.OpenDspSDK;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestLoader {
    /**
     * Where the next tryAdSources call resumes; set to one past each entry as it is examined and
     * reset to 0 by loadAds.
     */
    public int nextIndex = 0;
    /**
     * Added to the list length to bound the walk; while it stays 0 each entry is examined at most
     * once per request.
     */
    public int baseIndex = 0;
    public Activity activity;

    public JSONArray adList;
    public String responseBody;
    public String requestId;
    public String advertId;
    public AdListener listener;

    public int adWidth;
    public int adHeight;
    public int adCount;

    /**
     * Created with the constructing thread's looper, so the instance must be built on a thread
     * that has one. Each message resumes the walk at nextIndex, or reports S70070 and stops when
     * the activity is null, destroyed or finishing.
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
    /**
     * Adapters call onLoadFailed when their channel fails; going through the handler reruns the
     * activity check and continues on the handler's thread.
     */
    public AdCallback readyListener = new AdCallback() {
        @Override
        public void onLoadFailed() {
            handler.sendEmptyMessage(1);
        }
    };

    public synchronized void loadAds(final Activity activity, final int adWidth, final int adHeight, final String advertId, int adCount,final AdListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.advertId = advertId;
        // A null activity leaves the previously stored tracker activity in place.
        if (activity != null)
            AdEventTracker.currentActivity = activity;
        nextIndex = 0;

        // Caps the request at 10 ads: 15 becomes 10, 3 stays 3.
        this.adCount = adCount > 10 ? 10 : adCount;
        Map<String, Object> params = new HashMap<>();
        params.put("app\u212aey", AdEventTracker.appKey);
        params.put("advertId", advertId);
        AdEventTracker.postRequest(activity, "https://api.adserver.example/ad/sdk/sequence", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the UI thread, so each listener call is posted to the
                // activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("S70001", "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    responseBody = response.body().string();
                    Log.d("httpresponse", responseBody);

                    JSONObject jsonResponse = new JSONObject(responseBody);
                    // optInt gives 0 when code is absent; any value other than 1 is reported as S
                    // plus the number, such as S0.
                    final int jsonCode = jsonResponse.optInt("code");
                    final String jsonMessage = jsonResponse.optString("message");
                    if (jsonCode == 1) {
                        // getJSONArray throws when data is missing or not an array, which ends in
                        // the S71000 branch below.
                        adList = jsonResponse.getJSONArray("data");
                        requestId = jsonResponse.optString("requestId");
                        AdEventTracker.track("https://track.adserver.example/track/event/request_all", activity, requestId, AdRequestLoader.this.advertId, 5, "");
                        if (adList != null && adList.length() != 0) {
                            // Starts the walk at nextIndex 0 on the handler's thread.
                            handler.sendEmptyMessage(1);
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("S" + jsonCode, jsonMessage);
                                }
                            });
                        }
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("S" + jsonCode, jsonMessage);
                            }
                        });
                    }
                } catch (IOException e) {
                    // A failure while reading the body is reported the same way as a network
                    // failure, S70001.
                    onFailure(call, e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("S71000", "解析失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * With three entries and baseIndex 0, a call at 0 whose entry 0 is usable dispatches it and
     * returns with nextIndex 1; if entries 1 and 2 are then skipped, the loop ends at 3 and S70002
     * is reported. A call with indexOfList at or past the bound reports S70002 at once.
     */
    public final void tryAdSources(JSONArray adList, int indexOfList) {
        int sizeOfList = adList.length();

        //尝试所有可用渠道
        for (int li = indexOfList;
             li < baseIndex + sizeOfList; li++) {
            JSONObject adObject = adList.optJSONObject(li % sizeOfList);
            // Advanced before dispatch so a later onLoadFailed resumes after this entry rather
            // than retrying it.
            nextIndex = ++indexOfList;
            String adVendors = adObject.optString("advertisingAgency");
            String adId = adObject.optString("key");
            // The app key is looked up per vendor; an entry with an empty key or empty app key
            // breaks out of the switch and the loop moves to the next entry.
            String appId = AdEventTracker.getValue(activity, adVendors + "_appkey");

            // Vendor names without a case are skipped the same way.
            switch (adVendors) {
                case "guangdiantong":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    GdtAdapter.getInstance().loadFeedAd(
                            activity,
                            advertId,
                            requestId,
                            adWidth,
                            adHeight,
                            adCount,
                            appId,
                            adId,
                            listener,
                            readyListener);
                    return;
                case "chuanshanjia":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    TtAdLoader.getInstance().loadNativeExpressAd(
                            activity,
                            requestId,
                            advertId,
                            adWidth,
                            adHeight,
                            adCount,
                            adId,
                            listener,
                            readyListener);
                    return;
                case "opendsp":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    OpenDspSDK.getInstance().showInformation(activity, requestId, advertId, adWidth, adId, adHeight, listener, readyListener);
                    return;
                case "kuaishou":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    KuaishouAds.getInstance().loadFeedAd(activity, advertId, requestId, adId, adCount, listener, readyListener);
                    return;
            }
        }

        // Runs on the calling thread, without the runOnUiThread hop used for the request errors.
        listener.onError("S70002", "未能匹配到合适的广告");
    }
}
