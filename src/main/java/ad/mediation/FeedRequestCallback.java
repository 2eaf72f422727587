/*
 * Handles the sequence response for a ChannelKeyChecker: on code 1 it stores the channel array and
 * requestId on the host, records the request, and when the array is non-empty sends a message to
 * host.handler, which HandlerInitTask builds to call checkChannelKeys. Network failures show a
 * toast.
 */
package ad.mediation;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import ad.device.AdEventTracker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedRequestCallback implements Callback {
    public final ChannelKeyChecker host;
    public final Activity activity;

    /**
     * host.handler must already exist before a successful response arrives, since the response
     * path sends to it directly.
     */
    public FeedRequestCallback(ChannelKeyChecker host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String string = response.body().string();
            Log.d("httpresponse", string);

            JSONObject jsonResponse = new JSONObject(string);
            final int jsonCode = jsonResponse.optInt("code");
            jsonResponse.optString("message");
            // Codes other than 1, an empty array and JSON errors end here with no callback to the
            // host.
            if (jsonCode == 1) {
                host.channelArray = jsonResponse.getJSONArray("data");
                host.requestId = jsonResponse.optString("requestId");
                AdEventTracker.track("https://track.adserver.example/track/event/request_all", activity, host.requestId, host.advertId, 2, "");
                if (host.channelArray != null && host.channelArray.length() != 0) {
                    host.handler.sendEmptyMessage(1);
                }
            }
        } catch (IOException e) {
            onFailure(call, e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
