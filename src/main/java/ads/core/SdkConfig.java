/*
 * Declares every service the SDK reaches for in one interface: settings and URLs, typed key-value
 * storage, device and location details, hashing, files, tasks and requests. Other parts reach it
 * through ForwardingConfig.instance, as LocationHelper and VtaTracker do for the context and app
 * info.
 */
package ads.core;

import common.ExtraInfoSource;
import common.Task;
import android.content.Context;
import android.os.Handler;
import app.network.TextRequest;

import java.io.Closeable;
import java.util.Map;

/**
 * Settings, key-value storage and device-information service for the SDK. ForwardingConfig passes
 * almost every call through to another implementation.
 */
public interface SdkConfig {

    void closeQuietly(Closeable closeable);

    boolean isExpired(long time);

    String getLaunchReportUrl();

    AppInfo getAppInfo();

    Handler getHandler();

    boolean isDebugMode();

    Config getConfig();

    void submitRequest(TextRequest request);

    void addActivityCallback(ActivityCallback callback);

    ExtraInfoSource getExtraInfo();

    void submitTask(Task task);

    String getSdkVersion();

    String getAppName();

    String getProvinceName();

    String getHbaseUrl();

    Map<String, String> getExtras();

    void showToast(Context context, int resId, int duration);

    boolean isEnabled();

    String getSignature();

    /**
     * getIntValue, getLongValue and getStringValue are overloaded only on parameter types. The
     * compile-time types of the arguments pick the overload, so changing an argument's type can
     * silently switch which method runs.
     */
    int getIntValue(Context context, String key);

    void setIntValue(Context context, String key, int value);

    /**
     * An int second argument selects this overload and a String selects getIntValue(Context,
     * String). A char or short argument widens to int and lands here.
     */
    int getIntValue(Context context, int type);

    long getLongValue(Context context, String key, long defaultValue);

    long getLongValue(String key, long defaultValue);

    void setLongValue(Context context, String key, long value);

    /**
     * getLongValue(null, 0L) compiles to the String overload, because null can't be an int.
     */
    long getLongValue(int type, long defaultValue);

    String getStringValue(Context context, String key);

    String getStringValue(Context context, String key, String defaultValue);

    void setStringValue(Context context, String key, String value);

    String getStringValue(String key);

    void clearValue(Context context, String key);

    void clearValue(String key);

    /**
     * getIntValue(null) picks this String overload over getIntValue(int).
     */
    int getIntValue(String key);

    boolean isReady();

    boolean isSupported(Context context);

    boolean hasKey(String key);

    boolean hasKey(Context context, String key);

    void removeValue(Context context, String key);

    boolean isEmptyValue(String value);

    /**
     * getIntValue(ctx, 3L) runs this overload, because a long widens to float but not to int.
     * getIntValue(ctx, 3) still goes to getIntValue(Context, int).
     */
    int getIntValue(Context context, float defaultValue);

    int getIntValue(int type, int index, int defaultValue);

    /**
     * Among the getStringValue overloads, 3 picks int, 3L picks long, 3f picks float and true
     * picks boolean. A byte or short widens to int. A double such as 3.0 matches none of them and
     * does not compile.
     */
    String getStringValue(int type);

    String getStringValue(long type);

    String getStringValue(float type);

    String getStringValue(boolean type);

    String getUdid();

    boolean isTestMode();

    int getIntValue(int type);

    Context getContext();

    String getNetworkType();

    String getPlatform();

    String getCarrier();

    String getRegion();

    /**
     * getRegion() and getRegion(String) are told apart only by the argument, so a call with null
     * resolves to this one.
     */
    String getRegion(String key);

    String getLanguage();

    String getTimeZone();

    String getCountry();

    String getHistoryCidc();

    String getAppId();

    String getVersionName();

    ImageLoader getImageLoader();

    String getVersionCode();

    String getProxyHost();

    /** The slot-plan URL. */
    String getRequestUrl();

    /** The URL of the ext lookup that precedes a slot-plan poll. */
    String getAreaCodeUrl();

    String getAdRequestUrl();

    /** The URL of the download reports. */
    String getReportUrl();

    /** The URL of the click reports. */
    String getClickReportUrl();

    String getCityName();

    String getPositionName();

    String getHispidc();

    String getClientStation();

    String getAppInfoJson();

    boolean isValidUrl(String url);

    /** The MD5 of text, in lower-case hex. */
    String digest(String text);

    String generateRequestId();

    String getApkDir();

    /**
     * An int argument widens to long here, so byte counts above Integer.MAX_VALUE must be passed
     * as long.
     */
    boolean hasEnoughSpace(long bytes);

    void deleteFile(String path);

    /** The MD5 of the file, or null when it can't be read. */
    String getFileHash(Context context, String path);

    boolean isDarkMode(Context context);

    void cancelNotification(Context context, String key);
}
