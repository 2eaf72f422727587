/*
 * Gathers the parameters of the "sdk_download_report" event into a string map, combining the
 * caller's download details with device and location fields from ForwardingConfig's DeviceInfoImpl
 * config. ReportSender is the shown caller: it passes sdktype 1, its followpath, a JSON additional
 * string holding packageName and the text "null" as info, then hands the event to a ReportTask.
 */
package report.event;

import ads.core.ForwardingConfig;

import app.core2.DeviceInfoImpl;

import java.util.HashMap;
import java.util.Map;

public class DownloadReportEvent implements ReportEvent {
    /**
     * Same live map that addParam fills and getParams returns uncopied.
     */
    public Map<String, String> params;
    public String reportId;

    /**
     * Twenty keys are written, each once; with no catch here, a failing config cast or getter
     * aborts construction.
     */
    public DownloadReportEvent(String reportId, int sdktype, int followpath, String additional,
                               String batch, String appid, String tagId, String ad_id, String platform,
                               String info, String ecpmLevel) {
        this.reportId = reportId;
        params = new HashMap<String, String>();
        // sdktype and followpath are converted to text by getStringValue, then formatted again in
        // addParam.
        addParam("sdktype", ForwardingConfig.instance.getStringValue(sdktype)); // 上报事件类型
        addParam("followpath", ForwardingConfig.instance.getStringValue(followpath)); // 跟随路径
        addParam("additional", additional); // 附加信息
        addParam("batch", batch); // 批次号
        addParam("appid", appid);
        addParam("ad_id", ad_id); // 广告id
        addParam("platform", platform); // 投放平台
        addParam("info", info);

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
        addParam("ecpmlevel", ecpmLevel); // ecpm层级
    }

    @Override
    public String getReportId() {
        return reportId;
    }

    @Override
    public String getEventName() {
        return "sdk_download_report";
    }


    /**
     * A repeated key replaces its earlier value.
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
