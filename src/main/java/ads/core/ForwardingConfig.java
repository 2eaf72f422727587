/*
 * Wraps another SdkConfig as delegate. The static instance field holds the config shared across
 * the process, which DebugLog and isBlockedUrl read directly. Nearly all state lives in the
 * delegate: settings, key-value storage, activity callbacks and request submission are kept and
 * run there. The only work done in this class is resolving toast text from resources.
 */
package ads.core;

import common.ExtraInfoSource;
import common.Task;
import android.content.Context;
import android.os.Handler;
import app.network.TextRequest;
import ads.util.ToastUtils;

import java.io.Closeable;
import java.util.Map;

/**
 * Forwards every SdkConfig call unchanged to delegate, except showToast, which is handled here.
 */
public class ForwardingConfig implements SdkConfig {

    /**
     * Declared as SdkConfig, so it need not be a ForwardingConfig. Until it is assigned, it is
     * null and every static read of it, here and in DebugLog, throws NullPointerException.
     */
    public static SdkConfig instance;
    /**
     * A static flag kept apart from isEnabled, which answers from delegate rather than from this
     * field.
     */
    public static boolean enabled;
    /**
     * Public and non-final, so assigning a new delegate redirects every later call. The
     * constructor takes it without a null check, so a null delegate only fails, with
     * NullPointerException, on the first forwarded call.
     */
    public SdkConfig delegate;

