package util;

import android.content.Context;
import android.util.Log;

import app.net.queue.http.NetworkResponse;
import app.net.queue.http.ResponseCache;
import com.coke.Coke;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the splash SDK.
 */
public class AppUtils {

    /** The host app's first install day, yyMMdd; DeviceInfoImpl fills and caches it. */
    public static String installTime;

    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void logError(String message) {
        Log.e("xm", message);
    }

    /** The saved record of the download of url, or null; kept in the SDK's store as JSON. */
    public static app.download.TaskEntry getDownloadRecord(String url) {
        String json = ads.core.ForwardingConfig.instance.getStringValue(app.core.AppContext.instance.getContext(), "download_record_" + url);
        try {
            org.json.JSONObject o = new org.json.JSONObject(json);
            app.download.TaskEntry record = new app.download.TaskEntry();
            record.rowId = o.getLong("total");
            record.lastModified = o.getLong("done");
            record.url = url;
            record.fileName = o.optString("file");
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveDownloadRecord(app.download.TaskEntry record) {
        String json = "{\"total\":" + record.rowId + ",\"done\":" + record.lastModified + ",\"file\":" + org.json.JSONObject.quote(record.fileName) + "}";
        ads.core.ForwardingConfig.instance.setStringValue(app.core.AppContext.instance.getContext(), "download_record_" + record.url, json);
    }

    public static void removeDownloadRecord(String url) {
        ads.core.ForwardingConfig.instance.removeValue(app.core.AppContext.instance.getContext(), "download_record_" + url);
    }

    /** The host app's version name, or null when the package manager doesn't know it. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /** The request parameters as sent: the JSON text of all of them, encrypted, under "RQXGIr". */
    public static Map<String, String> buildEncryptedMap(String json) {
        Map<String, String> map = new HashMap<>();
        map.put("RQXGIr", Coke.ep(json));
        return map;
    }

    /** The charset named in the Content-Type header, else defaultCharset. */
    public static String getCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    /**
     * The cache entry the response's headers describe (max-age, else Expires), or null when
     * Cache-Control forbids caching.
     */
    public static ResponseCache.CacheEntry parseCacheEntry(NetworkResponse response) {
        Map<String, String> headers = response.headers;
        String cacheControl = headers.get("Cache-Control");
        long now = System.currentTimeMillis();
        long serverDate = parseDate(headers.get("Date"));
        long expires = parseDate(headers.get("Expires"));
        long softTtl = serverDate > 0 && expires >= serverDate ? now + expires - serverDate : 0;
        if (cacheControl != null) {
            softTtl = now;
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    softTtl = now + Long.parseLong(token.substring(8)) * 1000;
                }
            }
        }
        ResponseCache.CacheEntry entry = new ResponseCache.CacheEntry();
        entry.data = response.data;
        entry.etag = headers.get("ETag");
        entry.serverDate = serverDate;
        entry.lastModified = parseDate(headers.get("Last-Modified"));
        entry.softTtl = softTtl;
        entry.ttl = softTtl;
        entry.responseHeaders = headers;
        entry.notModified = response.notModified;
        return entry;
    }

    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
