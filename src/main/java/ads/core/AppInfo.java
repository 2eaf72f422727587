/*
 * Base for app and device details whose device getters are final: all return null except
 * getChannel, which returns "0", so subclasses supply only getAppId, getVersionName and,
 * optionally, getProxy.
 */
package ads.core;

public abstract class AppInfo {
    public final String getOaid() {
        return null;
    }

    public final String getImei() {
        return null;
    }

    public final String getMacAddress() {
        return null;
    }

    public final String getAndroidId() {
        return null;
    }

    public final String getUserAgent() {
        return null;
    }

    public final String getChannel() {
        return "0";
    }

    public final String getModel() {
        return null;
    }

    public final String getOsVersion() {
        return null;
    }

    public final String getBrand() {
        return null;
    }

    public abstract String getAppId();

    public abstract String getVersionName();

    public String getProxy() {
        return null;
    }
}
