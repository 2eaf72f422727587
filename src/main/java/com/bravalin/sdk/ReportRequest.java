package com.bravalin.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ad.cache.HttpClient;
import ad.cache.HttpResponse;
import ad.cache.RequestCallback;
import ad.cache.ResponseCallback;
import ad.cache.ResponseCallbackWrapper;

/**
 * The web-ad request: the unit and the ad size, sealed by EncryptionInterceptor; the answer
 * reaches the callback on the main thread.
 */
public final class ReportRequest {
    public static final String AD_URL = "https://api.adserver.example/webad/request";
    public static final HttpClient httpClient = new HttpClient();

    static {
        httpClient.addInterceptor(new EncryptionInterceptor());
    }

    public static void sendRequest(String unitId, int width, int height, final RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("unit_id", unitId);
        params.put("width", width);
        params.put("height", height);
        httpClient.postAsync(AD_URL, new JSONObject(params).toString(), new ResponseCallbackWrapper(new ResponseCallback() {
            public void onResult(HttpResponse response, Exception e) {
                if (e != null) {
                    callback.onResponse(null, e);
                    return;
                }
                try {
                    callback.onResponse(new AdResponse(new String(response.body, HttpClient.CHARSET)), null);
                } catch (JSONException ex) {
                    callback.onResponse(null, ex);
                }
            }
        }));
    }
}
