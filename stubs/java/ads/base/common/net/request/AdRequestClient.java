package ads.base.common.net.request;

import android.content.Context;

import com.mintegral.msdk.base.common.net.a.a_2;

import org.json.JSONObject;

import ads.splash.request.SplashRequestCallback;
import app.net.queue.HttpRequest;
import app.net.queue.QueueRequest;
import app.net.queue.RequestQueue;
import app.net.queue.RequestQueueHolder;
import app.net.queue.QueueResponse;
import app.net.queue.http.NetworkResponse;

/**
 * Stand-in for Mintegral's (renamed) ad request client: sends the params as a form (method 1
 * POST, else a GET query) through the SDK's request queue (the one initSdk set up, else its own)
 * and gives the JSON reply, or the failure, to the callback on the main thread.
 */
public class AdRequestClient {

    public final Context context;

    public AdRequestClient(Context context) {
        this.context = context;
    }

    public void request(int method, String url, AdRequestParams params, final SplashRequestCallback callback) {
        final String form = params.toString();
        QueueRequest<JSONObject> request = new QueueRequest<JSONObject>(method, method == 1 ? url : url + "?" + form, new HttpRequest<JSONObject>() {
            @Override
            public void onSuccess(QueueResponse<JSONObject> response) {
                if (response.error != null) {
                    onError(response.error);
                } else {
                    callback.onResponse(response.result);
                }
            }

            @Override
            public void onError(a_2 error) {
                callback.onFailed(error.code, error.getMessage());
            }

            @Override
            public void onCancel() {
                callback.onFailed(-2, "canceled");
            }
        }) {
            @Override
            public byte[] getBody() {
                return form.getBytes();
            }

            @Override
            public QueueResponse<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    return new QueueResponse<>(new JSONObject(new String(response.data, "UTF-8")), response);
                } catch (Exception e) {
                    return new QueueResponse<>(new a_2(8, e.getMessage()));
                }
            }
        };
        request.headers.put("Content-Type", "application/x-www-form-urlencoded");
        (RequestQueueHolder.instance != null ? RequestQueueHolder.getRequestQueue() : new RequestQueue(context)).add(request);
    }
}
