/*
 * One getter per service endpoint, each returning the URL as a string.
 */
package net.http.api.config;

/**
 * The service URLs of the splash SDK. A host may supply its own through SplashConfig.settings;
 * app.view.effect.ApiUrls holds the defaults.
 */
public interface AppInfoSource {
    String getUserDataUrl();

    String getSdkReturnUrl();

    String getAppListTimingUrl();

    /**
     * SdkContext.getLaunchReportUrl returns this one. getAdFixUrl, getAdDataUrl, getSdkReportUrl,
     * getClickUrl, getAreaCodeUrl and getHbaseUrl also back SdkContext getters.
     */
    String getSdkNewRequestUrl();

    String getAdDataUrl();

    String getSdkShowUrl();

    String getInstallUrl();

    String getBatchOnTimeUrl();

    String getAreaCodeUrl();

    String getOnTimeUrl();

    String getUserSphereUrl();

    String getAppListUrl();

    String getAdFixUrl();

    String getAppListReportUrl();

    String getFallbackUrl();

    String getOpenUrl();

    String getHbaseUrl();

    String getReportPowerUrl();

    String getSpamLogUrl();

    String getSdkReportUrl();

    String getBehaviorUrl();

    String getMaterialUrl();

    String getClickUrl();

    String getShareInstallUrl();

    String getOpenAppListUrl();
}
