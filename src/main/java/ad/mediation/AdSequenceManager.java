/*
 * Fetches a server-ranked list of banner ad sources for one ad slot and tries the entries one at a
 * time until a network takes the request. loadAd stores the caller's activity, container and
 * listener in the shared singleton and posts the sequence request. A non-empty list posts a
 * message to the handler, which calls dispatchAd. dispatchAd picks the entry at the current
 * position, advances position, and either hands the load to that network's adapter with adCallback
 * or recurses to the next entry. A failed adapter load calls adCallback.onLoadFailed, which posts
 * another handler message so dispatch resumes from the stored position.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.OpenDspSDK;

import ad.device.AdEventTracker;
import ad.partner.banner.view.BannerAdSize;
import ad.partner.banner.view.BannerAdView;
import ad.adapter.GdtAdapter;
import ad.adapter.OpenSetAdManager;
import ad.adapter.HuiliangNativeListener;
import ad.adapter.TtAdLoader;
import ad.mediation.callback.AdCallback;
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

public class AdSequenceManager {
    public JSONArray adList;
    public String advertId;
    public String requestId;
    public Activity activity;
    public OSETListener listener;
    public ViewGroup container;
    public double price;
    /**
     * Created on the first getInstance call and never replaced, so every caller shares the fields
     * below, including listener and position.
     */
    public static AdSequenceManager instance;
    public String responseBody;
    public List<Integer> adIndexes = new ArrayList<>();
    /**
     * Counts attempts, not entries: dispatchAd reads entry position % adList.length(), so this can
     * run past the list length when loopLimit is above zero.
     */
    public int position = 0;
    /**
     * Extra attempts allowed beyond one pass over the list, and loadAd never resets it. With 3
     * entries and loopLimit 2, positions 0 to 4 try entries 0, 1, 2, 0, 1, and position 5 ends
     * with S70002.
     */
    public int loopLimit = 0;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Checked at every dispatch, including retries after a failed load, so a closed
            // activity ends the sequence with S70070 instead of loading into it.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                listener.onError("S70070", "activity已经被关闭");

            } else {
                dispatchAd(adList, position);
            }

        }
    };

    public static AdSequenceManager getInstance() {
        if (instance == null) {
            instance = new AdSequenceManager();
        }
        return instance;
    }

    /**
     * Adapters call onLoadFailed when their network fails. Posting to the handler instead of
     * calling dispatchAd directly repeats the activity check and resumes from the stored position,
     * which dispatchAd has already moved past the failed entry.
     */
    public AdCallback adCallback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Only the chuanshanjia branch uses price, and it reads the field at dispatch time, so set it
     * before the sequence response arrives.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void loadAd(final Activity activity, String advertId, ViewGroup container, OSETListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.container = container;
        this.advertId = advertId;
        // Resets the cursor so each call starts at the first entry of the new list; loopLimit and
        // price keep their earlier values.
        this.adIndexes.clear();
        this.position = 0;

        Map<String, Object> params = new HashMap<>();
        // 键名中的 K 是开尔文符号 U+212A
        params.put("app\u212aey", AdEventTracker.appKey);
        params.put("advertId", advertId);
        // OkHttp runs these callbacks off the UI thread, so every listener error inside them is
        // posted with runOnUiThread.
        AdEventTracker.postRequest(activity, "https://api.sample-sdk.example/ad/sdk/sequence", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdSequenceManager.this.listener.onError("S70001", "网络请求失败");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    responseBody = response.body().string();
                    Log.d("httpresponse", responseBody);

                    JSONObject j = new JSONObject(responseBody);
                    int code = j.optInt("code");
                    String message = j.optString("message");
                    // Only code 1 means success. Any other code is reported as S followed by the
                    // number, so code 5 becomes S5 with the server's message.
                    if (code == 1) {
                        adList = j.optJSONArray("data");
                        requestId = j.optString("requestId");
                        // The request_all event is tracked once per sequence fetch, before the
                        // list is known to be non-empty.
                        AdEventTracker.track("https://track.sample-sdk.example/track/event/request_all", activity, requestId, AdSequenceManager.this.advertId, 1, "");
                        if (adList == null || adList.length() == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdSequenceManager.this.listener.onError(TextBuilder.of("S").append(code).toString(), message);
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
                                AdSequenceManager.this.listener.onError(TextBuilder.of("S").append(code).toString(), message);
                            }
                        });
                    }
                } catch (IOException e) {
                    // A failure while reading the body is reported the same way as a failed
                    // request, with S70001.
                    onFailure(call, e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdSequenceManager.this.listener.onError("S71000", "解析失败");
                        }
                    });
                }

            }
        });

    }

    public final void dispatchAd(JSONArray adList, int position) {
        // Stops once position reaches loopLimit plus the list length; the same bound limits how
        // deep the skipping recursion below can go.
        if(position>=this.loopLimit + adList.length()){
            listener.onError("S70002", "未能匹配到合适的广告");
            return;
        }
        int len = adList.length();

        JSONObject ad = adList.optJSONObject(position % len);
        // Advances the cursor before any load starts, so a later onLoadFailed resumes at the next
        // entry. The local copy is advanced too, so the recursive calls below skip the current
        // entry.
        this.position = ++position;
        String advertisingAgency = ad.optString("advertisingAgency");
        String mediaId = ad.optString("key");
        String token = ad.optString("token");
        // App keys are looked up per network under the agency name plus _appkey, for example
        // guangdiantong_appkey.
        String appKey = AdEventTracker.getValue(activity, advertisingAgency + "_appkey");
        switch (advertisingAgency) {
            case "chuanshanjia":
                // An entry with no key, or a network with no configured app key, is skipped at
                // once by recursing to the next position.
                if (TextUtils.isEmpty(mediaId) || appKey.equals("")) {
                    dispatchAd(adList, position);
                } else {
                    // Only this network is given the price.
                    TtAdLoader.getInstance().loadBannerAd(activity, advertId, requestId, mediaId, container, price, this.listener, adCallback);
                }
                break;
            case "guangdiantong":
                if (TextUtils.isEmpty(mediaId) || appKey.equals("")) {
                    dispatchAd(adList, position);
                } else {
                    GdtAdapter.getInstance().loadBannerAd(activity, advertId, requestId, container, appKey, mediaId, listener, adCallback);
                }
                break;
            case "opendsp":
                if (TextUtils.isEmpty(mediaId) || appKey.equals("")) {
                    dispatchAd(adList, position);
                } else {
                    OpenDspSDK.getInstance().showBanner(activity, advertId, requestId, container, mediaId, listener, adCallback);
                }
                break;
            case "huiliang":
                if (TextUtils.isEmpty(mediaId) || appKey.equals("")) {
                    dispatchAd(adList, position);
                } else {
                    OpenSetAdManager manager = OpenSetAdManager.getInstance();
                    // 先销毁上一次的横幅
                    if (manager.adHolder != null) {
                        manager.adHolder.destroy();
                    }
                    // A fresh banner view is built for each attempt and kept in the shared
                    // OpenSetAdManager, so the next attempt can destroy it.
                    manager.adHolder = new BannerAdView(activity);
                    int width = container.getWidth();
                    // The height is one sixth of the container width, so a 720 px wide container
                    // gives a 720 by 120 banner. Before layout, getWidth returns 0 and both sizes
                    // are 0.
                    int height = container.getWidth() / 6;
                    manager.adHolder.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                    BannerAdSize size = new BannerAdSize(4, width, height);
                    manager.adHolder.setup(size, mediaId, token);
                    manager.adHolder.setAllowShowCloseBtn(true);
                    // The banner is not added to container here; the listener is given container
                    // and adCallback.
                    manager.adHolder.setBannerAdListener(new HuiliangNativeListener(manager, activity, requestId, advertId, adCallback, container, listener));
                    // The per-network request event is tracked before loadAd is called.
                    AdEventTracker.track("https://track.sample-sdk.example/track/event/request", activity, requestId, advertId, 1, "huiliang");
                    manager.adHolder.loadAd();
                }
                break;
            default:
                // Unknown agencies are skipped the same way as entries without keys.
                dispatchAd(adList, position);
                break;
        }
    }
}
