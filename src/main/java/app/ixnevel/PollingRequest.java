/*
 * Ext request sent by PollingScheduler before the main poll. Its parameters are the shared extras
 * plus latitude, longitude, manufacturer and device id, all passed through the SDK's
 * getStringValue, and the whole map is then encoded when an ExtraInfoSource is present.
 */
package app.ixnevel;

import java.util.Map;

import ads.core.SdkConfig;
import ads.core.Result;
import app.core2.DeviceInfoImpl;
import app.network.TextRequest;
import common.ExtraInfoSource;

public class PollingRequest extends TextRequest {

    public final IxneVelManager manager;

    @Override
    public Map<String, String> getParams() {
        SdkConfig api = manager.api;
        // The config must be a DeviceInfoImpl, or the cast throws. Latitude and longitude go
        // through getStringValue here and again when they are put into the map.
        String latitude = api.getStringValue(((DeviceInfoImpl) api.getConfig()).getLatitude());
        String longitude = api.getStringValue(((DeviceInfoImpl) api.getConfig()).getLongitude());

        String srcplat = ((DeviceInfoImpl) manager.api.getConfig()).getManufacturer();
        String srcqid = ((DeviceInfoImpl) manager.api.getConfig()).getQid();

        Map<String, String> requestParams = manager.api.getExtras();

        requestParams.put("lat", manager.api.getStringValue(latitude));
        requestParams.put("lng", manager.api.getStringValue(longitude));
        requestParams.put("srcplat", manager.api.getStringValue(srcplat));
        requestParams.put("srcqid", manager.api.getStringValue(srcqid));

        api.getConfig().flush();
        requestParams.put("userflag", api.getStringValue(null));

        ExtraInfoSource extra = manager.api.getExtraInfo();
        if (extra != null) {
            // The encoded map replaces the plain one and is what gets sent.
            requestParams = extra.encodeMap(requestParams);
        }

        return requestParams;
    }

    public PollingRequest(IxneVelManager manager, int method, String url, Result.ResultCallback callback) {
        super(method, url, callback);
        this.manager = manager;
    }
}
