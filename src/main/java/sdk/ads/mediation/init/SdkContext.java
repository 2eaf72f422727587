/*
 * Gathers the SDK's runtime services into one object that implements SdkConfig. The constructor
 * stores the host-supplied pieces, builds the request queue and replaces AppContext.instance.
 * Everything else is read on demand, so device, location and preference values are fetched on each
 * call rather than kept here. Key-value calls go to AdEventTracker, URL getters to settings, and
 * device getters to device(), which requires config to be a DeviceInfoImpl. All hashes share one
 * md5 routine that streams its input and closes it in a finally block.
 */
package sdk.ads.mediation.init;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import ad.device.AdEventTracker;
import ads.core.AppInfo;
import ads.core.Config;
import ads.core.ForwardingConfig;
import ads.core.ImageLoader;
import ads.core.Marker;
import ads.core.ActivityCallback;
import ads.core.SdkConfig;
import ads.util.ToastUtils;
import ads.vta.LocationHelper;
import app.core.AppContext;
import app.core2.DeviceInfoImpl;
import app.core2.PayloadCodec;
import app.lifecycle.ActivityTracker;
import app.net.queue.RequestQueue;
import app.network.TextRequest;
import app.view.effect.ApiUrls;
import common.ExtraInfoSource;
import common.Task;
import net.http.api.config.AppInfoSource;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The splash SDK's services behind ForwardingConfig, made by SplashProxyImpl from its
 * SplashConfig: the key-value store (AdEventTracker's), device values from the Config (a
 * DeviceInfoImpl), the service URLs from the AppInfoSource, requests sent over an
 * app.net.queue.RequestQueue, tasks run on a thread pool, and PayloadCodec as the extra-info codec.
 * <p>
 * Several declared members serve callers that use them under another meaning: getLongValue(int,
 * long) clamps a timeout, getLongValue(String, long) parses a number, getIntValue(int) draws a
 * random number and getIntValue(Context, float) turns dp into px.
 */
public class SdkContext implements SdkConfig {

    /**
     * isReady is true only for the instance stored here.
     */
    public static SdkContext current;

    public final Application context;
    public final Config config;
    public final Marker marker;
    public final AppInfoSource settings;
    public final boolean debug;
    public final ImageLoader imageLoader;
    public final AppInfo appInfo;
    /**
     * Bound to the main looper, so work posted through getHandler runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool: submitted tasks don't wait behind busy threads, because a new thread starts
     * whenever none is idle.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final RequestQueue queue;
    public final ExtraInfoSource extraInfo = new PayloadCodec();
    public final Random random = new Random();

    public SdkContext(Application context, Config config, Marker marker, AppInfoSource settings, boolean debug,
                      ImageLoader imageLoader, AppInfo appInfo) {
        this.context = context;
        this.config = config;
        this.marker = marker;
        this.settings = settings;
        this.debug = debug;
        this.imageLoader = imageLoader;
        this.appInfo = appInfo;
        this.queue = new RequestQueue(context);
        // Each construction replaces the shared AppContext, so the last SdkContext built wins.
        AppContext.instance = new AppContext(context);
    }

    /**
     * config must be a DeviceInfoImpl; otherwise this cast throws ClassCastException, and so do
     * getExtras, getUdid, getNetworkType and getCarrier.
     */
    public DeviceInfoImpl device() {
        return (DeviceInfoImpl) config;
    }

    /**
     * null is skipped and a failing close is swallowed, so callers can use it in finally blocks
     * without a second try.
     */
    @Override
    public void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The test is strictly after: when time equals the current millisecond, the value is not yet
     * expired.
     */
    @Override
    public boolean isExpired(long time) {
        return System.currentTimeMillis() > time;
    }

    @Override
    public String getLaunchReportUrl() {
        return settings.getSdkNewRequestUrl();
    }

