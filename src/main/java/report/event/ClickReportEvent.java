/*
 * Collects the fields of one ad click into a flat string map for the "sdk_click_report" event. The
 * constructor mixes caller-supplied ad fields with device and location values read from
 * ForwardingConfig's config, which must be a DeviceInfoImpl. As a ReportEvent, the object lets a
 * ReportTask merge getParams into its request and use reportId as the request target once
 * isValidUrl accepts it.
 */
package report.event;

import ads.core.ForwardingConfig;

import app.core2.DeviceInfoImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Event named "sdk_click_report". Every value, including converted ints and booleans, goes through
 * getStringValue before it is stored.
 */
public class ClickReportEvent implements ReportEvent {
    /**
     * Live map shared by addParam and getParams; nothing copies it, so a key added after
     * construction still appears when a ReportTask later reads getParams.
     */
    public Map<String, String> params;
    /**
     * ReportTask checks this with isValidUrl and drops the event if it is refused.
     */
    public String reportId;

    /**
     * Thirty-seven keys are written, each once, so call order does not change the final values;
     * the constructor has no catch, so any exception from the config lookup below stops the object
     * from being built.
     */
    public ClickReportEvent(String reportId, String tagId, String pageType,
                            String platform, String pageNum, String idx, String adurl,
                            String adTitle, int clickCount, String batch, boolean isFromQueue,
                            String adId, int imageMode, String description, String imageUrl,
                            String iconUrl, String videoUrl, String endCardUrl, String appName,
                            String packageName, String download_url, int styleType, String gameType, String isRetreatAd, String ecpmLevel,
                            String appId) {
        this.reportId = reportId;
        this.params = new HashMap<>();
        addParam("pagetype", pageType); // 当前页面类型
        addParam("platform", platform); // 投放平台
        addParam("pagenum", pageNum); // 广告位index编号
        addParam("idx", idx); // 广告的index
        addParam("adurl", adurl); // 广告点击跳转url
        addParam("adtitle", adTitle); // 广告标题
        // This stores the four-letter text "null", not a Java null reference; the same holds for
        // "except" further down.
        addParam("path", "null");// 素材路径
        addParam("clickcount", ForwardingConfig.instance.getStringValue(clickCount));// 点击次数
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
        // Only the exact string "1" maps to "1"; null, "true", "01" and " 1" all map to "0", and
        // calling equals on the literal avoids a NullPointerException when isRetreatAd is null.
        addParam("isretreatad", "1".equals(isRetreatAd) ? "1" : "0");
        // The cast throws ClassCastException if the config is any other type, and a null config
        // fails at the first getter; either way construction aborts.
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
        addParam("appid", appId); //appid
    }

    @Override
    public String getReportId() {
        return reportId;
    }

    @Override
    public String getEventName() {
        return "sdk_click_report";
    }


    /**
     * put replaces any earlier value under the same key, so a second addParam with an existing key
     * overwrites it rather than adding an entry.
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
