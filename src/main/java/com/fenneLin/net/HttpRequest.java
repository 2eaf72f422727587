/*
 * Describes one outgoing HTTP request (URL, GET or POST, headers, per-request settings) and also
 * stores the response status code and body object once they are known. The main constructor fixes
 * up the URL and adds browser-style Accept headers. Callers can then override headers with
 * addHeader, or call addInfoHeaders to attach device, user, app and location details. Response
 * values live in the responseData table under "status_code" and "body_obj", so
 * setStatusCode/setBody and getStatusCode/getBody must use matching keys.
 */
package com.fenneLin.net;

import android.location.Location;
import android.os.Build;
import android.text.format.Time;

import com.fenneLin.account.UserManager;
import com.fenneLin.crypto.CryptoUtils;
import com.fenneLin.ads.AdManager;
import com.fenneLin.utils.DeviceUtils;
import com.fenneLin.utils.DeviceUtils2;
import com.fenneLin.utils.LocationUtils;
import com.fenneLin.utils.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

public class HttpRequest {
    public String url;
    public Method method;
    public Map<String, String> headers;
    public Map<String, String> extraHeaders;
    public HttpCallback callback;
    public boolean cacheable = true;
    public int requestId = -1;
    /**
     * Holds response values, not request parameters. It is created in the constructor, and the
     * accessors fall back to -1 or null if it has been set to null.
     */
    public Hashtable<String, Object> responseData;
    public boolean aborted = false;
    public int priority = 0;
    /**
     * Stays -1 unless setTimeout is called; this class only stores it and never reads it.
     */
    public int timeout = -1;
    public Object payload = null;

    public String tag;

    public HttpRequest(String url, HttpCallback callback) {
        this(-1, url, Method.METHOD_GET, callback);
    }
    public HttpRequest(int requestId, String url, HttpCallback callback) {
        this(requestId,url, Method.METHOD_GET, callback);
    }

    public HttpRequest(int requestId, String url, Method method,
                       HttpCallback callback) {
        headers = new HashMap<String, String>();

        // The prefix check is case-sensitive and looks only at these two lowercase schemes.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        this.requestId = requestId;
        this.method = method;
        this.callback = callback;
        this.url = url.replaceAll(" ", "%20");
        responseData = new Hashtable<String, Object>();

        addBrowserHeaders();
    }


