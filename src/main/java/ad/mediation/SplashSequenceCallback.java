/*
 * Handles the HTTP answer to a splash ad-sequence request made for an AdWaterfall. The body text
 * is kept on the loader. On code 1 the data array and requestId are also stored there, the request
 * event is reported, and message 1 is sent to the loader's handler. Every other outcome ends in
 * exactly one onError call on the UI thread: a non-1 code, an empty list, unparsable JSON or a
 * network error. Each error code is prefixed with "S".
 */
package ad.mediation;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.kc.openset.OSETListener;

import java.io.IOException;

import ad.device.AdEventTracker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashSequenceCallback implements Callback {
    public final FragmentActivity activity;
    public final OSETListener listener;
    public final AdWaterfall loader;

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try {
            // string() consumes the body, and an OkHttp body can only be read once. The text is
            // therefore kept on the loader rather than read again.
            loader.responseBody = response.body().string();
            Log.d("httpresponse", loader.responseBody);
            JSONObject jsonObject = new JSONObject(loader.responseBody);
            final int code = jsonObject.optInt("code");
            final String message = jsonObject.optString("message");

            // Only code 1 counts as success. For example, code 0 with message m gives
            // onError("S0", m) below.
            if (code == 1) {
                loader.adList = jsonObject.optJSONArray("data");
                loader.requestId = jsonObject.optString("requestId");
                // The request event is reported before the list is checked, so an answer with no
                // ads is still counted.
                AdEventTracker.track("http://track.mediation.example/track/event/request_all", activity, loader.requestId, loader.advertId, 0, "");
                // A missing data key (optJSONArray returns null) and an empty array both end here,
                // with the server's own code and message.
                if (loader.adList == null || loader.adList.length() == 0) {
                    // Listener calls are posted to the UI thread because OkHttp runs enqueue
                    // callbacks on its worker threads.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("S" + code, message);
                        }
                    });
                    return;
                }
                // The handler is signalled only when the list has at least one entry.
                loader.handler.sendEmptyMessage(1);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("S" + code, message);
                    }
                });
            }
        } catch (IOException e) {
            // A failure while reading the body is sent to onFailure, so it is reported as S70001,
            // the same as a failed connection.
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

    public SplashSequenceCallback(AdWaterfall loader, FragmentActivity activity, OSETListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError("S70001", "网络请求失败");
            }
        });
    }
}
