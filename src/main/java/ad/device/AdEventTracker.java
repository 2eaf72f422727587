/*
 * Holds the mediation SDK's shared static state and helpers. Adapters call track to queue a JSON
 * beacon through one OkHttpClient; each beacon reads appKey and the stored device id.
 * getRewardToken and reportReward both use the same appKey, so they derive the same token for an
 * id. Two SharedPreferences files keep general values apart from the device id. Parsers turn the
 * news and fortune JSON into model objects, and the static callback fields carry host callbacks to
 * the screens that read them.
 */
package ad.device;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ad.mediation.ConstellationCallback;
import ad.mediation.ContentCallback;
import ad.mediation.DialCallback;
import ad.mediation.NewsAdListener;
import app.ads.model.NewsPage;
import app.ads.model.ConstellationItem;
import app.ads.model.NewsItem;
import app.ads.model.TypedResult;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The mediation SDK's shared helpers: one key-value store (a missing key reads ""), the POST
 * helper, tracking beacons, the device id, reward tokens and the fields that pass the host's
 * callbacks on to the screens.
 */
public class AdEventTracker {

    /**
     * appKey is read on every call, so whatever it holds at that moment goes into the beacon or
     * the token.
     */
    public static String appKey = "";
    public static int screenWidth;
    public static int screenHeight;
    public static Activity currentActivity;
    public static NewsAdListener newsListener;
    public static ContentCallback contentCallback;
    public static ConstellationCallback constellationCallback;
    public static DialCallback dialCallback;

    /**
     * One client is shared by every request, so all beacons share its connection pool and
     * dispatcher threads.
     */
    public static final OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The file name ends with the package name, so each app gets its own file, and MODE_PRIVATE
     * keeps that file to the app.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("adxintegration" + context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        // commit writes to disk before it returns, so this blocks the calling thread.
        prefs(context).edit().putString(key, value).commit();
    }