    /**
     * Same as the main constructor, then attaches an arbitrary payload object that is kept
     * alongside the request.
     */
    public HttpRequest(int requestId, String url, HttpRequest.Method method, HttpCallback httpCallback, Object payload) {
        this(requestId, url, method, httpCallback);
        this.payload = payload;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Stores the response body in responseData under "body_obj", which is where getBody reads it
     * from.
     */
    public void setBody(Object body) {
        if (responseData != null) {
            responseData.put("body_obj", body);
        }
    }

    public void removeHeader(String key) {
        headers.remove(key);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Kept separate from headers and created on first use, so getExtraHeaders returns null until
     * this has been called. Later calls merge in more entries, and a duplicate key takes the newer
     * value.
     */
    public void addExtraHeaders(Map<String, String> headers) {
        if (extraHeaders == null) {
            extraHeaders = new HashMap<String, String>();
        }
        extraHeaders.putAll(headers);
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setStatusCode(int statusCode) {
        if (responseData != null) {
            responseData.put("status_code", statusCode);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public HttpCallback getCallback() {
        return callback;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns -1 until setStatusCode has stored a value. The stored Integer is unboxed by the
     * cast.
     */
    public int getStatusCode() {
        if (responseData != null && responseData.containsKey("status_code")) {
            return (Integer) responseData.get("status_code");
        }
        return -1;
    }

    /**
     * The constructor drops its int argument, so each constant carries only its name and ordinal.
     */
    public enum Method {
        METHOD_GET(0), METHOD_POST(1);

        Method(int value) {
        }
    }

    public Method getMethod() {
        return method;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public int getRequestId() {
        return requestId;
    }

    public Object getBody() {
        if (responseData != null && responseData.containsKey("body_obj")) {
            return responseData.get("body_obj");
        }
        return null;
    }

    public String getTag() {
        return tag;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAborted() {
        return aborted;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    /**
     * The constructor does not call this, so the caller must invoke it. Calling it again
     * overwrites the same keys with fresh values, including a new time and signature.
     */
    public void addInfoHeaders() {
        headers.put("info-supgdt", String.valueOf(1));
        headers.put("info-source", "sdk");
        headers.put("info-adver", String.valueOf(39));
        headers.put("info-readerver", String.valueOf(11));
        headers.put("info-releasetime", "2020-08-20 15:00:00");

        headers.put("info-imei",  DeviceUtils.getImei());
        headers.put("info-channel", "sdk_default");
        headers.put("info-mac", DeviceUtils.getMac());
        headers.put("info-imsi", DeviceUtils.getImsi());
        headers.put("info-androiid", DeviceUtils.getAndroidId());
        headers.put("info-version", AdManager.appVersion);
        headers.put("info-subversion", String.valueOf(0));
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into '+'. For example, a model "X 1" is sent as "X+1".
        headers.put("info-model", URLEncoder.encode(Build.MODEL));

        headers.put("info-os", URLEncoder.encode(Build.VERSION.RELEASE));
        headers.put("info-manufacturer", URLEncoder.encode(Build.MANUFACTURER));
        headers.put("info-brand", URLEncoder.encode(Build.BRAND));
        headers.put("info-vendor", URLEncoder.encode(Build.PRODUCT));
        headers.put("info-device", URLEncoder.encode(Build.DEVICE));
        headers.put("info-board", URLEncoder.encode(Build.BOARD));
        headers.put("info-hardware", URLEncoder.encode(Build.HARDWARE));
        headers.put("info-totalRam", String.valueOf(DeviceUtils.getTotalRam()));
        headers.put("info-totalRom", String.valueOf(DeviceUtils.getTotalRom()));

        // Unlike the neighbouring build fields, DISPLAY is sent without URL encoding.
        headers.put("info-display", Build.DISPLAY);
        headers.put("info-platform", "android");
        headers.put("info-dt", "phone");

        // toMillis(true) ignores the daylight-saving flag. The millisecond string is both sent as
        // info-time and signed together with the app version, so info-vcode only matches that
        // exact time and version pair.
        Time time = new Time();
        time.setToNow();
        String timeStr = String.valueOf(time.toMillis(true));

        headers.put("info-time", timeStr);
        String vcode = CryptoUtils.sign(timeStr + AdManager.appVersion);
        headers.put("info-vcode", vcode);

        headers.put("info-userid", String.valueOf(UserManager.getInstance().getUserId()));
        headers.put("info-login", UserManager.getInstance().isLoggedIn() ? "1" : "0");
        headers.put("x-auth-token", UserManager.getInstance().getAuthToken());
        headers.put("info-product", AdManager.rewardAppId);
        headers.put("info-adproduct", AdManager.lastAppId);

        headers.put("info-sv", String.valueOf(7600));
        headers.put("info-network", String.valueOf(DeviceUtils2.getNetworkType()));
        headers.put("screen-width", String.valueOf(DeviceUtils.getScreenSize().x));
        headers.put("screen-height", String.valueOf(DeviceUtils.getScreenSize().y));
        // Locale.US keeps '.' as the decimal separator on every device. For example, 6.08 inches
        // becomes "6.1".
        headers.put("screen-inches", String.format(Locale.US, "%.1f", DeviceUtils.getScreenInches()));

        headers.put("info-pkg", AdManager.packageName);

        // Coordinates are sent only when a last location exists, rounded to two decimals. For
        // example, 121.4737 becomes "121.47".
        Location location = LocationUtils.getLastLocation();
        if (location != null) {
            headers.put("info-lon", String.format(Locale.US, "%.2f", location.getLongitude()));
            headers.put("info-lat", String.format(Locale.US, "%.2f", location.getLatitude()));
        }
        if (StringUtils.isNotBlank(AdManager.localCity)) {
            headers.put("info-city", URLEncoder.encode(AdManager.localCity));
        }

        if (StringUtils.isNotBlank(AdManager.adSdkNames)) {
            headers.put("info-thirdsdk", AdManager.adSdkNames);
        }
    }

    /**
     * Called from the constructor. put replaces any earlier value, so calling this again restores
     * these four defaults.
     */
    public void addBrowserHeaders() {
        headers.put("Accept-Encoding", "gzip, deflate");
        headers.put("Accept-Language",
                "en-us,zh-cn,zh-tw,en-gb,en;q=0.7,*;q=0.3");
        headers.put("Accept-Charset",
                "big5,gb2312,gbk,utf-8,ISO-8859-1;q=0.7,*;q=0.7");
        headers.put("Accept",
                "text/html,application/xml;q=0.9,application/xhtml+xml,text/xml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
    }
}
