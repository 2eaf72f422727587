/*
 * Loads a rewarded video for a placement by fetching an ordered channel sequence from the server
 * and handing its entries, one at a time, to the matching adapter. loadRewardVideo or
 * loadVideoOnly sets loadType and calls loadSequence, which resets state and posts the request. A
 * good reply is kept in sequence and requestId, and a handler message starts showFromSequence.
 * Each adapter receives adCallback; a failed load sends another handler message, so the walk
 * continues from nextIndex. All state lives in the shared singleton, so a new load overwrites the
 * fields of the previous one.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.kc.openset.sdk.OpenDspSDK;
import com.kwad.sdk.api.KsVideoPlayConfig;

import ad.device.AdEventTracker;
import ad.adapter.GdtAdapter;
import ad.adapter.KuaishouAds;
import ad.adapter.OpenSetAdManager;
import ad.adapter.SigmobAdManager;
import ad.adapter.TtAdLoader;
import ad.adapter.XinyiLoader;
import ad.mediation.callback.AdCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoManager {
    public AdEventListener listener;
    /**
     * Passed unchanged to every adapter call in showFromSequence, so setSkipCheck only affects
     * entries dispatched after it is called.
     */
    public boolean skipCheck = false;
    public JSONArray sequence;
    public String responseBody;
    /**
     * Position where the next attempt starts. loadSequence resets it to 0, and showFromSequence
     * advances it before each dispatch.
     */
    public int nextIndex = 0;
    /**
     * The loop bound is baseIndex + length. The shown code keeps this at 0, so i % length equals i
     * and each entry is tried at most once per load.
     */
    public int baseIndex = 0;
    public Activity activity;
    public int loadType;
    public String advertId;
    public String requestId; //用于埋点的唯一请求id
    public List<Integer> triedIndices = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that first
     * creates the manager through getInstance. Any message, whatever its what value, resumes the
     * walk at nextIndex.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                listener.onError("S70070", "activity已经被关闭");
                return;
            }
            showFromSequence(sequence, nextIndex);
        }
    };
    /**
     * A failed load posts a message instead of calling showFromSequence directly. The next attempt
     * therefore runs on the handler's thread after the adapter call has returned.
     */
    public AdCallback adCallback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            handler.sendEmptyMessage(1);
        }
    };

    public static RewardVideoManager instance;

    public static RewardVideoManager getInstance() {
        if (instance == null) {
            instance = new RewardVideoManager();
        }
        return instance;
    }

    /**
     * Example with three entries and startIndex 0: entry 0 is dispatched with nextIndex set to 1.
     * If it fails, the handler calls again from 1, then from 2. After entry 2 fails, nextIndex is
     * 3, the loop body does not run, and S70002 is reported.
     */
    public final void showFromSequence(JSONArray jsonArray, int startIndex) {
        int length = jsonArray.length();
        for (int i = startIndex; i < baseIndex + length; i++) {
            int index = i % length;
            JSONObject jsonObject = jsonArray.optJSONObject(index);
            // Set before dispatch so that a failure callback resumes after this entry instead of
            // retrying it.
            nextIndex = i + 1;
            String channel = jsonObject.optString("advertisingAgency");
            String key = jsonObject.optString("key");
            String token = jsonObject.optString("token");
            // An entry is used only if SdkInitializer stored "<channel>_appkey" after that SDK
            // initialized and the entry's own key is non-empty. Otherwise the loop moves on to the
            // next entry.
            String localKey = AdEventTracker.getValue(activity, channel + "_appkey");
            switch (channel) {
                case "huiliang":
                    if (!TextUtils.isEmpty(key) && !localKey.equals("")) {
                        OpenSetAdManager.getInstance().showExitDialog(activity, skipCheck, requestId, key, token, advertId, loadType, listener, adCallback);
                        return;
                    }
                    break;
                case "chuanshanjia":
                    if (!TextUtils.isEmpty(key) && !localKey.equals("")) {
                        TtAdLoader.getInstance().loadRewardVideoAd(activity, skipCheck, requestId, key, advertId, loadType, listener, adCallback);
                        return;
                    }
                    break;
                case "guangdiantong":
                    if (!TextUtils.isEmpty(key) && !localKey.equals("")) {
                        GdtAdapter.getInstance().loadRewardVideo(activity, skipCheck, requestId, key, advertId, loadType, listener, adCallback);
                        return;
                    }
                    break;
                case "sigmob":
                    if (!TextUtils.isEmpty(key) && !localKey.equals("")) {
                        SigmobAdManager.getInstance().loadRewardVideo(activity, skipCheck, requestId, key, advertId, loadType, listener, adCallback);
                        return;
                    }
                    break;
                case "kuaishou":
                    if (!TextUtils.isEmpty(key) && !localKey.equals("")) {
                        KuaishouAds.getInstance().loadRewardVideo(activity, skipCheck, requestId, key, advertId, loadType, listener, adCallback);
                        return;
                    }
                    break;
                case "opendsp":
                    if (!TextUtils.isEmpty(key) && !localKey.equals("")) {
                        OpenDspSDK.getInstance().showRewardVideo(activity, skipCheck, requestId, key, advertId, loadType, listener, adCallback);
                        return;
                    }
                    break;
                case "xinyi":
                    if (!TextUtils.isEmpty(key) && !localKey.equals("")) {
                        // Unlike the other channels, this call receives no loadType.
                        XinyiLoader.getInstance().loadInterstitialWithReward(activity, skipCheck, requestId, key, advertId, listener, adCallback);
                        return;
                    }
                    break;
            }
        }
        listener.onError("S70002", "未能匹配到合适的广告");
    }

    public void showRewardVideo(Activity activity) {
        // A non-empty value under advertId + "_load" names the channel whose ad is shown. advertId
        // comes from the last load, not from a parameter, and loadSequence resets this value to
        // empty.
        if (!"".equals(AdEventTracker.getValue(activity, advertId + "_load"))) {
            String load = AdEventTracker.getValue(activity, advertId + "_load");
            switch (load) {
                case "huiliang": {
                    OpenSetAdManager manager = OpenSetAdManager.getInstance();
                    // Only this channel checks that its ad exists and is ready before showing. A
                    // "xinyi" value matches no case, so nothing is shown for it.
                    if (manager.dialogAd != null && manager.dialogAd.isReady()) {
                        manager.dialogAd.show("1");
                    }
                    break;
                }
                case "chuanshanjia":
                    TtAdLoader.getInstance().rewardVideoAd.showRewardVideoAd(activity);
                    break;
                case "guangdiantong":
                    GdtAdapter.getInstance().rewardVideoAd.showAD();
                    break;
                case "sigmob":
                    SigmobAdManager.getInstance().showRewardVideo(activity);
                    break;
                case "kuaishou":
                    KuaishouAds.getInstance().rewardAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
                    break;
                case "opendsp":
                    OpenDspSDK.getInstance().showRewardVideoAd(activity);
                    break;
            }
            // Cleared after every attempt, so a second call without a new load logs an error
            // instead of showing again.
            AdEventTracker.putValue(activity, advertId + "_load", "");
        } else {
            Log.e("showRewardError", "请先保证load成功");
        }

    }

    public void setSkipCheck(boolean skipCheck) {
        this.skipCheck = skipCheck;
    }

    public void loadRewardVideo(final Activity activity, final String advertId, final AdEventListener eventListener) {
        // loadType is 1 here and 0 in loadVideoOnly, and it is forwarded to most adapters.
        loadType = 1;
        loadSequence(activity, advertId, eventListener);
    }

    public void loadVideoOnly(final Activity activity, final String advertId, final AdEventListener listener) {
        loadType = 0;
        loadSequence(activity, advertId, listener);
    }

    public final void loadSequence(final Activity activity, final String advertId, final AdEventListener eventListener) {
        this.listener = eventListener;
        this.activity = activity;
        this.advertId = advertId;
        // Clearing the marker first keeps showRewardVideo from acting on a value left over from
        // this placement's previous load.
        AdEventTracker.putValue(activity, advertId + "_load", "");
        nextIndex = 0;
        triedIndices.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("app\u212aey", AdEventTracker.appKey);
        params.put("advertId", advertId);
        AdEventTracker.postRequest(activity, "https://open-set-api.mediation.example/ad/sdk/sequence", params, new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onError("S70001", "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // The body can be read only once, so it is kept in responseBody. An
                    // IOException while reading goes to onFailure and is reported as S70001.
                    responseBody = response.body().string();
                    Log.d("httpresponse", responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    final int code = jsonObject.optInt("code");
                    final String message = jsonObject.optString("message");
                    // Any other code is reported as "S" plus the code, so code 0 becomes S0,
                    // together with the server's message.
                    if (code == 1) {
                        // getJSONArray throws when data is missing or is not an array, and that
                        // throw ends in the S71000 parse error.
                        sequence = jsonObject.getJSONArray("data");
                        requestId = jsonObject.optString("requestId");
                        AdEventTracker.track("http://track.mediation.example/track/event/request_all", activity, requestId, RewardVideoManager.this.advertId, 4, "");
                        // An empty sequence still arrives with code 1, so the listener receives S1
                        // with the server's message.
                        if (sequence == null || sequence.length() == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    eventListener.onError("S" + code, message);
                                }
                            });
                            return;
                        }
                        // Hands off to the handler, so showFromSequence runs on the handler's
                        // Looper thread rather than inside this network callback.
                        RewardVideoManager.this.handler.sendEmptyMessage(1);
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                eventListener.onError("S" + code, message);
                            }
                        });
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            eventListener.onError("S71000", "解析失败");
                        }
                    });
                }
            }
        });
    }
}
