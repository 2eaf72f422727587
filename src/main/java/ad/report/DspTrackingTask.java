package ad.report;

import android.os.Build;
import android.util.Base64;

import java.net.URLEncoder;

import org.json.JSONObject;

import ad.device.AppListEncoder;
import ad.device.DeviceParams;
import ad.device.DeviceUtil;
import ads.vta.LocationHelper;
import ads.core.AppInfo;
import ads.core.Config;
import ads.core.ForwardingConfig;
import ads.core.SdkConfig;
import app.core2.DeviceInfoImpl;
import app.network.TextRequest;
import com.dallara.shadow.interfaces.TaskPriority;
import host.app.DefaultAppInfo;
import common.Task;

/**
 * Queues one DSP form-tracking report. It adds request, device and click fields to the caller's
 * JSON, packs the whole object into a single query parameter on url, and queues the request once.
 */
public class DspTrackingTask implements Task {

    public String json;
    public String reqId;
    public String source;
    public long clickTime;
    public String callbackParams;
    public final String pgType;
    public final String appId;
    public final String tagId;
    public String url;

    /**
     * json must parse as a JSON object. run() appends the query string to url in place, so each
     * extra run adds another one.
     */
    public DspTrackingTask(String url, String json, String reqId, String source,
                           long clickTime, String callbackParams, String pgType, String appId, String tagId) {
        this.url = url;
        this.json = json;
        this.reqId = reqId;
        this.source = source;
        this.clickTime = clickTime;
        this.callbackParams = callbackParams;
        this.pgType = pgType;
        this.appId = appId;
        this.tagId = tagId;
    }

    @Override
    public String getName() {
        return "dspFormTracking";
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.NORMAL;
    }

    @Override
    public void run() {
        // Any failure is swallowed and no request is queued. This covers json that is not an
        // object and a config or app info of another class.
        try {
            SdkConfig sdk = ForwardingConfig.instance;
            AppInfo appInfo = sdk.getAppInfo();
            Config config = sdk.getConfig();
            // The fields put below replace any same-named keys already present in json.
            JSONObject jSONObject = new JSONObject(this.json);
            jSONObject.put("source", sdk.getStringValue(this.source));
            jSONObject.put("req_id", sdk.getStringValue(this.reqId));
            jSONObject.put("web_callback_params", sdk.getStringValue(this.callbackParams));
            jSONObject.put("pgtype", sdk.getStringValue(this.pgType));
            jSONObject.put("apptypeid", sdk.getStringValue(DeviceParams.appTypeId()));
            jSONObject.put("tagid", sdk.getStringValue(this.tagId));
            jSONObject.put("appid", sdk.getStringValue(this.appId));
            // This cast assumes the config is a DeviceInfoImpl. If it is not, the
            // ClassCastException ends the run through the catch.
            DeviceInfoImpl deviceInfo = (DeviceInfoImpl) config;
            String imei = deviceInfo.getImei();
            // falls back to the oaid when no imei is available
            String sign = sdk.getStringValue(
                    new StringBuilder().append(this.reqId)
                            .append(sdk.getStringValue(sdk.isEmptyValue(imei)
                                    ? ((DefaultAppInfo) ForwardingConfig.instance.getAppInfo()).oaid
                                    : imei))
                            .toString());
            // The sign is the encoded concatenation of the request id and the encoded device key.
            jSONObject.put("sign", sdk.getStringValue(sign));
            jSONObject.put("imei", sdk.getStringValue(imei));
            jSONObject.put("deviceid", sdk.getStringValue(deviceInfo.getAndroidId()));
            jSONObject.put("muid", sdk.getStringValue(null));
            jSONObject.put("accid", sdk.getStringValue(null));
            jSONObject.put("appqid", sdk.getStringValue(null));
            jSONObject.put("appver", sdk.getStringValue(deviceInfo.getAppVersion()));
            jSONObject.put("appverint", sdk.getStringValue(deviceInfo.getPositionName()));
            jSONObject.put("osversion", sdk.getStringValue(Build.VERSION.RELEASE));
            jSONObject.put("device", sdk.getStringValue(Build.MODEL));
            jSONObject.put("devicebrand", sdk.getStringValue(Build.BRAND));
            jSONObject.put("network", sdk.getStringValue(deviceInfo.getNetworkType()));
            jSONObject.put("istourist", sdk.getStringValue("0"));
            jSONObject.put("oaid", sdk.getStringValue(((DefaultAppInfo) appInfo).oaid));
            jSONObject.put("aaid", sdk.getStringValue("YOUR_AAID"));
            jSONObject.put("appvers", sdk.getStringValue(null));
            jSONObject.put("appversint", sdk.getStringValue(null));
            jSONObject.put("basestation", sdk.getStringValue(deviceInfo.getBaseStation()));
            jSONObject.put("coordtime", sdk.getStringValue(LocationHelper.lastLocationTime));
            jSONObject.put("devicetype", "1");
            jSONObject.put("imsi", sdk.getStringValue(deviceInfo.getSubscriberId()));
            jSONObject.put("installtime", sdk.getStringValue(deviceInfo.getInstallTime()));
            jSONObject.put("lat", sdk.getStringValue(deviceInfo.getLatitude()));
            jSONObject.put("lng", sdk.getStringValue(deviceInfo.getLongitude()));
            jSONObject.put("mac", sdk.getStringValue(deviceInfo.getMacAddress()));
            jSONObject.put("operatortype", sdk.getStringValue(deviceInfo.getOperatorCode()));
            jSONObject.put("packagename", sdk.getStringValue(deviceInfo.getPackageName()));
            jSONObject.put("screenheight", sdk.getStringValue(DeviceUtil.getScreenHeight(deviceInfo.context)));
            jSONObject.put("screenwidth", sdk.getStringValue(DeviceUtil.getScreenWidth(deviceInfo.context)));
            jSONObject.put("useragent", sdk.getStringValue(deviceInfo.getUserAgent()));
            jSONObject.put("adsdkver", sdk.getStringValue("1.1.104"));
            jSONObject.put("province", sdk.getStringValue(deviceInfo.getProvince()));
            jSONObject.put("city", sdk.getStringValue(deviceInfo.getCity()));

            jSONObject.put("click_time", sdk.getStringValue(this.clickTime));
            // The whole object travels as one value. The single-argument URLEncoder.encode uses
            // the platform default charset.
            String encodedJson = AppListEncoder.encode(jSONObject.toString(), Base64.DEFAULT);
            // "?" is always added, so url must not already carry a query string.
            this.url = this.url + "?" + "rOSwHu" + "=" + URLEncoder.encode(encodedJson);

            // If url fails this check, the report is dropped without any callback.
            if (ForwardingConfig.instance.isValidUrl(this.url)) {
                // Method code 1 is the same one UnionReportTask uses for its tracking requests.
                // NoopStringListener discards the response.
                TextRequest postFormRequest = new TextRequest(1, this.url, new NoopStringListener());
                ForwardingConfig.instance.submitRequest(postFormRequest);
            }
        } catch (Exception e) {
        }
    }
}
