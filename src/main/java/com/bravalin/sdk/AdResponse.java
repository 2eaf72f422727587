package com.bravalin.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import ad.cache.HttpClient;
import ad.cache.HttpResponse;
import ad.cache.Logger;
import ad.cache.ResponseCallback;

/**
 * One web ad as the ad server sends it: markup in "html" (or a page at "html_url"), the script
 * at "js_url", the "preloads" the markup uses, the link "action" and lists of tracker URLs
 * ("impression_trackers", "click_trackers", "download_begin_trackers", ...).
 */
public final class AdResponse {
    public static final HttpClient httpClient = new HttpClient();
    public final JSONObject responseJson;

    public AdResponse(String json) throws JSONException {
        this.responseJson = new JSONObject(json);
    }

    /** True when the ad is a page at "html_url" rather than markup to build a page from. */
    public boolean hasHtmlSnippet() {
        return responseJson.has("html_url");
    }

    public String getJsUrl() {
        return responseJson.optString("js_url");
    }

    public String getHtml() {
        return responseJson.optString("html");
    }

    public String[] getPreloads() {
        return getTrackers("preloads");
    }

    public int getAction() {
        return responseJson.optInt("action");
    }

    public String getDeeplinkUrl() {
        return responseJson.optString("deeplink_url");
    }

    public String getTargetUrl() {
        return responseJson.optString("target_url");
    }

    public void setAppBundle(String packageName) {
        try {
            responseJson.put("app_bundle", packageName);
        } catch (JSONException e) {
            Logger.logException("Response.setAppBundle", e);
        }
    }

    /** The URL list under key, or null when the ad has none. */
    public String[] getTrackers(String key) {
        JSONArray list = responseJson.optJSONArray(key);
        if (list == null) {
            return null;
        }
        String[] urls = new String[list.length()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = list.optString(i);
        }
        return urls;
    }

    public void fireTrackers(String[] urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            httpClient.getAsync(url, null);
        }
    }

    public void fireTrackersWithMacros(String key, Map<String, String> macros) {
        String[] urls = getTrackers(key);
        if (urls == null) {
            return;
        }
        for (int i = 0; i < urls.length; i++) {
            urls[i] = replaceMacros(urls[i], macros);
        }
        fireTrackers(urls);
    }

    public static String replaceMacros(String text, Map<String, String> macros) {
        for (Map.Entry<String, String> macro : macros.entrySet()) {
            text = text.replace(macro.getKey(), macro.getValue());
        }
        return text;
    }

    /** Result of a video tracker the ad page called (action 9): failures are logged. */
    public static final class VideoTrackerCallback implements ResponseCallback {
        public final AdResponse response;

        public VideoTrackerCallback(AdResponse response) {
            this.response = response;
        }

        public void onResult(HttpResponse httpResponse, Exception e) {
            if (e != null) {
                Logger.logWarning("Response.videoTracker " + response.getTargetUrl(), e);
            }
        }
    }
}
