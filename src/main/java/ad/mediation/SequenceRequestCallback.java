/*
 * Parses the sequence response for AdSequenceManager2: the raw body, channel list and requestId
 * are written into the manager, a request event is recorded, and a non-empty list starts the
 * manager's waterfall by sending a handler message. Every other outcome reaches the
 * AdEventListener on the UI thread: S70001 for network or read failures, S71000 for unparsable
 * JSON, and S plus the server code otherwise.
 */
package ad.mediation;

import android.app.Activity;
import android.util.Log;

import ad.device.AdEventTracker;
import ad.util.TextBuilder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SequenceRequestCallback implements Callback {
    public final AdSequenceManager2 manager;

    public final Activity activity;
    public final AdEventListener listener;

    public SequenceRequestCallback(AdSequenceManager2 manager, Activity activity, AdEventListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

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
            manager.responseBody = response.body().string();
            Log.d("httpresponse", manager.responseBody);

            JSONObject jsonResponse = new JSONObject(manager.responseBody);
            // A missing code reads as 0, so it is reported as an error built from S and 0.
            final int jsonCode = jsonResponse.optInt("code");
            final String jsonMessage = jsonResponse.optString("message");
            if (jsonCode == 1) {
                // optJSONArray returns null instead of throwing, so a code-1 response without data
                // reaches the empty-list branch and reports S1 with the server message.
                manager.adList = jsonResponse.optJSONArray("data");
                manager.requestId = jsonResponse.optString("requestId");

                AdEventTracker.track("https://track.adserver.example/track/event/request_all", activity, manager.requestId, manager.advertId, 3, "");


                if (manager.adList != null && manager.adList.length() != 0) {
                    // The handler reruns the manager's activity check before tryAdSources starts
                    // at nextIndex 0.
                    manager.handler.sendEmptyMessage(1);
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
            // Body read failures share the network failure path.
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
}
