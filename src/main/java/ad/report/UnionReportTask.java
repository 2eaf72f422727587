package ad.report;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import ad.device.DeviceParams;
import ads.vta.LocationHelper;
import ads.core.AppInfo;
import ads.core.Config;
import ads.core.DebugLog;
import ads.core.ForwardingConfig;
import ads.core.Result;
import app.core2.DeviceInfoImpl;
import app.network.TextRequest;
import com.dallara.shadow.interfaces.TaskPriority;
import host.app.DefaultAppInfo;
import ad.util.TextBuilder;
import common.ExtraInfoSource;
import common.Task;

/**
 * Sends one union report. Merged device and report parameters go with method 1 to every valid
 * tracking url. When the report is flagged as a client report, a method 0 request also goes to
 * each valid client report url.
 */
public class UnionReportTask implements Task {
    public UnionReportParams params;

    public UnionReportTask(UnionReportParams params) {
        this.params = params;
    }

    @Override
    public String getName() {
        return this.params.getReportType();
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.NORMAL;
    }

    @Override
    public void run() {
        // With no tracking urls nothing is sent, not even the client report requests.
        if (params.trackUrls != null && params.trackUrls.length != 0) {
            // A failure anywhere silently stops the remaining requests. Requests already queued
            // are not withdrawn.
            try {
                Map map = new HashMap();
                Config config = ForwardingConfig.instance.getConfig();
                AppInfo appInfo = ForwardingConfig.instance.getAppInfo();
                map.put("softtype", ForwardingConfig.instance.getStringValue(null));
                map.put("softname", ForwardingConfig.instance.getStringValue(null));
                // This cast assumes the config is a DeviceInfoImpl. If it is not, the run ends in
                // the catch before any request is queued.
                DeviceInfoImpl deviceInfo = (DeviceInfoImpl) config;
                map.put("position", ForwardingConfig.instance.getStringValue(deviceInfo.getPositionName()));
                map.put("imei", ForwardingConfig.instance.getStringValue(deviceInfo.getImei()));
                map.put("qid", ForwardingConfig.instance.getStringValue(null));
                map.put("typeid", ForwardingConfig.instance.getStringValue(DeviceParams.appTypeId()));
                map.put("ver", ForwardingConfig.instance.getStringValue(deviceInfo.getAppVersion()));
                map.put("ttaccid", ForwardingConfig.instance.getStringValue(null));
                map.put("deviceid", ForwardingConfig.instance.getStringValue(deviceInfo.getAndroidId()));
                map.put("os", ForwardingConfig.instance.getStringValue("Android"));
                map.put("lat", ForwardingConfig.instance.getStringValue(deviceInfo.getLatitude()));
                map.put("lng", ForwardingConfig.instance.getStringValue(deviceInfo.getLongitude()));
                map.put("coordtime", ForwardingConfig.instance.getStringValue(LocationHelper.lastLocationTime));
                map.put("vendor", ForwardingConfig.instance.getStringValue(Build.MANUFACTURER));
                map.put("network", ForwardingConfig.instance.getStringValue(deviceInfo.getNetworkType()));
                map.put("operatortype", ForwardingConfig.instance.getStringValue(deviceInfo.getOperatorCode()));
                map.put("city", ForwardingConfig.instance.getStringValue(deviceInfo.getCityName()));
                map.put("oaid", ForwardingConfig.instance.getStringValue(((DefaultAppInfo) appInfo).oaid));
                map.put("aaid", ForwardingConfig.instance.getStringValue("YOUR_AAID"));
                map.put("hispidc", ForwardingConfig.instance.getStringValue(deviceInfo.getHistoryPidc()));
                map.put("hispid", ForwardingConfig.instance.getStringValue(
                        ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.historyPid)));
                map.put("hiscidc", ForwardingConfig.instance.getStringValue(deviceInfo.getHistoryCidc()));
                map.put("hiscid", ForwardingConfig.instance.getStringValue(
                        ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.historyCid)));
                map.put("srcplat", ForwardingConfig.instance.getStringValue(deviceInfo.getManufacturer()));
                map.put("srcqid", ForwardingConfig.instance.getStringValue(deviceInfo.getQid()));
                // The report parameters go in after the device fields, so they override any
                // same-named device entry.
                map.putAll(params.params);
                ExtraInfoSource extraInfoSource = ForwardingConfig.instance.getExtraInfo();
                if (extraInfoSource != null) {
                    // The extra-info source may return a different map, and the returned map is
                    // what every tracking request sends.
                    map = extraInfoSource.encodeMap(map);
                }
                for (String url : params.trackUrls) {
                    if (ForwardingConfig.instance.isValidUrl(url)) {
                        // All tracking requests share this one map instance and params.headers.
                        // Neither is copied per request.
                        Map unionMap = map;
                        TextRequest postRequest = new TextRequest(1, url,
                                new Result.ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(Result<String> result) {
                                        // Responses are logged only in debug mode, and only when a
                                        // result is present.
                                        if (ForwardingConfig.instance.isDebugMode() && result != null) {
                                            DebugLog.debug("xm", TextBuilder.of("onResponse::response=").append(result.data).toString());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Result<String> result) {
                                        if (ForwardingConfig.instance.isDebugMode() && result != null) {
                                            DebugLog.debug("xm", TextBuilder.of("onErrorResponse::response=").append(result.data).toString());
                                        }
                                    }
                                }) {
                            @Override
                            public Map<String, String> getHeaders() {
                                return params.headers;
                            }

                            @Override
                            public Map<String, String> getParams() {
                                return unionMap;
                            }
                        };
                        ForwardingConfig.instance.submitRequest(postRequest);
                    }
                }
                // The gate reads the encoded value stored by UnionReportParams, so it must equal
                // "1" after encoding. Client report urls are skipped otherwise.
                if ("1".equals(params.params.get("isclientreport")) && params.clientReportUrls != null && params.clientReportUrls.length != 0) {
                    Map headers = new HashMap();
                    // These requests carry the device user agent directly. The tracking requests
                    // carry the encoded header built in UnionReportParams.
                    headers.put("User-Agent", deviceInfo.getUserAgent());
                    for (String url : params.clientReportUrls) {
                        if (ForwardingConfig.instance.isValidUrl(url)) {
                            // These requests send no parameters, and their responses are ignored.
                            TextRequest getRequest = new TextRequest(0, url, new Result.ResultCallback<String>() {
                                @Override
                                public void onSuccess(Result<String> result) {
                                }

                                @Override
                                public void onFailure(Result<String> result) {
                                }
                            }) {
                                @Override
                                public Map<String, String> getHeaders() {
                                    return headers;
                                }
                            };
                            ForwardingConfig.instance.submitRequest(getRequest);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
