/*
 * Records the start of an ad request as the "sdk_launch_request" event map. The map holds the
 * requested count, priority, batch and flags, device and location fields from the DeviceInfoImpl
 * config, and a client station value read from the LocationHelper singleton at construction time.
 * The map is exposed through getParams for a ReportTask to send.
 */
package report.event;

import ads.core.ForwardingConfig;

import ads.vta.LocationHelper;

import app.core2.DeviceInfoImpl;

import java.util.HashMap;
import java.util.Map;

public class LaunchRequestEvent implements ReportEvent {

    /**
     * Live map; getParams returns it without copying.
     */
    public Map<String, String> params;
    public String reportId;

    /**
     * Twenty-three keys are written, each once; any exception from the config or LocationHelper
     * reads propagates out of the constructor.
     */
    public LaunchRequestEvent(String reportId, String tagId, String pagetype, int adcount, String platform,
                              String batch, int priority, String gameType, String isRetreatAd, String did, String pid,
                              String appId) {
        this.reportId = reportId;
        this.params = new HashMap<>();
        addParam("pagetype", pagetype); // 页面类型
        addParam("adcount", ForwardingConfig.instance.getStringValue(adcount)); // 请求广告的个数
        addParam("platform", platform); // 广告平台
        addParam("batch", batch); // 批次号
        addParam("except", "null"); // 异常信息，现在为null
        addParam("priority", ForwardingConfig.instance.getStringValue(priority)); // 请求广告的优先级等级
        addParam("gametype", gameType);
        // null, "true" or anything other than exactly "1" is stored as "0".
        addParam("isretreatad", "1".equals(isRetreatAd) ? "1" : "0");
        // A config of another type throws ClassCastException; a null config fails on
        // getManufacturer.
        DeviceInfoImpl deviceInfo = (DeviceInfoImpl) ForwardingConfig.instance.getConfig();
        addParam("srcplat", deviceInfo.getManufacturer()); // 厂商
        addParam("srcqid", deviceInfo.getQid());
        addParam("position", deviceInfo.getPosition());
        addParam("countryname", deviceInfo.getCountryName()); // 国家名称
        addParam("provincename", deviceInfo.getProvinceName()); // 省份名称
        addParam("cityname", deviceInfo.getCityName()); // 城市名称
        addParam("positionname", deviceInfo.getPositionName());
        addParam("tagid", tagId);
        addParam("city", deviceInfo.getCity()); // 城市
        addParam("province", deviceInfo.getProvince());// 省份
        addParam("country", deviceInfo.getCountry());// 国家
        // This value passes through getStringValue twice: once here and once inside addParam.
        addParam("clientstation", ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.getClientStation()));
        addParam("did", did); // did
        addParam("pid", pid); //pid
        addParam("appid", appId); //appid
    }

    @Override
    public String getReportId() {
        return reportId;
    }

    @Override
    public String getEventName() {
        return "sdk_launch_request";
    }


    /**
     * A repeated key overwrites its earlier value.
     */
    public void addParam(String key, String value) {
        value = ForwardingConfig.instance.getStringValue(value);
        params.put(key, value);
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
