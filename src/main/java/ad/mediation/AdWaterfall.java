/*
 * Runs a splash-ad waterfall. loadAd stores the activity, container and listener, sets up the
 * handler on the UI thread, and posts the position's advertId to the sequence endpoint with a
 * SplashSequenceCallback. loadAds then walks adList in order, wrapping around, and gives the
 * splash to the first channel whose key and app key are both present. Each channel reports failure
 * through loadCallback, which sends message 1 to handler; index records where the walk stopped, so
 * it can go on from the next entry. If no entry qualifies, the listener gets error S70002.
 */
package ad.mediation;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.device.AdEventTracker;
import ad.adapter.GdtAdapter;
import ad.adapter.KuaishouAds;
import ad.adapter.LanrenAdapter;
import ad.adapter.OpenSetAdManager;
import ad.adapter.SigmobAdManager;
import ad.adapter.TtAdLoader;
import ad.adapter.TuiaSplashLoader;
import ad.mediation.callback.AdCallback;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.OpenDspSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 瀑布流广告逻辑
 */
public class AdWaterfall {

	/**
	 * Channel entries in try order; loadAds reads advertisingAgency, key and token from each,
	 * reaching them as i % length.
	 */
	public JSONArray adList;
	public OSETListener splashListener;
	public FragmentActivity activity;
	public ViewGroup container;
	public String positionId;
	public String advertId;
	public String requestId;
	/** The sequence response's text, kept while it is parsed. */
	public String responseBody;
	public Handler handler;
	//轮询广告到第几个了
	public int index = 0;
	//本轮起始位置，轮询到 startIndex + adList.length() 时停止
	public int startIndex = 0;
	/**
	 * Shared by every channel call; a failed load only posts message 1, so handler must already
	 * exist when a channel reports back.
	 */
	public AdCallback loadCallback = new AdCallback() {
		@Override
		public void onLoadFailed() {
			AdWaterfall.this.handler.sendEmptyMessage(1);
		}
	};

	/**
	 * Asks the server for the splash waterfall of advertId and shows the first channel that loads in
	 * container. Called on the UI thread, so the handler exists before the answer arrives.
	 */
	public void loadAd(FragmentActivity activity, String advertId, ViewGroup container, OSETListener listener) {
		this.activity = activity;
		this.advertId = advertId;
		this.container = container;
		this.splashListener = listener;
		// Reset so a fresh load counts from the first entry; startIndex is left as it was.
		this.index = 0;
		activity.runOnUiThread(new HandlerSetupTask(this, activity, listener));
		Map<String, Object> params = new HashMap<>();
		params.put("app\u212aey", AdEventTracker.appKey);
		params.put("advertId", advertId);
		AdEventTracker.postRequest(activity, "https://open-set-api.mediation.example/ad/sdk/sequence", params, new SplashSequenceCallback(this, activity, listener));
	}

	/**
	 * 按顺序依次请求广告，如0->1, 1->2
	 * @param adList 广告位列表
	 * @param index 轮询到第几个广告
	 */
	public final void loadAds(JSONArray adList, int index) {
		int length = adList.length();
		// The loop ends at length + startIndex and wraps with i % length, so a pass that starts at
		// startIndex visits each entry once. Example: length 3, startIndex 1, index 1 gives i = 1,
		// 2, 3, that is entries 1, 2, 0. With an empty list and startIndex 0 the loop does not
		// run.
		for (int i = index; i < length + startIndex; ++i) {
			JSONObject item = adList.optJSONObject(i % length);
			// 更新总轮询到了第几个广告了
			this.index = i + 1;
			String advertisingAgency = item.optString("advertisingAgency");
			String adId = item.optString("key");
			String token = item.optString("token");
			//广告位id不为空且已配置appkey时才请求
			String appkey = AdEventTracker.getValue(activity, advertisingAgency + "_appkey");

			// An agency name that matches no case, or a case whose checks fail, falls through to
			// the next entry; a dispatched channel returns at once, leaving later entries untried
			// in this call.
			switch (advertisingAgency){
				case "guangdiantong":
					if (!TextUtils.isEmpty(adId) && !appkey.equals("")) {
						GdtAdapter.getInstance().loadSplashAd(activity, advertId, requestId, container, adId, splashListener, loadCallback);
						return;
					}
					break;
				case "chuanshanjia":
					if (!TextUtils.isEmpty(adId) && !appkey.equals("")) {
						int width = container.getWidth();
						// A width of 0 means the container has not been laid out yet, so the load
						// is deferred to SplashShowTask through container.post instead of starting
						// now.
						if (width == 0) {
							container.post(new SplashShowTask(this, activity, adId, container));
						} else {
							TtAdLoader.getInstance().loadSplashAd(activity,advertId, requestId, adId, container, splashListener, loadCallback);
						}
						return;
					}
					break;
				case "sigmob":
					if (!TextUtils.isEmpty(adId) && !appkey.equals("")) {
						SigmobAdManager.getInstance().loadSplashAd(activity, advertId, requestId, container, adId, splashListener, loadCallback);
						return;
					}
					break;
				case "opendsp":
					if (!TextUtils.isEmpty(adId) && !appkey.equals("")) {
						OpenDspSDK.getInstance().showSplash(activity, advertId, requestId, container, adId, splashListener, loadCallback);
						return;
					}
					break;
				case "huiliang":
					if (!TextUtils.isEmpty(adId) && !appkey.equals("")) {
						// This channel also takes the entry's token.
						OpenSetAdManager.getInstance().showSplash(activity, advertId, requestId, container, adId, token, splashListener, loadCallback);
						return;
					}
					break;
				case "tuia":
					if (!TextUtils.isEmpty(adId) && !appkey.equals("")) {
						TuiaSplashLoader.getInstance().loadSplash(activity, advertId, requestId, adId, container, splashListener, loadCallback);
						return;
					}
					break;
				case "kuaishou":
					if (!TextUtils.isEmpty(adId) && !appkey.equals("")) {
						KuaishouAds.getInstance().loadSplashAd(activity, advertId, requestId, container, adId, splashListener, loadCallback);
						return;
					}
					break;
				case "lanren":
					if (!TextUtils.isEmpty(adId) && !appkey.equals("")) {
						// This channel is not given the entry's key.
						LanrenAdapter.getInstance().loadSplashAd(activity, container, advertId, requestId, splashListener, loadCallback);
						return;
					}
					break;
			}
		}
		// Reached only when every entry in the range was skipped.
		splashListener.onError("S70002", "未能匹配到合适的广告");
	}
}
