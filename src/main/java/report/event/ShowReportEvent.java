/*
 * Collects what was shown for one ad into the string map of the "sdk_show_report" event. It
 * combines caller-supplied ad fields and a load level with device and location values from
 * ForwardingConfig's DeviceInfoImpl config. Integer and boolean arguments pass through
 * getStringValue before addParam converts each value again. The map is exposed through getParams
 * so a ReportTask can merge it into a request aimed at reportId.
 */
package report.event;

import ads.core.ForwardingConfig;

import app.core2.DeviceInfoImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 展示上报事件
 */
public class ShowReportEvent implements ReportEvent {
    /**
     * Live map filled by addParam and returned uncopied by getParams, so changes after
     * construction show up when a ReportTask reads it.
     */
    public Map<String, String> params;
    public String reportId;

    /**
     * Thirty-seven keys are written, each once; the constructor has no catch, so a failing config
     * lookup aborts it.
     */
    public ShowReportEvent(String reportId, String tagId, String pageType,
                           String platform, String pageNum, String idx, String adUrl,
                           String adTitle, String batch, boolean isFromQueue, String adId,
                           int imageMode, String description, String imageUrl, String iconUrl,
                           String videoUrl, String endCardUrl, String appName, String packageName,
                           String download_url, int styleType, String gameType, String isRetreatAd, String loadType, String ecpmLevel,
                           String appId) {
        this.reportId = reportId;
        this.params = new HashMap<>();
        addParam("pagetype", pageType); // 当前页面类型
        addParam("platform", platform); // 投放平台
        addParam("pagenum", pageNum); // 广告位index编号
        addParam("idx", idx); // 广告的index
        addParam("adurl", adUrl); // 广告展示url
        addParam("adtitle", adTitle); // 广告标题
        // Stores the literal text "null", as does "except" below.
        addParam("path", "null");// 素材路径
        addParam("batch", batch);// 批次号
        addParam("isfromqueue", ForwardingConfig.instance.getStringValue(isFromQueue)); // 是否来自队列
        addParam("ad_id", adId); // 广告id
        addParam("image_mode", ForwardingConfig.instance.getStringValue(imageMode)); // 图片模式
        addParam("description", description); // 广告详情描述信息
        addParam("imageurl", imageUrl); // 广告商品素材url
        addParam("iconurl", iconUrl); // 广告标签url
        addParam("videourl", videoUrl); // 广告视频素材url
        addParam("endcardurl", endCardUrl); // 广告视频尾帧url
        addParam("app_name", appName); // 应用名
        addParam("package_name", packageName); // 包名
        addParam("download_url", download_url); // 下载链接
        addParam("style_type", ForwardingConfig.instance.getStringValue(styleType)); // 样式类型
        addParam("except", "null");// 异常信息，现在为null
        addParam("gametype", gameType);
        // Only the exact string "1" gives "1"; null, "true" or " 1" give "0".
        addParam("isretreatad", "1".equals(isRetreatAd) ? "1" : "0");
        // A config of another type throws ClassCastException, and a null one fails at the first
        // getter.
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
        // loadType is stored under the key "level".
        addParam("level", loadType); // 广告加载的级别
        addParam("ecpmlevel", ecpmLevel); // ecpm层级
        addParam("appid", appId); //appid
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

    @Override
    public String getReportId() {
        return reportId;
    }

    @Override
    public String getEventName() {
        return "sdk_show_report";
    }
}
