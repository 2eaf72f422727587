/*
 * Fetches a placement's channel sequence and opens the novel reader for the stored user when a
 * usable "juliym" entry is found. openNovel keeps the activity, placement and user in fields and
 * posts the request. checkChannelKeys later walks the reply using those same fields, so it only
 * works after openNovel has run.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import ad.device.AdEventTracker;
import ad.adapter.NovelReaderLauncher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ChannelKeyChecker {
    public static ChannelKeyChecker instance;
    public JSONArray channelArray;
    public String advertId;
    public String channelKey;
    public Activity activity;
    public Handler handler;
    public String userId;
    public String requestId;

    /**
     * Asks the server for advertId's channels and opens the novel reader for userId when the
     * "juliym" channel is configured. Called on the UI thread, so the handler exists before the
     * answer arrives.
     */
    public void openNovel(Activity activity, String advertId, String userId) {
        this.activity = activity;
        this.advertId = advertId;
        this.userId = userId;
        // runOnUiThread runs the task at once when already on the main thread and otherwise queues
        // it, so from another thread it may still be pending when the request goes out.
        activity.runOnUiThread(new HandlerInitTask(this));
        Map<String, Object> params = new HashMap<>();
        params.put("app\u212aey", AdEventTracker.appKey);
        params.put("advertId", advertId);
        // Sends the app key that SdkInitializer.init stores in AdEventTracker.appKey, so init must
        // have run first.
        AdEventTracker.postRequest(activity, "https://api.adserver.example/ad/sdk/sequence", params, new FeedRequestCallback(this, activity));
    }

    public final void checkChannelKeys(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String channel = jsonObject.optString("advertisingAgency");
            String key = jsonObject.optString("key");
            String token = jsonObject.optString("token");
            // This is empty unless SdkInitializer's adHandler recorded this channel's key after
            // the channel's SDK initialized.
            String localKey = AdEventTracker.getValue(activity, channel + "_appkey");
            switch (channel) {
                case "juliym":
                    if (!TextUtils.isEmpty(key) && !localKey.equals("")) {
                        if (NovelReaderLauncher.instance == null) {
                            NovelReaderLauncher.instance = new NovelReaderLauncher();
                        }
                        NovelReaderLauncher.instance.openReader(userId);
                        // Only the first qualifying entry opens the reader. Entries of other
                        // channels and entries that fail the key test are skipped, and if nothing
                        // matches the method ends without any callback.
                        return;
                    }
                    break;
            }
        }
    }
}
