/*
 * Loads interstitial ads for one slot by trying server-ordered channels in turn. loadAds builds
 * the handler on the UI thread, posts the advertId to the sequence endpoint, and on a code-1
 * response stores the channel list and requestId and sends a handler message that runs
 * tryAdSources. Each dispatched adapter receives readyListener, whose onLoadFailed posts another
 * message so the walk resumes at nextIndex. Listener errors arrive on the UI thread, because the
 * request callbacks post them there and the handler is bound to the main looper.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.OpenDspSDK;

import ad.adapter.GdtAdapter;
import ad.adapter.OpenSetAdManager;
import ad.adapter.TtAdLoader;
import ad.adapter.XinyiLoader;
import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;
import ad.util.TextBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OsetAdLoader {
    public String advertId;
    public String requestId;
    public JSONArray adList;//投放顺序获渠道优先级

    public List<Integer> requestedIds = new ArrayList<>();

    public int nextIndex = 0;
    public int baseIndex = 0;
    public Activity activity;
    public OSETListener listener;

    /**
     * Null until the runnable in loadAds runs; readyListener and the response callback both send
     * through it.
     */
    public Handler handler;
    public AdCallback readyListener = new AdCallback() {
        @Override
        public void onLoadFailed() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * When called on the UI thread, runOnUiThread runs the runnable at once, so the handler exists
     * before the request is sent; from another thread it is queued.
     */
    public void loadAds(final Activity activity, final String advertId, final OSETListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.advertId = advertId;
        nextIndex = 0;
        requestedIds.clear();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created inside the runnable so it binds to the UI thread's looper. It captures
                // the activity and listener passed to this call, and a later loadAds replaces it.
                handler = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        // A closed activity stops the walk with S70070.
                        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                            listener.onError("S70070", "activity已经被关闭");
                            return;
                        }

                        tryAdSources(adList, nextIndex);
                    }
                };
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("app\u212aey", AdEventTracker.appKey);
        params.put("advertId", advertId);
        AdEventTracker.postRequest(activity, "https://api.adserver.example/ad/sdk/sequence", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                    final String string = response.body().string();
                    Log.d("httpresponse", string);

                    JSONObject jsonResponse = new JSONObject(string);
                    // optInt gives 0 for a missing code; anything but 1 goes to the listener as an
                    // error code built from S and the number.
                    final int jsonCode = jsonResponse.optInt("code");
                    final String jsonMessage = jsonResponse.optString("message");
                    if (jsonCode == 1) {
                        // Throws when data is absent or not an array, which lands in the S71000
                        // branch.
                        adList = jsonResponse.getJSONArray("data");
                        requestId = jsonResponse.optString("requestId");
                        // The request is recorded before the list is checked, so an empty list is
                        // still tracked.
                        AdEventTracker.track("https://track.adserver.example/track/event/request_all", activity, requestId, OsetAdLoader.this.advertId, 2, "");

                        if (adList != null && adList.length() != 0) {
                            handler.sendEmptyMessage(1);
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(TextBuilder.of("S").append(jsonCode).toString(), jsonMessage);
                                }
                            });
                        }
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(TextBuilder.of("S").append(jsonCode).toString(), jsonMessage);
                            }
                        });
                    }
                } catch (IOException e) {
                    // Reading the body failed; reported as the network failure S70001.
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
     * 根据优先级去尝试拉取各渠道广告
     */
    public final void tryAdSources(JSONArray adList, int indexOfList) {
        // With entries [xinyi, unknown] and baseIndex 0, a call at 0 dispatches xinyi when its key
        // and app key are set, leaving nextIndex 1; if it fails, the call at 1 skips the unknown
        // vendor, ends at 2 and reports S70002.
        int sizeOfList = adList.length();

        //尝试所有可用渠道
        for (int li = indexOfList;
             li < baseIndex + sizeOfList; li++) {
            JSONObject adObject = adList.optJSONObject(li % sizeOfList);
            // Set before dispatch so onLoadFailed resumes after this entry.
            nextIndex = ++indexOfList;
            String adVendors = adObject.optString("advertisingAgency");
            String adId = adObject.optString("key");
            // The token is read for every entry but passed only to the huiliang adapter.
            final String token = adObject.optString("token");

            // Each vendor needs a stored app key named vendor plus _appkey, such as xinyi_appkey;
            // an empty value, or an empty key in the entry, skips the entry.
            String appId = AdEventTracker.getValue(activity, adVendors + "_appkey");

            // Entries whose vendor has no case fall out of the switch and the loop continues.
            switch (adVendors) {
                case "huiliang":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    OpenSetAdManager.getInstance().showInterstitial(activity, advertId, requestId, adId, token, listener, readyListener);
                    return;
                case "opendsp":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    OpenDspSDK.getInstance().showInsert(activity, advertId, requestId, adId, listener, readyListener);
                    return;
                case "chuanshanjia":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    TtAdLoader.getInstance().loadInsertAd(activity, advertId, requestId, adId, listener, readyListener);
                    return;
                case "guangdiantong":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    GdtAdapter.getInstance().loadInterstitial(activity, advertId, requestId, adId, listener, readyListener);
                    return;
                case "xinyi":
                    if (TextUtils.isEmpty(adId) || appId.equals("")) {
                        break;
                    }
                    XinyiLoader.getInstance().loadInterstitial(activity, advertId, requestId, adId, listener, readyListener);
                    return;
            }
        }

        // Reached when this call dispatched nothing.
        listener.onError("S70002", "未能匹配到合适的广告");
    }
}
