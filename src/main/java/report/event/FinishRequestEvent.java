/*
 * Turns the outcome of one ad request into the string map of the "sdk_finish_request" event: the
 * number of ads requested and returned, timing, error code and message, and device and location
 * fields from ForwardingConfig's DeviceInfoImpl config. Numeric arguments become text through
 * getStringValue before addParam converts each value again. A ReportTask can then merge the map
 * into a request.
 */
package report.event;

import ads.core.ForwardingConfig;

import app.core2.DeviceInfoImpl;

import java.util.HashMap;
import java.util.Map;

public class FinishRequestEvent implements ReportEvent {

    /**
     * Live map written by addParam and returned as-is by getParams.
     */
    public Map<String, String> params;
    public String reportId;

    /**
     * Twenty-seven keys are written, each once; the constructor has no catch, so a failure in the
     * config lookup aborts it.
     */
    public FinishRequestEvent(String reportId, String tagId, String pageType, int adCount,
                              String platform, int adReturn, long requestTime, String batch,
                              long starttime, int errorcode, String errormessage, String gameType, String isRetreatAd, String did, String pid,
                              String ecpmLevel, String appId) {
        this.reportId = reportId;
        this.params = new HashMap<>();
        addParam("pagetype", pageType); // 当前页面类型
        addParam("adcount", ForwardingConfig.instance.getStringValue(adCount));  // 请求广告的数量
        addParam("platform", platform); // 投放平台
        addParam("adreturn", ForwardingConfig.instance.getStringValue(adReturn)); // 广告返回的数量
        // requesttime and starttime are longs; getStringValue converts them, then addParam formats
        // them.
        addParam("requesttime", ForwardingConfig.instance.getStringValue(requestTime)); // 请求耗时
        addParam("batch", batch); // 批次号
        addParam("starttime", ForwardingConfig.instance.getStringValue(starttime)); //开始时间
        // Stores the text "null", not a Java null reference.
        addParam("except", "null"); // 异常信息，现在为null
        addParam("errorcode", ForwardingConfig.instance.getStringValue(errorcode)); // 错误码
        addParam("errormessage", errormessage); // 错误信息
        addParam("gametype", gameType);

        // Only an exact "1" yields "1"; null or any other text, such as "true" or "01", yields
        // "0".
        addParam("isretreatad", "1".equals(isRetreatAd) ? "1" : "0");
        // A config of another type throws ClassCastException and a null one fails at the first
        // getter, aborting the constructor.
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
        addParam("did", did); // 设备id
        addParam("pid", pid); //pid
        addParam("ecpmlevel", ecpmLevel); // ecpm层级
        addParam("appid", appId); //appid
    }

    @Override
    public String getReportId() {
        return reportId;
    }

    @Override
    public String getEventName() {
       return "sdk_finish_request";
    }


    /**
     * put overwrites an earlier value stored under the same key.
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