    /** The device id and its type have a store of their own, which init's clearing leaves alone. */
    public static SharedPreferences deviceStore(Context context) {
        return context.getSharedPreferences("adxintegration_device" + context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        return deviceStore(context).getString("deviceId", "");
    }

    public static String getDeviceIdType(Context context) {
        return deviceStore(context).getString("deviceIdType", "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        deviceStore(context).edit().putString("deviceId", deviceId).commit();
    }

    public static void saveDeviceIdType(Context context, String type) {
        deviceStore(context).edit().putString("deviceIdType", type).commit();
    }

    /**
     * Replaces any stored id with a fresh 32-character random token and records its type as uuid.
     * Nothing here checks for an existing id first.
     */
    public static void generateDeviceId(Context context) {
        saveDeviceId(context, createToken());
        saveDeviceIdType(context, "uuid");
    }

    /** Posts params as a JSON object to url; the answer goes to callback. */
    public static void postRequest(Context context, String url, Map<String, Object> params, Callback callback) {
        // new JSONObject(map) converts each value by JSONObject's rules, so a nested Map or
        // Collection becomes a nested object or array.
        RequestBody body = RequestBody.create(JSON, new JSONObject(params).toString());
        // enqueue runs the call on OkHttp's dispatcher threads. This method returns at once, and
        // the callback runs off the calling thread.
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    /** Sends a beacon in the background; its answer is only logged. */
    public static void sendTrack(Context context, String url, Map<String, String> params) {
        // The String map is copied into a HashMap<String, Object> only to match postRequest's
        // parameter type.
        postRequest(context, url, new HashMap<String, Object>(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("track", "send failed: " + call.request().url());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed without being read, which releases its connection. Only a
                // transport failure reaches onFailure; any HTTP status ends here.
                response.close();
            }
        });
    }

    /**
     * Shorthand for an event with no errorMsg field.
     */
    public static void track(String url, Context context, String requestId, String advertId, int type, String channel) {
        track(url, context, requestId, advertId, type, channel, null);
    }

    /** An ad event of type 0 splash, 1 banner, 2 interstitial, 3 full-screen, 4 reward, 5 feed, 6 draw. */
    public static void track(String url, Context context, String requestId, String advertId, int type, String channel, String errorMsg) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("requestId", requestId);
        params.put("advertId", advertId);
        params.put("type", String.valueOf(type));
        params.put("advertisingAgency", channel);
        // Without a context the deviceId field is left out rather than sent empty.
        if (context != null) {
            params.put("deviceId", getDeviceId(context));
        }
        // errorMsg is added only for error events; a null leaves the key out.
        if (errorMsg != null) {
            params.put("errorMsg", errorMsg);
        }
        sendTrack(context, url, params);
    }

    public static String createToken() {
        // A random UUID with its four hyphens removed, leaving 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The token that the reward report for id carries and that the host gets to verify it. */
    public static String getRewardToken(String id) {
        try {
            // The digest covers appKey followed directly by the id. For example, with appKey "k"
            // and id "r1" it hashes "kr1", and the same pair always gives the same 32 hex
            // characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest((appKey + id).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a missing MD5 provider, gives an empty token instead of an
            // exception.
            return "";
        }
    }

    /**
     * sendTrack gets no context here. The body holds only appKey, requestId and the token from
     * getRewardToken for the same id.
     */
    public static void reportReward(String url, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("requestId", id);
        params.put("token", getRewardToken(id));
        sendTrack(null, url, params);
    }

    /**
     * Wraps the token as a one-field JSON object. A null token is written as an empty string
     * rather than as JSON null.
     */
    public static String buildMessage(String rewardToken) {
        try {
            return new JSONObject().put("rewardToken", rewardToken == null ? "" : rewardToken).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static int getDialCount(Context context) {
        // The file name includes today's date, so each day reads a separate preferences file and
        // the value starts again at 0.
        String day = new java.text.SimpleDateFormat("yyyy_MM_dd").format(new java.util.Date());
        return context.getSharedPreferences("openset_dial_num" + day + context.getPackageName(), Context.MODE_PRIVATE).getInt("DeviceType", 0);
    }

    public static int toPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getLayoutRes(String name) {
        return getRes("layout", name);
    }

    public static int getIdRes(String name) {
        return getRes("id", name);
    }

    /**
     * Looks up the field by reflection on the nested R class; for example, type "layout" reads
     * R$layout. A missing class or field returns 0, which is never a valid resource id.
     */
    public static int getRes(String type, String name) {
        try {
            return Class.forName("com.kc.openset.R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 100 wifi, 2 to 5 the mobile generation, 1 unknown, 0 none. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 100;
        }
        // Only the listed subtypes are mapped. Any other cellular subtype, including HSDPA, falls
        // through to 1.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 1;
        }
    }

    /** The ad markup as a page of its own, for the file the splash WebView loads. */
    public static String wrapHtml(String key, String html) {
        // The markup goes into the body as is, with no escaping and no viewport.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>";
    }

    /**
     * Both checks throw IllegalArgumentException, so callers catch a single type for missing and
     * for empty input.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    /** News page: {"code":0,"data":{"type":nextBatch,"title":..,"list":[{title,author,date,content,url,image1..3}]}}. */
    public static NewsPage parseContent(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        NewsPage data = new NewsPage();
        JSONObject page = json.optJSONObject("data");
        // A nonzero code or a missing data object gives a page whose only field set here is title,
        // holding the server's message; entries is not assigned.
        if (json.optInt("code") != 0 || page == null) {
            data.title = json.optString("message");
            return data;
        }
        data.type = page.optInt("type");
        data.title = page.optString("title");
        data.entries = new ArrayList<>();
        // getJSONArray throws if list is absent. Every item field uses optString and becomes an
        // empty string when missing.
        JSONArray list = page.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            NewsItem item = new NewsItem();
            item.title = o.optString("title");
            item.author = o.optString("author");
            item.date = o.optString("date");
            item.content = o.optString("content");
            item.url = o.optString("url");
            item.image1 = o.optString("image1");
            item.image2 = o.optString("image2");
            item.image3 = o.optString("image3");
            data.entries.add(item);
        }
        return data;
    }

    /** Fortune: {"code":0,"data":{allScore,workScore,moneyScore,loveScore,color,summary,luckyNumber}}. */
    public static TypedResult<ConstellationItem> parseFortune(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        TypedResult<ConstellationItem> result = new TypedResult<>();
        // getInt throws when code is missing. Unlike parseContent, a nonzero code does not stop
        // data from being parsed.
        result.code = json.getInt("code");
        JSONObject o = json.optJSONObject("data");
        if (o != null) {
            // The name comes from data, and the second argument is always 0 here.
            ConstellationItem item = new ConstellationItem(o.optString("name"), 0);
            // The four scores use getString and throw if absent, while color, summary and
            // luckyNumber fall back to an empty string or 0.
            item.allScore = o.getString("allScore");
            item.workScore = o.getString("workScore");
            item.moneyScore = o.getString("moneyScore");
            item.loveScore = o.getString("loveScore");
            item.color = o.optString("color");
            item.summary = o.optString("summary");
            item.luckyNumber = o.optInt("luckyNumber");
            result.data = item;
        }
        return result;
    }
}
