package ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import ad.device.AdEventTracker;
import ad.adapter.NovelReaderLauncher;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelKeyChecker {
    public static ChannelKeyChecker instance;
    public JSONArray channelArray;
    public String channelId;
    public String channelKey;
    public Activity activity;
    public Handler handler;
    public String url;

    public final void checkChannelKeys(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String channel = jsonObject.optString("advertisingAgency");
            String key = jsonObject.optString("key");
            String token = jsonObject.optString("token");
            String localKey = AdEventTracker.getValue(activity, channel + "_appkey");
            switch (channel) {
                case "juliym":
                    if (!TextUtils.isEmpty(key) && !localKey.equals("")) {
                        if (NovelReaderLauncher.instance == null) {
                            NovelReaderLauncher.instance = new NovelReaderLauncher();
                        }
                        NovelReaderLauncher.instance.openReader(url);
                        return;
                    }
                    break;
            }
        }
    }
}