    public ForwardingConfig(SdkConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getVersionCode() {
        return delegate.getVersionCode();
    }

    @Override
    public String getUdid() {
        return delegate.getUdid();
    }

    @Override
    public String getSignature() {
        return delegate.getSignature();
    }

    @Override
    public boolean isTestMode() {
        return delegate.isTestMode();
    }

    @Override
    public int getIntValue(Context context, int type) {
        return delegate.getIntValue(context, type);
    }

    @Override
    public int getIntValue(int type) {
        return delegate.getIntValue(type);
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public String getNetworkType() {
        return delegate.getNetworkType();
    }

    @Override
    public String getPlatform() {
        return delegate.getPlatform();
    }

    @Override
    public String getCarrier() {
        return delegate.getCarrier();
    }

    @Override
    public String getRegion() {
        return delegate.getRegion();
    }

    @Override
    public String getRegion(String config) {
        return delegate.getRegion(config);
    }

    @Override
    public String getLanguage() {
        return delegate.getLanguage();
    }

    @Override
    public String getTimeZone() {
        return delegate.getTimeZone();
    }

    @Override
    public String getCountry() {
        return delegate.getCountry();
    }

    @Override
    public String getHistoryCidc() {
        return delegate.getHistoryCidc();
    }

    @Override
    public String getAppId() {
        return delegate.getAppId();
    }

    @Override
    public String getVersionName() {
        return delegate.getVersionName();
    }

    @Override
    public ImageLoader getImageLoader() {
        return delegate.getImageLoader();
    }

    @Override
    public String getProxyHost() {
        return delegate.getProxyHost();
    }

    @Override
    public String getLaunchReportUrl() {
        return delegate.getLaunchReportUrl();
    }

    @Override
    public Handler getHandler() {
        return delegate.getHandler();
    }

    @Override
    public boolean isDebugMode() {
        return delegate.isDebugMode();
    }

    @Override
    public Config getConfig() {
        return delegate.getConfig();
    }

    @Override
    public void submitRequest(TextRequest request) {
        delegate.submitRequest(request);
    }

    @Override
    public void closeQuietly(Closeable c) {
        delegate.closeQuietly(c);
    }

    @Override
    public boolean isExpired(long time) {
        return delegate.isExpired(time);
    }

    @Override
    public void addActivityCallback(ActivityCallback callback) {
        delegate.addActivityCallback(callback);
    }

    @Override
    public ExtraInfoSource getExtraInfo() {
        return delegate.getExtraInfo();
    }

    @Override
    public void submitTask(Task task) {
        delegate.submitTask(task);
    }

    @Override
    public String getSdkVersion() {
        return delegate.getSdkVersion();
    }

    @Override
    public String getAppName() {
        return delegate.getAppName();
    }

    @Override
    public String getProvinceName() {
        return delegate.getProvinceName();
    }

    @Override
    public String getHbaseUrl() {
        return delegate.getHbaseUrl();
    }

    @Override
    public Map<String, String> getExtras() {
        return delegate.getExtras();
    }

    @Override
    public void showToast(Context context, int resId, int duration) {
        // The delegate is not consulted here. The id is resolved through the given context's
        // resources, so an id those resources lack throws Resources.NotFoundException before any
        // toast is shown. The duration goes to ToastUtils unchanged.
        String text = context.getResources().getString(resId);
        ToastUtils.show(context, text, duration);
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public int getIntValue(Context context, String key) {
        return delegate.getIntValue(context, key);
    }

    @Override
    public void setIntValue(Context context, String key, int value) {
        delegate.setIntValue(context, key, value);
    }

    @Override
    public long getLongValue(Context context, String key, long defaultValue) {
        // Three getLongValue forms exist: with a context and key, with a key only, and with an int
        // type. In every form the default is passed through, and the delegate decides when it
        // applies.
        return delegate.getLongValue(context, key, defaultValue);
    }

    @Override
    public long getLongValue(String key, long defaultValue) {
        return delegate.getLongValue(key, defaultValue);
    }

    @Override
    public void setLongValue(Context context, String key, long value) {
        delegate.setLongValue(context, key, value);
    }

    @Override
    public long getLongValue(int type, long defaultValue) {
        return delegate.getLongValue(type, defaultValue);
    }

    @Override
    public String getStringValue(Context context, String key) {
        return delegate.getStringValue(context, key);
    }

    @Override
    public String getStringValue(Context context, String key, String defaultValue) {
        return delegate.getStringValue(context, key, defaultValue);
    }

    @Override
    public void setStringValue(Context context, String key, String value) {
        delegate.setStringValue(context, key, value);
    }

    @Override
    public String getStringValue(String key) {
        return delegate.getStringValue(key);
    }

    @Override
    public void clearValue(Context context, String key) {
        delegate.clearValue(context, key);
    }

    @Override
    public void clearValue(String key) {
        delegate.clearValue(key);
    }

    @Override
    public int getIntValue(String key) {
        return delegate.getIntValue(key);
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public boolean isSupported(Context context) {
        return delegate.isSupported(context);
    }

    @Override
    public boolean hasKey(String key) {
        return delegate.hasKey(key);
    }

    @Override
    public boolean hasKey(Context context, String key) {
        return delegate.hasKey(context, key);
    }

    @Override
    public void removeValue(Context context, String key) {
        delegate.removeValue(context, key);
    }

    @Override
    public boolean isEmptyValue(String value) {
        // DebugLog relies on this to decide whether the cached device id must be fetched again.
        // What counts as empty is the delegate's rule.
        return delegate.isEmptyValue(value);
    }

    @Override
    public int getIntValue(Context context, float defaultValue) {
        return delegate.getIntValue(context, defaultValue);
    }

    @Override
    public int getIntValue(int type, int index, int defaultValue) {
        return delegate.getIntValue(type, index, defaultValue);
    }

    @Override
    public String getStringValue(int defaultValue) {
        // These four overloads take only a primitive named defaultValue and no key; the string
        // each one yields is decided by the delegate.
        return delegate.getStringValue(defaultValue);
    }

    @Override
    public String getStringValue(long defaultValue) {
        return delegate.getStringValue(defaultValue);
    }

    @Override
    public String getStringValue(float defaultValue) {
        return delegate.getStringValue(defaultValue);
    }

    @Override
    public String getStringValue(boolean defaultValue) {
        return delegate.getStringValue(defaultValue);
    }

    @Override
    public AppInfo getAppInfo() {
        return delegate.getAppInfo();
    }

    @Override
    public String getRequestUrl() {
        return delegate.getRequestUrl();
    }

    @Override
    public String getAreaCodeUrl() {
        return delegate.getAreaCodeUrl();
    }

    @Override
    public String getAdRequestUrl() {
        return delegate.getAdRequestUrl();
    }

    @Override
    public String getReportUrl() {
        return delegate.getReportUrl();
    }

    @Override
    public String getClickReportUrl() {
        return delegate.getClickReportUrl();
    }

    @Override
    public String getCityName() {
        return delegate.getCityName();
    }

    @Override
    public String getPositionName() {
        return delegate.getPositionName();
    }

    @Override
    public String getHispidc() {
        return delegate.getHispidc();
    }

    @Override
    public String getClientStation() {
        return delegate.getClientStation();
    }

    @Override
    public String getAppInfoJson() {
        return delegate.getAppInfoJson();
    }

    @Override
    public boolean isValidUrl(String url) {
        // isBlockedUrl returns the inverse of this result, but reads it through the static
        // instance, not through this wrapper.
        return delegate.isValidUrl(url);
    }

    @Override
    public String digest(String text) {
        return delegate.digest(text);
    }

    @Override
    public String generateRequestId() {
        return delegate.generateRequestId();
    }

    @Override
    public String getApkDir() {
        return delegate.getApkDir();
    }

    @Override
    public boolean hasEnoughSpace(long bytes) {
        return delegate.hasEnoughSpace(bytes);
    }

    @Override
    public void deleteFile(String path) {
        delegate.deleteFile(path);
    }

    @Override
    public String getFileHash(Context context, String path) {
        return delegate.getFileHash(context, path);
    }

    @Override
    public boolean isDarkMode(Context context) {
        return delegate.isDarkMode(context);
    }

    @Override
    public void cancelNotification(Context context, String key) {
        delegate.cancelNotification(context, key);
    }

    /** True for a download URL that must not be fetched, one that instance.isValidUrl refuses. */
    public static boolean isBlockedUrl(String url) {
        // Needs no ForwardingConfig object, but throws NullPointerException while instance is
        // null.
        return !instance.isValidUrl(url);
    }
}
