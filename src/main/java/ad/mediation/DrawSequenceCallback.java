/*
 * Handles the OkHttp reply to a draw-video list request for an AdWaterfallLoader. It parses the
 * JSON body, stores the ad list and request id on the loader, sends a tracking event and signals
 * the loader's handler to start loading. Every failure (a network error, a body read error, a
 * parse error, a non-1 code or an empty list) ends as one onError call, posted to the activity's
 * UI thread. It writes the owner's adList and requestId fields directly, and it holds no state of
 * its own.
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

public class DrawSequenceCallback implements Callback {
    /**
     * The loader whose adList, requestId, advertId and handler this callback reads and writes.
     */
    public final AdWaterfallLoader owner;
    public final Activity activity;
    public final AdResultListener listener;

    public DrawSequenceCallback(AdWaterfallLoader owner, Activity activity, AdResultListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {

        // OkHttp calls back on a background thread, so the listener call is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError("S70001","网络请求失败");
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body can be read only once. A failure while reading it is an IOException, which
            // is handled as a network failure below.
            String json = response.body().string();
            Log.d("httpresponse",json);
            JSONObject j  = new JSONObject(json);
            // optInt gives 0 when "code" is absent, so a reply with no code takes the error
            // branch.
            int code = j.optInt("code");
            String message = j.optString("message");
            if(code ==1){

                // getJSONArray throws when "data" is missing or is not an array, and that throw
                // ends in the S71000 path.
                owner.adList = j.getJSONArray("data");
                owner.requestId = j.optString("requestId");
                // The request event is tracked before the emptiness check, so even an empty result
                // is reported with the request id just stored.
                AdEventTracker.track("http://track.sample-sdk.example/track/event/request_all",activity,owner.requestId,owner.advertId,6,"");
                if(owner.adList ==null||owner.adList.length()==0){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any error code here is built from "S" and the numeric server code,
                            // through TextBuilder.
                            listener.onError(TextBuilder.of("S").append(code).toString(), message);
                        }
                    });
                }else {
                    // What = 1 tells the owner's handler to start loading. adList and requestId
                    // are assigned above first, so the handler sees them.
                    owner.handler.sendEmptyMessage(1);
                }

            }else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(TextBuilder.of("S").append(code).toString(), message);
                    }
                });
            }

        } catch (IOException e) {
            // A failure to read the body is reported the same way as a failed request, with
            // S70001.
            onFailure(call, e);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Malformed JSON, or a missing "data" array on success, is reported as S71000.
                    listener.onError("S71000","解析失败");
                }
            });
        }
    }

}
