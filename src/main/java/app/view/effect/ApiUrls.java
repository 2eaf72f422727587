package app.view.effect;

import net.http.api.config.AppInfoSource;

/**
 * @Desc: 默认接口地址
 */
public class ApiUrls implements AppInfoSource {

    /**
     * 是否是测试环境
     */
    public static boolean testMode = false;

    /**
     * These defaults apply when SplashConfig.settings is null. testMode is read on every call, so
     * flipping it affects the switching getters at once. Getters without a ternary ignore it.
     */
    @Override
    public String getUserDataUrl() {
        return "https://profile.example/querydata/query/getUserData";
    }

    @Override
    public String getSdkReturnUrl() {
        return "https://stats.example/apppubliclogs/sdkreturn";
    }

    @Override
    public String getAppListTimingUrl() {
        // In test mode the staging host is used over plain http. Production uses https.
        return testMode ? "http://staging-packages.example/apppubliclogs/applisttiming"
                : "https://packages.example/apppubliclogs/applisttiming";
    }

    @Override
    public String getSdkNewRequestUrl() {
        return "https://stats.example/apppubliclogs/sdknewrequest";
    }

    @Override
    public String getAdDataUrl() {
        return "https://campaigns.example/advertisement-cloud-api/data/adv.data";
    }

    @Override
    public String getSdkShowUrl() {
        return "https://stats.example/apppubliclogs/sdkshow";
    }

    @Override
    public String getInstallUrl() {
        return testMode ? "http://staging-setup.example/apppubliclogs/install"
                : "https://setup.example/apppubliclogs/install";
    }

    @Override
    public String getBatchOnTimeUrl() {
        return testMode ? "http://staging-timing.example/appbatchlogs/batchontime"
                : "https://timing.example/appbatchlogs/batchontime";
    }

    @Override
    public String getAreaCodeUrl() {
        return "https://placement.example/app-fix/adv/areaCode.data";
    }

    @Override
    public String getOnTimeUrl() {
        return testMode ? "http://staging-timing.example/apppubliclogs/ontime"
                : "https://timing.example/apppubliclogs/ontime";
    }

    @Override
    public String getUserSphereUrl() {
        return "https://stats.example/zt_userinfo/query/getUserSphereOfActivity";
    }

    @Override
    public String getAppListUrl() {
        return testMode ? "http://staging-packages.example/apppubliclogs/applist"
                : "https://packages.example/apppubliclogs/applist";
    }

    @Override
    public String getAdFixUrl() {
        return "https://placement.example/app-fix/adv/advFix.data";
    }

    @Override
    public String getAppListReportUrl() {
        return "https://inventory.example/applist/applist.report";
    }

    /**
     * There is no fallback endpoint, so callers always get null here.
     */
    @Override
    public String getFallbackUrl() {
        return null;
    }

    @Override
    public String getOpenUrl() {
        return testMode ? "http://staging-launch.example/apppubliclogs/open"
                : "https://launch.example/apppubliclogs/open";
    }

    @Override
    public String getHbaseUrl() {
        return "https://links.example/infonative/hbaselink";
    }

    @Override
    public String getReportPowerUrl() {
        return testMode ? "http://staging-rights.example//apppubliclogs/reportpower"
                : "https://rights.example//apppubliclogs/reportpower";
    }

    @Override
    public String getSpamLogUrl() {
        return testMode ? "http://staging-fraud.example/apppubliclogs/spamuserlog"
                : "https://fraud.example/apppubliclogs/spamuserlog";
    }

    @Override
    public String getSdkReportUrl() {
        return "https://stats.example/apppubliclogs/sdkreport";
    }

    @Override
    public String getBehaviorUrl() {
        return testMode ? "http://staging-activity.example/user_behavior/behavior/saveUserBehaviorInfoV4"
                : "https://activity.example/user_behavior/behavior/saveUserBehaviorInfoV4";
    }

    @Override
    public String getMaterialUrl() {
        return "https://assets.example/sdknative/appmaterial";
    }

    @Override
    public String getClickUrl() {
        return "https://stats.example/apppubliclogs/sdkclick";
    }

    @Override
    public String getShareInstallUrl() {
        return testMode ? "http://staging-setup.example/apppubliclogs/shareinstall" :
                "https://setup.example/apppubliclogs/shareinstall";
    }

    @Override
    public String getOpenAppListUrl() {
        return testMode ? "http://staging-packages.example/apppubliclogs/openapplist"
                : "https://packages.example/apppubliclogs/openapplist";
    }
}
