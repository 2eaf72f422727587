package ad.report;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ads.core.Result;
import ads.core.SdkConfig;
import app.network.TextRequest;
import common.ExtraInfoSource;

/**
 * Text request whose form parameters are the SDK common parameters plus this report's fields. They
 * are built each time getParams is called.
 */
public final class ReportRequest extends TextRequest {
    public final String additional;
    public final String adid;
    public final String adIdUnderscore;
    public final String appIdParam;
    public final String batch;
    public final int followPath;
    public final String info;
    public final String platform;
    public final SdkConfig sdk;
    public final String sdkType;

    public ReportRequest(int method, String url, Result.ResultCallback listener,
                  SdkConfig sdkConfig, String sdkType, int followPath,
                  String additional, String batch, String adid,
                  String adIdUnderscore, String platform, String appIdParam,
                  String info) {
        super(method, url, listener);
        this.sdk = sdkConfig;
        this.sdkType = sdkType;
        this.followPath = followPath;
        this.additional = additional;
        this.batch = batch;
        this.adid = adid;
        this.adIdUnderscore = adIdUnderscore;
        this.platform = platform;
        this.appIdParam = appIdParam;
        this.info = info;
    }

    @Override
    public Map<String, String> getParams() {
        try {
            HashMap map = new HashMap();
            // Common parameters go in first, so the keys put below replace any same-named common
            // values.
            map.putAll(sdk.getExtras());
            map.put("sdktype", sdk.getStringValue(this.sdkType));
            map.put("followpath", sdk.getStringValue(this.followPath));
            map.put("additional", sdk.getStringValue(this.additional));
            map.put("batch", sdk.getStringValue(this.batch));
            map.put("adid", sdk.getStringValue(this.adid));
            map.put("ad_id", sdk.getStringValue(this.adIdUnderscore));
            map.put("platform", sdk.getStringValue(this.platform));
            map.put("appid", sdk.getStringValue(this.appIdParam));
            map.put("info", sdk.getStringValue(this.info));

            ExtraInfoSource extraInfoSource = sdk.getExtraInfo();
            // When an extra-info source is set, the map it returns is what gets sent. That map may
            // differ from map.
            return extraInfoSource != null ? extraInfoSource.encodeMap(map) : map;
        } catch (Exception e) {
            // Any failure while building yields an immutable empty map rather than an exception.
            return Collections.EMPTY_MAP;
        }
    }
}