    @Override
    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean isDebugMode() {
        return debug;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public void submitRequest(TextRequest request) {
        // The TextRequest is converted by queued() before it joins the shared queue.
        queue.add(request.queued());
    }

    @Override
    public void addActivityCallback(ActivityCallback callback) {
        ActivityTracker.addActivityCallback(callback);
    }

    @Override
    public ExtraInfoSource getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void submitTask(Task task) {
        // Runs on the cached pool, off the calling thread.
        executor.execute(task);
    }

    @Override
    public String getSdkVersion() {
        // Also sent as adsdkver by getExtras.
        return "1.1.104";
    }

    @Override
    public String getAppName() {
        // The label is looked up through the package manager on each call and turned into a
        // String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    @Override
    public String getProvinceName() {
        // Read from the shared LocationHelper instance at call time, not stored here.
        return LocationHelper.Holder.INSTANCE.provinceName;
    }

    @Override
    public String getHbaseUrl() {
        return settings.getHbaseUrl();
    }

    /** The device and app fields every request carries; a new map on each call. */
    @Override
    public Map<String, String> getExtras() {
        // Each device value goes through the getStringValue overload that matches its type, so a
        // null string is sent as an empty one rather than left out.
        DeviceInfoImpl device = device();
        Map<String, String> map = new HashMap<>();
        map.put("imei", getStringValue(device.getImei()));
        map.put("deviceid", getStringValue(device.getAndroidId()));
        map.put("uniqueid", getStringValue(device.getUniqueId()));
        map.put("mac", getStringValue(device.getMacAddress()));
        map.put("os", getStringValue(device.getOsName()));
        map.put("osversion", getStringValue(device.getOsRelease()));
        map.put("device", getStringValue(device.getModel()));
        map.put("devicebrand", getStringValue(device.getBrand()));
        map.put("network", getStringValue(device.getNetworkType()));
        map.put("operatortype", getStringValue(device.getOperatorCode()));
        map.put("appver", getStringValue(device.getAppVersion()));
        map.put("packagename", getStringValue(device.getPackageName()));
        map.put("useragent", getStringValue(device.getUserAgent()));
        map.put("installtime", getStringValue(device.getInstallTime()));
        map.put("lat", getStringValue(device.getLatitude()));
        map.put("lng", getStringValue(device.getLongitude()));
        map.put("apptypeid", "300006");
        map.put("adsdkver", getSdkVersion());
        return map;
    }

    @Override
    public void showToast(Context context, int resId, int duration) {
        ToastUtils.show(context, context.getString(resId), duration);
    }

    @Override
    public boolean isEnabled() {
        return ForwardingConfig.enabled;
    }

    /** The MD5 of the app's first signing certificate. */
    @Override
    public String getSignature() {
        try {
            // Any failure, such as an unknown package or an empty signatures array, is caught and
            // gives null. The digest is lower-case hex from md5.
            return digest(context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getIntValue(Context context, String key) {
        // A missing key reads as 0.
        return AdEventTracker.prefs(context).getInt(key, 0);
    }

    @Override
    public void setIntValue(Context context, String key, int value) {
        AdEventTracker.prefs(context).edit().putInt(key, value).apply();
    }

    /** The integer resource type. */
    @Override
    public int getIntValue(Context context, int type) {
        // type is a resource id; an unknown id throws Resources.NotFoundException to the caller.
        return context.getResources().getInteger(type);
    }

    @Override
    public long getLongValue(Context context, String key, long defaultValue) {
        return AdEventTracker.prefs(context).getLong(key, defaultValue);
    }

    /** key read as a number, or defaultValue when it is not one. */
    @Override
    public long getLongValue(String key, long defaultValue) {
        try {
            // Examples: "1500" gives 1500, while "1.5", "" and null fall back to defaultValue.
            return Long.parseLong(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public void setLongValue(Context context, String key, long value) {
        AdEventTracker.prefs(context).edit().putLong(key, value).apply();
    }

    /** defaultValue ms when positive, else type seconds. */
    @Override
    public long getLongValue(int type, long defaultValue) {
        // Example: type 5 with defaultValue 0 gives 5000; defaultValue 3000 is returned as is.
        return defaultValue > 0 ? defaultValue : type * 1000L;
    }

    @Override
    public String getStringValue(Context context, String key) {
        // Reads through AdEventTracker.getValue, the counterpart of the putValue that
        // setStringValue uses. The three-argument overload reads prefs directly instead.
        return AdEventTracker.getValue(context, key);
    }

    @Override
    public String getStringValue(Context context, String key, String defaultValue) {
        // defaultValue is returned when the key is absent.
        return AdEventTracker.prefs(context).getString(key, defaultValue);
    }

    @Override
    public void setStringValue(Context context, String key, String value) {
        AdEventTracker.putValue(context, key, value);
    }

    /** A parameter value as sent: null becomes "". */
    @Override
    public String getStringValue(String key) {
        return key == null ? "" : key;
    }

    @Override
    public void clearValue(Context context, String key) {
        AdEventTracker.prefs(context).edit().remove(key).apply();
    }

    @Override
    public void clearValue(String key) {
        // Uses the application context held here.
        clearValue(context, key);
    }

    @Override
    public int getIntValue(String key) {
        return getIntValue(context, key);
    }

    @Override
    public boolean isReady() {
        // An identity check against the static current, not an equality test.
        return current == this;
    }

    @Override
    public boolean isSupported(Context context) {
        // A network type of 0 counts as unsupported.
        return AdEventTracker.getNetworkType(context) != 0;
    }

    @Override
    public boolean hasKey(String key) {
        return hasKey(context, key);
    }

    @Override
    public boolean hasKey(Context context, String key) {
        return AdEventTracker.prefs(context).contains(key);
    }

    @Override
    public void removeValue(Context context, String key) {
        clearValue(context, key);
    }

    /** True for null, blank or "null". */
    @Override
    public boolean isEmptyValue(String value) {
        // Examples: "  " is empty, while "NULL" and " null " are not, because the "null" match is
        // exact and case-sensitive.
        return value == null || value.trim().isEmpty() || "null".equals(value);
    }

    @Override
    public int getIntValue(Context context, float defaultValue) {
        return AdEventTracker.toPx(context, defaultValue);
    }

    /** index when it lies in [0, type), else defaultValue. */
    @Override
    public int getIntValue(int type, int index, int defaultValue) {
        // Example: type 3 accepts 0, 1 and 2; 3 or -1 give defaultValue.
        return index >= 0 && index < type ? index : defaultValue;
    }

    @Override
    public String getStringValue(int type) {
        return String.valueOf(type);
    }

    @Override
    public String getStringValue(long type) {
        return String.valueOf(type);
    }

    @Override
    public String getStringValue(float type) {
        return String.valueOf(type);
    }

    /** "1" or "0". */
    @Override
    public String getStringValue(boolean type) {
        return type ? "1" : "0";
    }

    @Override
    public String getUdid() {
        return device().getUniqueId();
    }

    @Override
    public boolean isTestMode() {
        // A static flag, read from ApiUrls on each call.
        return ApiUrls.testMode;
    }

    /** A random number in [0, type). */
    @Override
    public int getIntValue(int type) {
        // Example: type 10 gives 0 to 9. Random.nextInt throws IllegalArgumentException when type
        // is 0 or negative.
        return random.nextInt(type);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getNetworkType() {
        return device().getNetworkType();
    }

    @Override
    public String getPlatform() {
        return "android";
    }

    @Override
    public String getCarrier() {
        return String.valueOf(device().getOperatorCode());
    }

    @Override
    public String getRegion() {
        // Empty when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    /** The country of the language tag key. */
    @Override
    public String getRegion(String key) {
        // Example: "zh-CN" gives "CN", and "en" gives an empty string.
        return Locale.forLanguageTag(key).getCountry();
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getCountry() {
        return LocationHelper.Holder.INSTANCE.countryName;
    }

    @Override
    public String getHistoryCidc() {
        return LocationHelper.Holder.INSTANCE.historyCidc;
    }

    @Override
    public String getAppId() {
        return appInfo.getAppId();
    }

    @Override
    public String getVersionName() {
        return appInfo.getVersionName();
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public String getVersionCode() {
        try {
            // Flags 0 reads only basic package info; any lookup failure gives null.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getProxyHost() {
        return appInfo.getProxy();
    }

    @Override
    public String getRequestUrl() {
        return settings.getAdFixUrl();
    }

    @Override
    public String getAreaCodeUrl() {
        return settings.getAreaCodeUrl();
    }

    @Override
    public String getAdRequestUrl() {
        return settings.getAdDataUrl();
    }

    @Override
    public String getReportUrl() {
        return settings.getSdkReportUrl();
    }

    @Override
    public String getClickReportUrl() {
        return settings.getClickUrl();
    }

    @Override
    public String getCityName() {
        return LocationHelper.Holder.INSTANCE.cityName;
    }

    @Override
    public String getPositionName() {
        return LocationHelper.Holder.INSTANCE.positionName;
    }

    @Override
    public String getHispidc() {
        return LocationHelper.Holder.INSTANCE.historyPidc;
    }

    @Override
    public String getClientStation() {
        return LocationHelper.Holder.INSTANCE.getClientStation();
    }

    @Override
    public String getAppInfoJson() {
        try {
            // Three fields in one JSON object; a JSONException or any other failure gives null.
            return new JSONObject().put("appid", appInfo.getAppId()).put("versionname", appInfo.getVersionName())
                    .put("packagename", context.getPackageName()).toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public String digest(String text) {
        // Hashes the UTF-8 bytes of text with md5. text must not be null, because getBytes would
        // throw outside any catch.
        return digest(text.getBytes(StandardCharsets.UTF_8));
    }

    public String digest(byte[] data) {
        // Wraps the bytes in a stream, so strings, signatures and files all go through the one
        // hashing path.
        return md5(new ByteArrayInputStream(data));
    }

    @Override
    public String generateRequestId() {
        // A new random UUID on each call, in the standard 36-character form.
        return UUID.randomUUID().toString();
    }

    @Override
    public String getApkDir() {
        // Created on every call; the false that mkdirs returns when the directory already exists
        // is ignored.
        File dir = new File(context.getFilesDir(), "apk");
        dir.mkdirs();
        return dir.getPath();
    }

    @Override
    public boolean hasEnoughSpace(long bytes) {
        // True only when there are strictly more usable bytes than requested. It calls getApkDir,
        // so the directory is created as a side effect.
        return new File(getApkDir()).getUsableSpace() > bytes;
    }

    @Override
    public void deleteFile(String path) {
        // The delete result is not checked, so a missing file is a no-op.
        new File(path).delete();
    }

    @Override
    public String getFileHash(Context context, String path) {
        try {
            // A missing or unreadable file gives null. Once the stream opens, md5 closes it.
            return md5(new FileInputStream(path));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isDarkMode(Context context) {
        // Masks the night bits out of uiMode and compares them with UI_MODE_NIGHT_YES, so NO and
        // UNDEFINED both count as light.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The notification id is key's hashCode, so only a notification posted under that same id is
     * cancelled.
     */
    @Override
    public void cancelNotification(Context context, String key) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(key.hashCode());
    }

    /** The MD5 of what in yields, in lower-case hex, or null when it can't be read. */
    public String md5(InputStream in) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // Reads 8 KiB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                // %02x prints a byte's unsigned value as two digits, so -1 becomes "ff" and 10
                // becomes "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any read or algorithm failure gives null; the finally block closes the stream on
            // both paths.
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
