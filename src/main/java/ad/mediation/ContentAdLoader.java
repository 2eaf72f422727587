/*
 * Fetches the ad sequence for a content entry slot and tries its kuaishou entries in order.
 * Depending on adType, the content is shown as an entry ad, a full activity or a fragment. loadAd
 * sends an open event, posts the sequence request and, for a non-empty list, posts a handler
 * message that calls dispatchAd. dispatchAd advances position and recurses past entries it cannot
 * use. All settings live on the shared instance, so adType and the adType 1 extras must be set
 * before the dispatch runs.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.kc.openset.TestContentAllianceActivity;

import ad.device.AdEventTracker;
import ad.adapter.KuaishouAds;
import app.ads.contentpage.ContentPageFragment;
import ad.util.TextBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentAdLoader {

    public JSONArray adList;
    public String requestId;
    public Activity activity;
    public ContentCallback callback;
    public static ContentAdLoader instance;
    public int position;
    /**
     * 0 loads an entry ad through KuaishouAds, 1 opens TestContentAllianceActivity, and 2 hands a
     * ContentPageFragment to the callback; other values take no branch.
     */
    public int adType;
    /**
     * Extra attempts allowed beyond one pass over the list, used in dispatchAd's bound; loadAd
     * never resets it.
     */
    public int maxPosition = 0;
    /**
     * maxTime, verify and desc are read only for adType 1, where they become Intent extras.
     */
    public int maxTime = 0;
    public boolean verify = false;
    public String desc;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A closed activity ends the sequence with S70070 instead of starting a load.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                callback.onError("S70070", "activity已经被关闭");

            } else {
                dispatchAd(adList, position);
            }

        }
    };


    public static ContentAdLoader getInstance() {

        if (instance == null) {

            instance = new ContentAdLoader();
        }


        return instance;
    }

    /**
     * 请求入口组件的广告序列，再依次尝试加载
     */
    public void loadAd(final Activity activity, String advertId, final ContentCallback callback) {
        // Only the cursor is reset here; adType, maxTime, verify, desc and maxPosition keep
        // whatever the caller set on the shared instance.
        this.activity = activity;
        this.callback = callback;
        this.position = 0;
        Map<String, String> p = new HashMap<>();
        p.put("adSpotId", advertId);
        p.put("deviceId", AdEventTracker.getDeviceId(activity));
        // The open event is sent before the sequence request, so it is counted even when that
        // request fails.
        AdEventTracker.sendTrack(activity, "http://track.sample-sdk.example/track/content/ks/open", p);
        Map<String, Object> params = new HashMap<>();
        // 键名中的 K 是开尔文符号 U+212A
        params.put("app\u212aey", AdEventTracker.appKey);
        params.put("advertId", advertId);

        AdEventTracker.postRequest(activity, "http://api.sample-sdk.example/ad/sdk/sequence", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("S70001", "网络请求失败");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    Log.d("httpresponse", json);

                    JSONObject j = new JSONObject(json);
                    int code = j.optInt("code");
                    String message = j.optString("message");
                    // Any code other than 1 is reported as S plus the code, with the server's
                    // message.
                    if (code == 1) {
                        adList = j.optJSONArray("data");
                        requestId = j.optString("requestId");
                        if (adList == null || adList.length() == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(TextBuilder.of("S").append(code).toString(), message);
                                }
                            });
                        } else {
                            // Starts dispatch through the handler at position 0.
                            handler.sendEmptyMessage(1);
                        }

                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(TextBuilder.of("S").append(code).toString(), message);
                            }
                        });
                    }
                } catch (IOException e) {
                    // Errors while reading the body are reported as the network failure S70001.
                    onFailure(call, e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("S71000", "解析失败");
                        }
                    });
                }

            }
        });

    }


    public final void dispatchAd(JSONArray adList, int position) {
        // With 2 entries and maxPosition 0, positions 0 and 1 are tried, and position 2 ends with
        // S70002.
        if(position>=this.maxPosition + adList.length()){
            callback.onError("S70002", "未能匹配到合适的入口组件");
            return;
        }
        int len = adList.length();

        JSONObject ad = adList.optJSONObject(position % len);
        // Advanced before loading, so the recursive skips below move on to the next entry instead
        // of retrying this one.
        this.position = ++position;
        String advertisingAgency = ad.optString("advertisingAgency");
        String mediaId = ad.optString("key");
        String appKey = AdEventTracker.getValue(activity, advertisingAgency + "_appkey");
        switch (advertisingAgency) {
            case "kuaishou":
                // Entries with no key, or with no configured kuaishou_appkey, are skipped by
                // recursion.
                if (TextUtils.isEmpty(mediaId) || appKey.equals("")) {
                    dispatchAd(adList, position);
                } else {
                    if (adType == 0) {
                        KuaishouAds.getInstance().loadEntryAd(activity, mediaId, callback);
                    } else if(adType ==1) {
                        // The callback cannot travel in an Intent, so it is left in a static
                        // field; the next adType 1 dispatch replaces it.
                        AdEventTracker.contentCallback = callback;
                        Intent intent = new Intent(activity, TestContentAllianceActivity.class);
                        intent.putExtra("maxTime", maxTime);
                        intent.putExtra("isVerify", verify);
                        // The key must be a decimal long. A non-numeric key throws
                        // NumberFormatException here instead of being skipped.
                        intent.putExtra("posId", Long.valueOf(mediaId));
                        intent.putExtra("desc", desc);
                        activity.startActivity(intent);
                    }else if(adType == 2){
                        ContentPageFragment f = new ContentPageFragment();
                        f.sceneId=Long.valueOf(mediaId);
                        // The fragment is handed over unattached; the caller decides where to show
                        // it.
                        callback.onFragmentShown(f);
                    }
                }
                break;
            default:
                dispatchAd(adList, position);
                break;
        }
    }
}
