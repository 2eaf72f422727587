/*
 * Holds the values given at construction and returns them from the AppInfo getters.
 */
package host.app;

import ads.core.AppInfo;

/**
 * The host app's AppInfo for the splash SDK, with the device's OAID that the host obtained; the
 * union and DSP reports read oaid from it.
 */
public class DefaultAppInfo extends AppInfo {
    public final String appId;
    public final String versionName;
    /**
     * Not final, unlike appId and versionName, so it can be replaced after construction.
     */
    public String oaid;

    public DefaultAppInfo(String appId, String versionName, String oaid) {
        this.appId = appId;
        this.versionName = versionName;
        this.oaid = oaid;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }
}
